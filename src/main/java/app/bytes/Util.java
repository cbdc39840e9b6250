/*
 * Static helpers for the bytes package: a bounds check that throws ArrayIndexOutOfBoundsException,
 * a byte-range comparison, and a way to rethrow any Throwable without declaring it.
 */
package app.bytes;

import java.nio.charset.Charset;

public final class Util {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static void throwUnchecked(Throwable throwable) {
        Util.<RuntimeException>sneakyRethrow(throwable);
    }

    private static <T extends Throwable> void sneakyRethrow(
            Throwable t) throws T {
        // The cast to type parameter T is erased, so any Throwable passes through, and inferring T
        // as RuntimeException lets callers skip a throws clause.
        throw (T) t;
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // ORing catches a negative offset or count in one sign test, and subtracting avoids offset
        // + count overflowing; e.g. length 10, offset 4, count 7 throws because 6 < 7.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }

    public static boolean arrayRangeEquals(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // Does no bounds checks of its own, so an index out of range throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
