/*
 * Keeps one EventLoop per thread in a ThreadLocal; reset clears only the calling thread's entry.
 */
package app.eventloop

/**
 * The event loop of the current thread.
 */
internal object LoopThreadLocal {
    private val loop = ThreadLocal<EventLoop?>()

    fun reset() {
        loop.remove()
    }
}
