/*
 * Wraps a byte array and derives substrings, a lowercased copy, and UTF-8, Base64 and hex text
 * from it. The public constructor keeps the caller's array, while toByteArray hands out a clone.
 * equals compares contents, and hashCode caches Arrays.hashCode in the transient hash field, so
 * the cache is empty again after deserialization.
 */
package app.bytes;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Base64;

/**
    An immutable sequence of bytes held in one flat array.
 */
public class ByteString implements Serializable {
  static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  final byte[] data;
  transient int hash; // Lazily computed; 0 if unknown.

  public ByteString(byte[] data) {
    this.data = data; // Trusted internal constructor doesn't clone data.
  }

  /** Returns the byte at {@code pos}. */
  public byte getByte(int pos) {
    return data[pos];
  }

  /** Returns the number of bytes. */
  public int size() {
    return data.length;
  }

  /** Returns the bytes from beginIndex (inclusive) to endIndex (exclusive). */
  public ByteString substring(int beginIndex, int endIndex) {
    if (beginIndex < 0) throw new IllegalArgumentException("beginIndex < 0");
    if (endIndex > data.length) throw new IllegalArgumentException("endIndex > length(" + data.length + ")");
    if (endIndex < beginIndex) throw new IllegalArgumentException("endIndex < beginIndex");
    // The full range returns this instance rather than a copy. For example, substring(1, 3) of
    // four bytes copies bytes 1 and 2.
    if (beginIndex == 0 && endIndex == data.length) return this;
    return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
  }

  /** Returns this string with ASCII A-Z lowered to a-z. */
  public ByteString toAsciiLowercase() {
    byte[] lowered = data.clone();
    for (int i = 0; i < lowered.length; i++) {
      // Bytes outside 65..90 are left alone, including the negative bytes of multibyte UTF-8. A
      // new instance is returned even when nothing changed.
      if (lowered[i] >= 'A' && lowered[i] <= 'Z') lowered[i] += 'a' - 'A';
    }
    return new ByteString(lowered);
  }

  /** Decodes the bytes as UTF-8. */
  public String utf8() {
    return new String(data, Util.UTF8);
  }

  /** Returns the bytes as Base64. */
  public String base64() {
    return Base64.getEncoder().encodeToString(data);
  }

  /** Returns the bytes as lower-case hex. */
  public String hex() {
    char[] result = new char[data.length * 2];
    int c = 0;
    for (byte b : data) {
      // The mask drops the sign extension of a negative byte: 0xA5 is -91, (b >> 4) & 0xf gives
      // 0xA, and the byte prints as "a5".
      result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
      result[c++] = HEX_DIGITS[b & 0xf];
    }
    return new String(result);
  }

  /** Returns a copy of the bytes. */
  public byte[] toByteArray() {
    return data.clone();
  }

  /** Writes a copy of the bytes to the end of {@code buffer}. */
  public void write(Buffer buffer) {
    buffer.write(data, 0, data.length);
  }

  /** True if byteCount bytes at offset equal those of other at otherOffset. */
  public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    return offset >= 0 && offset <= data.length - byteCount
        && otherOffset >= 0 && otherOffset <= other.length - byteCount
        && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    return o instanceof ByteString
        && ((ByteString) o).size() == data.length
        && ((ByteString) o).rangeEquals(0, data, 0, data.length);
  }

  @Override
  public int hashCode() {
    // An array whose hash is 0 is hashed again on every call, since 0 means not yet known.
    int result = hash;
    return result != 0 ? result : (hash = Arrays.hashCode(data));
  }

  @Override
  public String toString() {
    return "[hex=" + hex() + "]";
  }
}
