/*
 * Declares a generic class with no members of its own, implementing OW_2.
 */
package kotlinx.coroutines.flow

class FSvgk_2<T> : OW_2
