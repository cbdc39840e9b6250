/*
 * Holds only the storage and indices: a 16-slot array, with head and tail both starting at 0.
 */
package app.eventloop.internal

/**
 * A ring buffer: elements from [head] up to [tail], wrapping; its size stays a power of two.
 */
@Suppress("unused")
internal class RingBuffer<T : Any> {
    @JvmField var elements = arrayOfNulls<Any>(16)
    @JvmField var head = 0
    @JvmField var tail = 0
}
