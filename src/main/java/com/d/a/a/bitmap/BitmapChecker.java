/*
 * Tells whether a stream or file holds a decodable image by reading only the header bounds through
 * BitmapFactory, without loading pixels; the file check opens a stream and hands it to the stream
 * check, which closes it.
 */
package com.d.a.a.bitmap;

import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap检查工具
 */
public final class BitmapChecker {

    /**
     * 检查输入流数据是否为图像数据
     */
    public static boolean isBitmapStream(InputStream is) {
        if (is == null) {
            return false;
        }
        // 是否只解码文件出图像大小
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 仅解码，不被像素加载到内存中，但可以获得边界信息
        opts.inJustDecodeBounds = true;
        if (!(is instanceof BufferedInputStream)) {
            is = new BufferedInputStream(is);
        }
        // The stream is consumed and then closed here, so callers must not reuse it after this
        // call.
        BitmapFactory.decodeStream(is, null, opts);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the data is not an image, the decoder leaves outWidth and outHeight at -1, so any
        // non-positive side counts as not an image.
        if (opts.outHeight > 0 && opts.outWidth > 0) {
            return true;
        }
        return false;
    }
    
    /**
     * 检查文件输入流数据是否为图像数据
     * @param filePath 判断的文件
     * @return 判断结果
     */
    public static boolean isBitmapFile(String filePath) {
        try {
            // A missing or unopenable file gives false rather than an exception.
            return isBitmapStream(new FileInputStream(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
