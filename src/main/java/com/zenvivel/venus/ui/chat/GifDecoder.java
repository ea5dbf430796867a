package com.zenvivel.venus.ui.chat;

import android.graphics.Bitmap;

import com.zenvivel.venus.utli.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class GifDecoder extends Thread { // 解析GIF，逐帧回调bitmap

    /**
     * File read status: No errors.
     */
    private static final int STATUS_OK = 0;
    /**
     * File read status: Error decoding file (may be partially decoded)
     */
    private static final int STATUS_FORMAT_ERROR = 1;
    /**
     * File read status: Unable to open source.
     */
    private static final int STATUS_OPEN_ERROR = 2;
    public int width; // full image width
    public int height; // full image height
    private InputStream input; // stream from which GIF frames are read
    private int status = -1; // current status; -1 = idle or finished without error
    private int frameCount; // frames read from current file

    private boolean hasGlobalColorTable; // global color table used
    private int globalColorTableSize; // size of global color table
    private int[] globalColorTable; // global color table
    private int[] localColorTable; // local color table
    private int[] activeColorTable; // active color table
    private int backgroundColorIndex; // background color index
    private int backgroundColor; // background color
    private int lastBackgroundColor; // previous bg color
    private int pixelAspectRatio; // pixel aspect ratio

    private boolean hasLocalColorTable; // local color table flag
    private boolean interlaced; // interlace flag
    private int localColorTableSize; // size of local color table
    private int frameX; // current frame x position
    private int frameY; // current frame y position
    private int frameWidth; // frame width
    private int frameHeight; // frame height
    private int lastFrameX; // previous frame x position
    private int lastFrameY; // previous frame y position
    private int lastFrameWidth; // previous frame width
    private int lastFrameHeight; // previous frame height

    private Bitmap currentFrame; // current frame bitmap
    private Bitmap previousFrame; // bitmap to read for previous frame
    private GifFrame firstFrame; // head of the list of frames read from current file
    private int loopCount = 1; // iterations

    private GifFrame lastFrame = null;

    private boolean reserved = false;

    private byte[] blockBuffer = new byte[256]; // current data block
    private int blockSize = 0; // size of current data block
    private int disposalMethod = 0; // 1=keep, 2=restore to bg color, 3=restore to prev
    private int lastDisposalMethod = 0; // previous disposal
    private int transparentIndex; // transparent color index in color table
    private short[] codePrefix; // LZW decoder working arrays
    private byte[] codeSuffix;
    private boolean hasTransparency = false; // set if transparent color index is found
    private int delayTime = 0; // delay in milliseconds
    private byte[] indexPixels; // color table indexed pixels for current frame
    private byte[] pixelStack; // used in LZW decoder

    private byte[] data = null;

    private String cacheDir = null;

    private boolean saveFrames = false;

    ImageLoadListener listener;

    public GifDecoder(ImageLoadListener _loader) {
        listener = _loader;
    }

    public void setInput(InputStream is) { // 设置输入流
        input = is;
    }

    private synchronized String timestampString() {
        return String.valueOf(System.currentTimeMillis());
    }

    private void saveFrame(Bitmap b, String key) {
        try {
            new File(cacheDir + File.separator + key + ".png");
            FileOutputStream out = new FileOutputStream(cacheDir + File.separator + timestampString() + ".png");
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
        }
    }

    /**
     * The main decoder thread's run method, launched from start().
     */
    public void run() {
        if (input != null) {
            decodeStream();
        } else if (data != null) {
            decodeData();
        }
    }

    /**
     * Gets the status of the most recent read.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Creates new frame image from current data (and previous frames as specified by their disposition codes).
     */
    private void composeFrame() {
        int[] dest = new int[width * height]; // fill in starting image contents based on last image's dispose code
        if (lastDisposalMethod > 0) {
            if (lastDisposalMethod == 3) { // Start with previous frame, possibly cleared to bg color
                int n = frameCount - 2;
                if (n > 0) {
                    previousFrame = getFrame(n - 1);
                } else {
                    previousFrame = null;
                }
            }
            if (previousFrame != null) { // Initialize with previous frame
                previousFrame.getPixels(dest, 0, width, 0, 0, width, height);
                if (lastDisposalMethod == 2) { // Clear to previous background (rather than image background)
                    int c = 0;
                    if (!hasTransparency) {
                        c = lastBackgroundColor;
                    }
                    for (int y = 0; y < lastFrameHeight; y++) {
                        int line = lastFrameY + y;
                        if (line >= height) {
                            break;
                        }
                        int rowStart = line * width;
                        int n1 = rowStart + Math.min(lastFrameX, width); // start of previous frame's line
                        int n2 = rowStart + Math.min(lastFrameX + lastFrameWidth, width);
                        for (int k = n1; k < n2; k++) {
                            dest[k] = c;
                        }
                    }
                }
            }
        }
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < frameHeight; i++) {
            int line = i;
            if (interlaced) { // Need to perform sets of 4 passes
                if (iline >= frameHeight) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += frameY;
            if (line < height) {
                int k = line * width; // Start of line in dest
                int dx = k + Math.min(frameX, width); // Start of line in frame
                int dlim = k + Math.min(frameX + frameWidth, width); // End of dest line, not past dest edge
                int sx = i * frameWidth; // Start of line in source
                while (dx < dlim) {
                    // Map color and insert in destination
                    int index = ((int) indexPixels[sx++]) & 0xff;
                    int c = activeColorTable[index];
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                }
            }
        }
        currentFrame = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * frame流解析完成后，可以通过此方法获得具体某一帧的bitmap
     */
    public Bitmap getFrame(int n) {
        GifFrame frame = getFrameAt(n);
        if (frame == null) {
            return null;
        } else {
            return frame.bitmap;
        }
    }

    /**
     * Gets the frame at the specified index.
     */
    public GifFrame getFrameAt(int index) {
        GifFrame frame = firstFrame;
        int i = 0;
        while (frame != null) { // Search until requested sequence number
            if (i == index) {
                break;
            }
            frame = frame.next;
            i++;
        }
        return frame;
    }

    private int decodeData() {
        input = new ByteArrayInputStream(data);
        data = null;
        return decodeStream();
    }

    private int decodeStream() {
        resetState();
        if (input != null) {
            readHeader(); // Global File Header
            if (!hasError()) { // Decode file.
                readBlocks();
                if (hasError()) {
                    status = STATUS_FORMAT_ERROR;
                    listener.onBitmapLoaded(false, null, 0, -1);
                } else {
                    status = -1;
                    listener.onBitmapLoaded(true, null, 0, -2);
                }
            } else {
                listener.onBitmapLoaded(false, null, 0, -1);
            }
            try {
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            status = STATUS_OPEN_ERROR;
            listener.onBitmapLoaded(false, null, 0, -1);
        }
        return status;
    }

    /**
     * Decodes LZW image data into pixel array.
     */
    private void decompressPixels() {
        int npix = frameWidth * frameHeight; // Allocate new pixel array
        int available, clear, code_mask, code_size, end_of_information, in_code, old_code, bits, code, count, i, datum, data_size, first, top, bi, pi;
        if ((indexPixels == null) || (indexPixels.length < npix)) {
            indexPixels = new byte[npix]; // too small, reallocate
        }
        if (codePrefix == null) {
            codePrefix = new short[4096];
        }
        if (codeSuffix == null) {
            codeSuffix = new byte[4096];
        }
        if (pixelStack == null) {
            pixelStack = new byte[4097];
        }
        data_size = readByte(); // Initialize GIF data stream decoder.
        if (data_size > 11) {
            status = STATUS_FORMAT_ERROR;
            return;
        }

        clear = 1 << data_size;
        end_of_information = clear + 1;
        available = clear + 2;
        old_code = -1;
        code_size = data_size + 1;
        code_mask = (1 << code_size) - 1;
        for (code = 0; code < clear; code++) { // Initialize decoder
            codePrefix[code] = 0; // No prefix
            codeSuffix[code] = (byte) code;
        }

        datum = bits = count = first = top = pi = bi = 0; // Decode GIF pixel stream
        for (i = 0; i < npix;) {
            if (top == 0) { // Pixel stack empty, decode the next code
                if (bits < code_size) { // Load bytes until there are enough bits for a code
                    if (count == 0) { // No more bytes in block.  Read next one.
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (((int) blockBuffer[bi]) & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                code = datum & code_mask; // Get the next code
                datum >>= code_size;
                bits -= code_size;
                if ((code > available) || (code == end_of_information)) { // Invalid code or EOI
                    break;
                }
                if (code == clear) { // Handle clear code
                    code_size = data_size + 1; // Reset decoder
                    code_mask = (1 << code_size) - 1;
                    available = clear + 2;
                    old_code = -1;
                    continue;
                }
                if (old_code == -1) { // First valid code after reset
                    pixelStack[top++] = codeSuffix[code];
                    old_code = code;
                    first = code;
                    continue;
                }
                in_code = code; // Sequence of codes
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = old_code;
                }
                while (code > clear) {
                    pixelStack[top++] = codeSuffix[code];
                    code = codePrefix[code];
                }
                first = ((int) codeSuffix[code]) & 0xff;
                if (available >= 4096) { // bad stream
                    break;
                }
                pixelStack[top++] = (byte) first;
                codePrefix[available] = (short) old_code;
                codeSuffix[available] = (byte) first;
                available++;
                if (((available & code_mask) == 0) && (available < 4096)) {
                    code_size++;
                    code_mask += available;
                }
                old_code = in_code;
            }
            top--; // Pop a pixel off the pixel stack.
            indexPixels[pi++] = pixelStack[top];
            i++;
        }
        for (i = pi; i < npix; i++) {
            indexPixels[i] = 0; // Clear missing pixels
        }
    }

    /**
     * Returns true if an error was encountered during reading/decoding
     */
    private boolean hasError() {
        return (status != STATUS_OK);
    }

    /**
     * Resets frame state for reading next image.
     */
    private void resetState() {
        status = STATUS_OK;
        frameCount = 0;
        firstFrame = null;
        globalColorTable = null;
        localColorTable = null;
    }

    /**
     * Reads a single byte from the input stream.
     */
    private int readByte() {
        int currByte = 0;
        try {
            currByte = input.read();
        } catch (Exception e) {
            status = STATUS_FORMAT_ERROR;
        }
        return currByte;
    }

    /**
     * Reads next variable length block from input.
     * 
     * @return number of bytes stored in "blockBuffer"
     */
    private int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                int count = 0;
                while (n < blockSize) {
                    count = input.read(blockBuffer, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (n < blockSize) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        return n;
    }

    /**
     * Reads color table as 256 RGB integer values
     * 
     * @param ncolors int number of colors to read
     * @return int array containing 256 colors (packed ARGB with full alpha)
     */
    private int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        int n = 0;
        try {
            n = input.read(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (n < nbytes) {
            status = STATUS_FORMAT_ERROR;
        } else {
            tab = new int[256]; // max size to avoid bounds checks
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = ((int) c[j++]) & 0xff;
                int g = ((int) c[j++]) & 0xff;
                int b = ((int) c[j++]) & 0xff;
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return tab;
    }

    /** 解析数据块 **/
    private void readBlocks() { // Main file parser. Reads GIF content blocks.
        boolean done = false;
        while (!(done || hasError())) {
            int code = readByte();
            switch (code) {
                case 0x2C: // image separator
                    readFrame();
                    break;
                case 0x21: // extension
                    code = readByte();
                    switch (code) {
                        case 0xf9: // graphics control extension
                            readGraphicControl();
                            break;
                        case 0xff: // application extension
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) blockBuffer[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readLoopExtension();
                            } else {
                                skipBlocks(); // don't care
                            }
                            break;
                        default: // uninteresting extension
                            skipBlocks();
                            break;
                    }
                    break;
                case 0x3b: // terminator
                    CommonUtils.log("read content done");
                    done = true;
                    break;
                case 0x00: // bad byte, but keep going and see what happens
                    break;
                default:
                    status = STATUS_FORMAT_ERROR;
                    break;
            }
        }
    }

    /**
     * Reads Graphics Control Extension values
     */
    private void readGraphicControl() {
        readByte(); // block size
        int packed = readByte(); // packed fields
        disposalMethod = (packed & 0x1c) >> 2; // disposal method
        if (disposalMethod == 0) {
            disposalMethod = 1; // elect to keep old image if discretionary
        }
        hasTransparency = (packed & 1) != 0;
        delayTime = readShort() * 10; // delay in milliseconds
        transparentIndex = readByte();
        readByte(); // block terminator
    }

    private void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        if (!id.startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        readLogicalScreen();
        if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        if (hasGlobalColorTable && !hasError()) { // read global color table
            globalColorTable = readColorTable(globalColorTableSize);
            if (globalColorTable != null) {
                backgroundColor = globalColorTable[backgroundColorIndex];
            }
        }
    }

    /**
     * Reads next frame image
     */
    private void readFrame() {
        int savedColor = 0;
        frameX = readShort(); // (sub)image position & size
        frameY = readShort();
        frameWidth = readShort();
        frameHeight = readShort();
        if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        int packed = readByte();
        hasLocalColorTable = (packed & 0x80) != 0; // 1 - local color table flag
        interlaced = (packed & 0x40) != 0; // 2 - interlace flag
        localColorTableSize = 2 << (packed & 7); // 6-8 - local color table size
        if (hasLocalColorTable) {
            localColorTable = readColorTable(localColorTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            if (backgroundColorIndex == transparentIndex) {
                backgroundColor = 0;
            }
        }
        if (hasTransparency && activeColorTable != null) {
            savedColor = activeColorTable[transparentIndex]; // Save old color
            activeColorTable[transparentIndex] = 0;
        }
        if (activeColorTable == null) {
            status = STATUS_FORMAT_ERROR; // No color table defined
        }
        if (hasError()) {
            return;
        }
        decompressPixels(); // Decode pixel data
        skipBlocks(); // Skip any remaining blocks
        if (hasError()) {
            return;
        }
        frameCount++;
        currentFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444); // create new image to receive frame data
        composeFrame();
        if (firstFrame == null) {
            if (saveFrames) {
                String key = timestampString();
                firstFrame = new GifFrame(cacheDir + File.separator + key + ".png", delayTime);
                saveFrame(currentFrame, key);
            } else {
                firstFrame = new GifFrame(currentFrame, delayTime);
            }
            lastFrame = firstFrame;
        } else { // Find last frame in list.
            GifFrame f = firstFrame;
            while (f.next != null) {
                f = f.next;
            }
            if (saveFrames) {
                String key = timestampString();
                f.next = new GifFrame(cacheDir + File.separator + key + ".png", delayTime);
                saveFrame(currentFrame, key);
            } else {
                f.next = new GifFrame(currentFrame, delayTime);
            }
        }
        if (hasTransparency) {
            activeColorTable[transparentIndex] = savedColor;
        }
        listener.onBitmapLoaded(true, currentFrame, delayTime, frameCount);

        prepareNextFrame();
    }

    /**
     * Reads Logical Screen Descriptor
     */
    private void readLogicalScreen() { // logical screen size
        width = readShort();
        height = readShort();
        int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0; // 1 : global color table flag
        // 2-4 : color resolution
        // 5 : gct sort flag
        globalColorTableSize = 2 << (packed & 7); // 6-8 : gct size
        backgroundColorIndex = readByte(); // background color index
        pixelAspectRatio = readByte(); // pixel aspect ratio
    }

    /**
     * Reads Netscape extension to obtain iteration count
     */
    private void readLoopExtension() {
        do { // read block
            readBlock();
            if (blockBuffer[0] == 1) { // loop count sub-block
                int b1 = ((int) blockBuffer[1]) & 0xff;
                int b2 = ((int) blockBuffer[2]) & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while (!(blockSize <= 0 || hasError()));
    }

    /**
     * Reads next 16-bit value, LSB first
     */
    private int readShort() {
        return readByte() | (readByte() << 8); // read 16-bit value, LSB first
    }

    /**
     * Keeps the current frame's state as the previous one and resets per-frame values
     */
    private void prepareNextFrame() {
        lastDisposalMethod = disposalMethod;
        lastFrameX = frameX;
        lastFrameY = frameY;
        lastFrameWidth = frameWidth;
        lastFrameHeight = frameHeight;
        previousFrame = currentFrame;
        lastBackgroundColor = backgroundColor;
        disposalMethod = 0;
        hasTransparency = false;
        delayTime = 0;
        localColorTable = null;
    }

    /**
     * Skips variable length blocks up to and including next zero length block.
     */
    private void skipBlocks() {
        do {
            readBlock();
        } while (!(blockSize <= 0 || hasError()));
    }

}
