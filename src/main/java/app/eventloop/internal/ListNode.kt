/*
 * Links nodes through the volatile _next field, which starts at the node itself. LockFreeListBase
 * is the head of the ring. It appends by walking to the tail, the node whose next is the head,
 * then compare-and-setting that tail's _next from the head to the new node.
 */
package app.eventloop.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A node of a circular singly linked list; a lone node points at itself.
 */
internal open class ListNode {
    @Volatile @JvmField var _next: Any = this

    val next: Any get() = _next

    val nextNode: ListNode get() = _next as ListNode
}

/**
 * The head of a circular list: appends without locks, retrying when another thread appended first.
 */
internal open class LockFreeListBase : ListNode() {
    fun addLast(node: ListNode) {
        while (true) {
            var tail: ListNode = this
            while (tail.next !== this) tail = tail.nextNode
            node._next = this
            // A failed swap means another node was appended after this tail, so the walk restarts
            // from the head.
            if (nextUpdater.compareAndSet(tail, this, node)) return
        }
    }

    private companion object {
        val nextUpdater: AtomicReferenceFieldUpdater<ListNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next")
    }
}
