/*
 * A lock-free list that always reports itself as active and as its own list. Its string form walks
 * from the head's successor and prints only LinkedTask nodes.
 */
package app.eventloop

import app.eventloop.internal.ListNode
import app.eventloop.internal.LockFreeListBase

internal class ActiveList : LockFreeListBase(), ActiveState {
    override val isActive: Boolean get() = true
    override val list: ActiveList get() = this

    override fun toString(): String = describeState("Active")

    fun describeState(state: String): String {
        val sb = StringBuilder()
        sb.append("List")
        sb.append('{')
        sb.append(state)
        sb.append('}')
        sb.append('[')
        var first = true
        var current = next as ListNode
        // The walk ends on returning to this head node, so the list must link back to it.
        while (current != this) {
            if (current is LinkedTask) {
                if (first) first = false else sb.append(", ")
                sb.append(current)
            }
            current = current.nextNode
        }
        sb.append(']')
        return sb.toString()
    }
}
