/*
 * Declares an empty class implementing kkXoH for Any? values, adding no members.
 */
package kotlinx.coroutines.flow

class Yyghd_2 : kkXoH<Any?>
