/*
 * Holds one LockFreeLinkedListNode reference, and its string form prints that node inside
 * Removed[...].
 */
package kotlinx.coroutines.internal

import kotlin.jvm.JvmField

internal class Removed(
    @JvmField val ref: LockFreeLinkedListNode
) {
    override fun toString(): String = "Removed[$ref]"
}
