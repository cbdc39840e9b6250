/*
 * Checks that a SegmentedByteString over a buffer filled by two writes behaves like the flat
 * ByteString of the same bytes. The checks cover equality both ways, the hash, hex, substring and
 * single bytes.
 */
package app.bytes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SegmentedByteStringTest {
    @Test
    public void segmentedEqualsFlatAndAnswersHexAndSubstring() {
        Buffer buffer = new Buffer();
        new ByteString("Hello, ".getBytes(Util.UTF8)).write(buffer);
        buffer.write("World!".getBytes(Util.UTF8), 0, 6);
        ByteString flat = new ByteString("Hello, World!".getBytes(Util.UTF8));

        // 13 bytes is 7 from the first write plus 6 from the second, which is the whole buffer.
        SegmentedByteString segmented = new SegmentedByteString(buffer, 13);
        assertEquals(flat, segmented);
        assertEquals(segmented, flat);
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertEquals("48656c6c6f2c20576f726c6421", segmented.hex());
        // The end index is exclusive, so bytes 4 to 7 are taken.
        assertEquals("o, W", segmented.substring(4, 8).utf8());
        // Index 7 is the first byte of the second write, since the first write held 7 bytes.
        assertEquals('W', segmented.getByte(7));
        // A byte count inside the last segment caps it.
        assertEquals(new ByteString("Hello, Wo".getBytes(Util.UTF8)), new SegmentedByteString(buffer, 9));
    }
}
