// Stand-in for QuickLZ (the single-file Java port of the QuickLZ compressor that the SDK bundles; not served): it writes and reads only QuickLZ's stored (uncompressed) blocks and refuses compressed ones.
package com.xm.ark.support.commonsdk.aliapi.util;

public final class QuickLZ {

    private QuickLZ() {
    }

    /** A stored block: a 3-byte header (9 bytes past 255 bytes) with the flags and sizes, then the data as is. */
    public static byte[] compress(byte[] source, int level) {
        boolean longHeader = source.length + 3 > 255;
        int headerLength = longHeader ? 9 : 3;
        byte[] block = new byte[headerLength + source.length];
        block[0] = (byte) (0x40 | ((level & 0x3) << 2) | (longHeader ? 0x02 : 0x00));
        if (longHeader) {
            writeInt(block, 1, block.length);
            writeInt(block, 5, source.length);
        } else {
            block[1] = (byte) block.length;
            block[2] = (byte) source.length;
        }
        System.arraycopy(source, 0, block, headerLength, source.length);
        return block;
    }

    public static byte[] decompress(byte[] block) {
        if ((block[0] & 0x01) != 0) {
            throw new IllegalArgumentException("QuickLZ stand-in: compressed blocks are not supported");
        }
        boolean longHeader = (block[0] & 0x02) != 0;
        int headerLength = longHeader ? 9 : 3;
        int size = longHeader ? readInt(block, 5) : block[2] & 0xFF;
        byte[] data = new byte[size];
        System.arraycopy(block, headerLength, data, 0, size);
        return data;
    }

    private static void writeInt(byte[] b, int at, int value) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (value >>> (8 * i));
        }
    }

    private static int readInt(byte[] b, int at) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (b[at + i] & 0xFF) << (8 * i);
        }
        return value;
    }
}
