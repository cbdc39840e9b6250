/*
 * Keeps the loop's pending runnables in _queue without a lock. The field goes from null to one
 * Runnable to a CloseableQueue, each step made by compareAndSet through queueUpdater, and
 * CLOSED_QUEUE ends it. enqueue adds tasks from any thread, processNextEvent removes and runs one
 * task per call, and both re-read _queue and retry when a swap fails.
 */
package app.eventloop

import app.eventloop.internal.CloseableQueue
import app.eventloop.internal.DelayedHeap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Queue state once the loop is closed; the same marker as g.a.EventLoops.CLOSED_EMPTY.
 */
internal val CLOSED_QUEUE: Any = g.a.EventLoops.CLOSED_EMPTY

/**
 * An event loop with a queue of runnables and a heap of delayed tasks.
 */
internal open class EventLoopImpl : EventLoop() {
    /** null, a single Runnable, a CloseableQueue, or CLOSED_QUEUE. */
    @Volatile @JvmField var _queue: Any? = null

    /**
     * DelayedTask compares by nanoTime, so this heap's first element is the task due earliest.
     */
    @Volatile @JvmField var _delayed: DelayedHeap<DelayedTask>? = null

    @Volatile var isCompleted = false

    /** Queues [task]; false once the loop is completed. */
    @Suppress("UNCHECKED_CAST")
    fun enqueue(task: Runnable): Boolean {
        // Example: on an empty loop the first task is stored alone. A second task finds that
        // Runnable, moves both into a new CloseableQueue and installs it; if another thread
        // changed _queue in the meantime, the swap fails and the loop starts over.
        while (true) {
            if (isCompleted) return false
            val queue = _queue
            when {
                queue == null -> if (queueUpdater.compareAndSet(this, null, task)) return true
                queue is CloseableQueue<*> -> return (queue as CloseableQueue<Runnable>).addLast(task)
                queue === CLOSED_QUEUE -> return false
                else -> {
                    val newQueue = CloseableQueue<Runnable>(8, true)
                    newQueue.addLast(queue as Runnable)
                    newQueue.addLast(task)
                    if (queueUpdater.compareAndSet(this, queue, newQueue)) return true
                }
            }
        }
    }

    /** Runs one unconfined or queued task: 0 when one ran, Long.MAX_VALUE when none was left. */
    open fun processNextEvent(): Long {
        if (processNextTask()) return 0
        while (true) {
            val queue = _queue ?: return Long.MAX_VALUE
            val task = when {
                queue is CloseableQueue<*> -> queue.removeFirstOrNull() as Runnable? ?: return Long.MAX_VALUE
                queue === CLOSED_QUEUE -> return Long.MAX_VALUE
                // A lone Runnable is taken only if _queue can be reset to null. A failed swap
                // means another thread replaced it, so _queue is read again.
                queueUpdater.compareAndSet(this, queue, null) -> queue as Runnable
                else -> continue
            }
            task.run()
            return 0
        }
    }

    /** A task due at [nanoTime]; told when its loop shuts down before running it. */
    abstract class DelayedTask(@JvmField val nanoTime: Long) : Comparable<DelayedTask> {
        abstract fun onShutdown()

        override fun compareTo(other: DelayedTask): Int = nanoTime.compareTo(other.nanoTime)
    }

    companion object {
        @JvmField
        val queueUpdater: AtomicReferenceFieldUpdater<EventLoopImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(EventLoopImpl::class.java, Any::class.java, "_queue")
    }
}
