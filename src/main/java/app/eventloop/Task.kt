/*
 * Declares a Runnable base for loop tasks, a ListNode subclass for tasks kept in a list, and an
 * interface exposing an active flag and an optional ActiveList.
 */
package app.eventloop

import app.eventloop.internal.ListNode

/** A task run by an event loop. */
internal abstract class Task<T> : Runnable

/** A task kept as a node of an [ActiveList]. */
internal open class LinkedTask : ListNode()

/** State that is active and holds a list of tasks. */
internal interface ActiveState {
    val isActive: Boolean
    val list: ActiveList?
}
