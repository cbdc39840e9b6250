/*
 * Holds a byte array with read and write positions and is linked both ways to its neighbours. push
 * splices a new segment in after this one.
 */
package app.bytes;

/**
    A slice of a byte array, linked with the other segments of a buffer in a circular list.
 */
final class Segment {
  final byte[] data;

  /** The next byte to read. */
  int pos;

  /** The first byte free for writing. */
  int limit;

  /** True when other segments or byte strings use the same data array. */
  boolean shared;

  Segment next;
  Segment prev;

  /** A segment over an array that is shared, so it is flagged shared. */
  Segment(byte[] data, int pos, int limit) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = true;
  }

  /** Inserts {@code segment} after this segment and returns it. */
  Segment push(Segment segment) {
    // this.next must already be set, as in a one-segment ring that points to itself.
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }
}
