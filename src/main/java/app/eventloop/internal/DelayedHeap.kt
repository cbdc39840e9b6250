/*
 * Guards a PriorityQueue with the instance lock; removeFirstOrNull takes the smallest element, or
 * returns null when the heap is empty.
 */
package app.eventloop.internal

import java.util.PriorityQueue

/**
 * A thread-safe heap whose first element is the smallest.
 */
internal class DelayedHeap<T : Comparable<T>> {
    private val heap = PriorityQueue<T>()

    @Synchronized
    fun add(element: T) {
        heap.add(element)
    }

    @Synchronized
    fun removeFirstOrNull(): T? = heap.poll()
}
