package app.eventloop

import app.eventloop.internal.CloseableQueue
import app.eventloop.internal.DelayedHeap
import app.eventloop.internal.RingBuffer

internal abstract class EventLoop : EventLoopBase() {

    /**
     * Use count of the loop; unconfined uses are counted in the upper 32 bits.
     */
    private var useCount = 0L

    /**
     * Set once a regular (not unconfined) use is registered; the loop is then shut down
     * when its use count drops to zero.
     */
    private var closeRequested = false

    /**
     * Queue used by [dispatchUnconfined] method.
     */
    private var taskQueue: RingBuffer<Task<*>>? = null

    /**
     * An unconfined use adds 1 shl 32 (4294967296), so up to 2^32 - 1 regular uses fit below it
     * without mixing.
     */
    fun delta(unconfined: Boolean): Long = if (unconfined) (1L shl 32) else 1L

    public fun incrementUseCount(unconfined: Boolean = false) {
        useCount += delta(unconfined)
        if (!unconfined) {
            closeRequested = true
        }
    }

    public fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= delta(unconfined)
        // Any remaining use, regular or unconfined, keeps the loop alive; going below zero fails
        // the check.
        if (useCount > 0) return
        check(useCount == 0L) { "Extra decrementUseCount" }
        // Shut the loop down if close was requested
        if (closeRequested) {
            val loop = this as EventLoopImpl
            LoopThreadLocal.reset()
            loop.isCompleted = true
            assert(loop.isCompleted)
            // close the pending queue
            while (true) {
                val queue = loop._queue
                if (queue == null) {
                    if (!EventLoopImpl.queueUpdater.compareAndSet(loop, null, CLOSED_QUEUE)) continue
                } else if (queue is CloseableQueue<*>) {
                    queue.close()
                } else if (queue !== CLOSED_QUEUE) {
                    val closed = CloseableQueue<Runnable>(8, true)
                    closed.addLast(queue as Runnable)
                    if (!EventLoopImpl.queueUpdater.compareAndSet(loop, queue, closed)) continue
                }
                break
            }
            // run the remaining events
            while (loop.processNextEvent() <= 0L) { }
            // flush the delayed tasks
            while (true) {
                // Every delayed task still pending gets onShutdown; with no heap there is nothing
                // to flush.
                val delayed = loop._delayed as DelayedHeap<*>? ?: return
                val task = delayed.removeFirstOrNull() as EventLoopImpl.DelayedTask? ?: break
                task.onShutdown()
            }
        }
    }

    /**
     * Queues a runnable [task] on this event loop, growing the ring buffer when it is full.
     */
    public fun dispatchUnconfined(task: Task<*>) {
        val queue = taskQueue ?: RingBuffer<Task<*>>().also {
            taskQueue = it
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask wraps the index, so the array size must be a power of two.
        queue.tail = (tail + 1) and (elements.size - 1)
        // Tail meeting head means the buffer is full. Doubling copies head..end, then 0..head.
        // With size 4 and head 2, slots 2, 3, 0, 1 become 0 to 3, and tail becomes 4.
        if (queue.tail == queue.head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            val headPart = elements.size - queue.head
            System.arraycopy(elements, queue.head, newElements, 0, headPart)
            System.arraycopy(queue.elements, 0, newElements, headPart, queue.head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    // Executes a task from queue
    public fun processNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.head
        var task: Task<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            // Clears the slot so the array does not keep a reference to the task.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            task = element as Task<*>
        }
        // Returns false if no queue has been created yet or the queue is empty.
        if (task == null) return false
        task.run()
        return true
    }
}
