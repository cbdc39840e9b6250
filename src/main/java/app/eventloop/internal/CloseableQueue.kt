/*
 * Wraps a Kotlin ArrayDeque in methods synchronized on the queue itself, so several threads can
 * add and remove. close blocks only later additions, and removeFirstOrNull returns null when the
 * queue is empty.
 */
package app.eventloop.internal

/**
 * A FIFO queue that refuses additions once closed; what it holds can still be removed.
 */
@Suppress("UNUSED_PARAMETER")
internal class CloseableQueue<E : Any>(initialCapacity: Int, singleConsumer: Boolean) {
    private val elements = ArrayDeque<E>(initialCapacity)
    private var closed = false

    /** Adds [element] at the end; false if the queue is closed. */
    @Synchronized
    fun addLast(element: E): Boolean {
        if (closed) return false
        elements.addLast(element)
        return true
    }

    @Synchronized
    fun removeFirstOrNull(): E? = elements.removeFirstOrNull()

    @Synchronized
    fun close() {
        closed = true
    }
}
