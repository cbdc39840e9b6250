/*
 * Appends copies of byte ranges as new segments. head is the first segment and head.prev the last,
 * and size counts every byte written.
 */
package app.bytes;

import java.util.Arrays;

/**
    A sequence of bytes held as a circular list of segments.
 */
public final class Buffer {
  Segment head;
  long size;

  /** Appends a copy of byteCount bytes of source from offset as a new segment. */
  public Buffer write(byte[] source, int offset, int byteCount) {
    Util.checkOffsetAndCount(source.length, offset, byteCount);
    if (byteCount == 0) return this;
    Segment segment = new Segment(Arrays.copyOfRange(source, offset, offset + byteCount), 0, byteCount);
    if (head == null) {
      // The first segment links to itself both ways, so head.prev is the tail on the next write.
      // For example, writing 3 bytes and then 2 leaves a two-segment ring with size 5.
      head = segment.prev = segment.next = segment;
    } else {
      head.prev.push(segment);
    }
    size += byteCount;
    return this;
  }
}
