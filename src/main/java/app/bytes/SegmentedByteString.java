/*
 * Presents the first byteCount bytes of a Buffer as a ByteString by keeping references to the
 * buffer's segment arrays rather than copying them. The constructor walks the segment list twice,
 * once to size the arrays and once to fill segments and directory. getByte and both rangeEquals
 * methods turn a logical offset into a segment index through segment(), a binary search over the
 * end offsets. Slicing, text and string operations first flatten to a plain ByteString through
 * toByteString, and serialization writes that flat form.
 */
package app.bytes;

import java.util.Arrays;

/**
    A byte string that shares the segments of a buffer instead of copying them.
    The directory holds each segment's end offset, followed by each segment's start position.
 */
public final class SegmentedByteString extends ByteString {
  public final transient byte[][] segments;
  public final transient int[] directory;

  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);

    // Requires 0 <= byteCount <= buffer.size; otherwise it throws ArrayIndexOutOfBoundsException.
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    // Stops at the first segment whose bytes reach byteCount, so segments lying wholly past
    // byteCount are not counted.
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Now walk through the buffer again to assign segments and directory.
    this.segments = new byte[segmentCount][];
    this.directory = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      // Clamps the last end offset to byteCount when the final segment holds more bytes; e.g.
      // segments of 5 and 8 bytes starting at positions 0 and 3 with byteCount 10 give directory
      // [5, 10, 0, 3].
      if (offset > byteCount) {
        offset = byteCount;
      }
      directory[segmentCount] = offset;
      directory[segments.length + segmentCount] = s.pos;
      s.shared = true;
      segmentCount++;
    }
  }

  /**
   * Serialization hook: the transient fields are not written, and a flat ByteString is serialized
   * in this object's place.
   */
  private Object writeReplace() {
    return toByteString();
  }

  @Override
  public byte getByte(int pos) {
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);

    int s = segment(pos);
    // With directory [5, 10, 0, 3], pos 7 falls in segment 1, which starts at offset 5 and array
    // position 3, so the byte read is segments[1][7 - 5 + 3], that is segments[1][5].
    int segmentOffset = (s == 0) ? 0 : directory[s - 1];
    int segmentPos = directory[segments.length + s];
    return segments[s][pos - segmentOffset + segmentPos];
  }

  @Override
  public int size() {
    // The last end offset is the total byte count.
    return directory[segments.length - 1];
  }

  @Override
  public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override
  public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override
  public String utf8() {
    return toByteString().utf8();
  }

  @Override
  public String base64() {
    return toByteString().base64();
  }

  @Override
  public String hex() {
    return toByteString().hex();
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[size()];

    int segmentOffset = 0;

    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {

      int pos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      // Each segment's slice length is its end offset minus the previous segment's end offset.
      System.arraycopy(segments[s], pos, result, segmentOffset,nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }

    return result;
  }

  @Override public void write(Buffer buffer) {
    int offset = 0;

    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      int pos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];

      // The limit is pos plus the segment's length, so each new Segment covers only the bytes this
      // string uses.
      Segment segment = new Segment(segments[s], pos, pos + nextSegmentOffset - offset);
      // An empty buffer gets a one-element circular list; otherwise the segment is pushed after
      // the tail, head.prev.
      if (buffer.head == null) {
        buffer.head = segment.prev = segment.next = segment;
      } else {
        buffer.head.prev.push(segment);
      }

      offset = nextSegmentOffset;
    }

    // After the loop, offset equals size(), the total number of bytes appended.
    buffer.size += offset;
  }

  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // Ranges that run past this string's end return false. Checking otherOffset is left to
    // other.rangeEquals.
    if (offset < 0 || offset > size() - byteCount) {
      return false;
    }

    int s = segment(offset);
    while (byteCount > 0) {
      int segmentOffset = (s == 0) ? 0 : directory[s - 1];
      // Takes the bytes left in segment s from offset, capped at byteCount; e.g. offset 3 and
      // byteCount 4 with directory [5, 10, 0, 3] compare 2 bytes from segment 0 at position 3,
      // then 2 from segment 1 at position 3.
      int segmentSize = Math.min(byteCount, (segmentOffset + (directory[s] - segmentOffset)) - offset);
      int pos = offset + (directory[segments.length + s] - segmentOffset);
      if (!other.rangeEquals(otherOffset, segments[s], pos, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
      s++;
    }

    return true;
  }

  @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int s = segment(offset);
    while (byteCount > 0) {
      int segmentOffset = (s == 0) ? 0 : directory[s - 1];
      int segmentSize = Math.min(byteCount, (segmentOffset + (directory[s] - segmentOffset)) - offset);
      int pos = offset + (directory[segments.length + s] - segmentOffset);
      if (!Util.arrayRangeEquals(segments[s], pos, other, otherOffset, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
      s++;
    }

    return true;
  }

  /** Returns the index of the segment containing the {@code pos}th data byte. */
  public final int segment(int pos) {
    // Searches the end offsets for pos + 1. An exact hit at i means pos is segment i's last byte,
    // and a miss gives the insertion point, the first segment ending past pos + 1; with ends [5,
    // 10], pos 4 finds index 0 and pos 5 inserts at 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  public final ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      // Accepts any ByteString of equal size and contents, so flat and segmented forms compare
      // equal.
      return that.size() == size()
          && rangeEquals(0, that, 0, size());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = hash;
    // A cached value of 0 counts as not yet computed, so a string whose real hash is 0 is rehashed
    // on every call.
    if (result != 0) return result;

    result = 1;
    int segmentOffset = 0;

    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int pos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      int segmentSize = nextSegmentOffset - segmentOffset;

      for (int i = pos, limit = pos + segmentSize; i < limit; i++) {
        // Gives the same value as Arrays.hashCode(toByteArray()) without building the flat array.
        result = 31 * result + segment[i];
      }

      segmentOffset = nextSegmentOffset;
    }
    hash = result;
    return result;
  }

  @Override
  public String toString() {
    return toByteString().toString();
  }
}
