package com.zenvivel.venus.utli;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Read only data structure representing a decoded 9 patch chunk.
 */
public class NinePatchChunk {
    private static void readInts(int[] out, ByteBuffer buffer) {
        final int size = out.length;
        for (int i = 0; i < size; i++) {
            out[i] = buffer.getInt();
        }
    }

    /**
     * Div counts come in start/end pairs, so they must be even and non-zero.
     */
    private static void checkDivision(int value) {
        if (value == 0 || (value & 1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + value);
        }
    }

    /**
     * Creates a new instance of this chunk from the specified bytes.
     *
     * @param chunk decoded data
     * @return null if the chunk is not 9 patch
     */
    public static NinePatchChunk decode(byte[] chunk) {
        // The chunk is read in the device's native byte order.
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        
        // A zero first byte means there is no nine-patch data.
        if (buffer.get() == 0) {
            return null; // not a chunk!
        }
        
        NinePatchChunk result = new NinePatchChunk();
        // Three count bytes follow, in the order x divs, y divs, colors.
        result.xDivs = new int[buffer.get()];
        result.yDivs = new int[buffer.get()];
        result.colors = new int[buffer.get()];
        
        // A malformed count such as 0 or 3 throws instead of returning null. The color count is
        // not checked.
        checkDivision(result.xDivs.length);
        checkDivision(result.yDivs.length);
        
        // skip 8 bytes
        buffer.getInt();
        buffer.getInt();
        
        // Padding is stored as left, right, top, bottom, which is not the left, top, right, bottom
        // order of Rect.
        result.padding.left = buffer.getInt();
        result.padding.right = buffer.getInt();
        result.padding.top = buffer.getInt();
        result.padding.bottom = buffer.getInt();
        
        // skip 4 bytes
        buffer.getInt();
        
        // The arrays are read in this order after the header. For example, 2 x divs, 2 y divs and
        // 9 colors take 52 bytes.
        readInts(result.xDivs, buffer);
        readInts(result.yDivs, buffer);
        readInts(result.colors, buffer);
        
        return result;
    }
    
    /*
     * Result data
     */
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;
    private Rect padding = new Rect();
    
    
    /**
     * Get padding; if there are none, a Rect with 0,0,0,0 is returned.
     * @return padding
     */
    public Rect getPadding() {
        return padding;
    }
}
