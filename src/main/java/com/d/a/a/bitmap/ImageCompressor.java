/*
 * Shrinks an image file in place so its longer side fits a limit, then writes it back over the
 * same path as PNG when the source MIME type mentions png and as JPEG otherwise. compressImage
 * picks between a fast power-of-two sampling path and a slower path that samples to about twice
 * the target and then scales exactly on a canvas. Both paths first read only the bounds, then
 * decode through decodeSampled, which retries with coarser sampling on memory errors.
 */
package com.d.a.a.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.imaging.lib.core.AppConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图像压缩工具类
 */
public final class ImageCompressor {

    /**简单采样缩放压缩，速度较快，损耗性能较小，质量稍差*/
    private static void compressSampled(String file, int maxSize, int quality) throws IOException {
        // Before any decoding, a non-positive limit raises IllegalArgumentException, a missing
        // file raises FileNotFoundException and non-image data raises IOException.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("size must be greater than 0!");
        }
        if (!FileHelper.exists(file)) {
            throw new FileNotFoundException(file == null ? "null" : file);
        }
        if (!BitmapChecker.isBitmapFile(file)) {
            throw new IOException("");
        }
        FileInputStream in = new FileInputStream(file);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        try {
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finds the smallest shift that brings both sides within maxSize; for 4000x3000 and 1024,
        // shifting by 2 gives 1000x750, so inSampleSize becomes 4.
        int scale = 0;
        while (options.outWidth>>scale>maxSize || options.outHeight>>scale > maxSize) {
            scale++;
        }
        options.inSampleSize = (int)Math.pow(2, scale);
        options.inJustDecodeBounds = false;
        // Because inJustDecodeBounds is now false, this decode returns pixels; the original file
        // is deleted only after it succeeds.
        Bitmap scaleBitmap = decodeSampled(file, options);
        if (scaleBitmap != null) {
            FileHelper.delete(file);
            FileHelper.prepareFile(file);
            FileOutputStream out = new FileOutputStream(file);
            // The bounds pass filled outMimeType, so PNG sources stay PNG and every other type is
            // written as JPEG, the format where quality matters.
            if (options != null && options.outMimeType != null && options.outMimeType.contains("png")) {
                scaleBitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            } else {
                scaleBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            scaleBitmap.recycle();
        } else {
            throw new IOException("Bitmap decode error!");
        }
    }
    
    /**复杂缩放压缩，速度相对较慢，损耗性能较大，质量好*/
    private static void compressScaled(String file, int maxSize, int quality) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("size must be greater than 0!");
        }
        if (!FileHelper.exists(file)) {
            throw new FileNotFoundException(file == null ? "null" : file);
        }
        if (!BitmapChecker.isBitmapFile(file)) {
            throw new IOException("");
        }
        // 采样阶段按目标尺寸的两倍取样，之后再精确缩放
        int sampleLimit = maxSize * 2;
        FileInputStream in = new FileInputStream(file);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        try {
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With maxSize 1600 the limit is 3200, so for 4000x3000 one shift suffices and sampling by
        // 2 gives about 2000x1500 for the canvas step.
        int scale = 0;
        while (options.outWidth>>scale>sampleLimit || options.outHeight>>scale > sampleLimit) {
            scale++;
        }
        options.inSampleSize = (int)Math.pow(2, scale);
        options.inJustDecodeBounds = false;
        
        Bitmap scaleBitmap = decodeSampled(file, options);
        if (scaleBitmap == null) {
            throw new IOException("Bitmap decode error!");
        }
        FileHelper.delete(file);
        FileHelper.prepareFile(file);
        Bitmap canvasBitmap = scaleBitmap;
        // Ratio of maxSize to the longer decoded side; at 1 or above, the sampled bitmap is
        // already small enough and is written unchanged.
        float sc = (float) maxSize / (scaleBitmap.getWidth() > scaleBitmap.getHeight() ?
                scaleBitmap.getWidth() : scaleBitmap.getHeight());//获取比例
        if (sc < 1) {
            // 防止OOM
            while (true) {
                try {
                    canvasBitmap = Bitmap.createBitmap((int)(scaleBitmap.getWidth()*sc),
                            (int)(scaleBitmap.getHeight()*sc), Bitmap.Config.ARGB_8888);
                    // 跳出循环
                    break;
                } catch (OutOfMemoryError e) {
                    // 强制回收资源
                    System.gc();
                    // Each memory failure shrinks the target by a fifth and tries again, so a
                    // 1600x1200 target becomes 1280x960 on the first retry.
                    sc *= 0.8;
                }
            }
            if (canvasBitmap == null) {
                scaleBitmap.recycle();
            }
            Canvas canvas = new Canvas(canvasBitmap);
            Matrix matrix = new Matrix();
            // The matrix uses the same sc as the canvas size, so the sampled image fills the new
            // bitmap exactly before the sampled copy is released.
            matrix.setScale(sc, sc);
            canvas.drawBitmap(scaleBitmap, matrix, new Paint());
            scaleBitmap.recycle();
        }
        // Writes over the path cleared above, taking the format from the bounds pass just as
        // compressSampled does.
        FileOutputStream out = new FileOutputStream(file);
        if (options != null && options.outMimeType != null && options.outMimeType.contains("png")) {
            canvasBitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } else {
            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        canvasBitmap.recycle();
    }
    
    /**
     * 图片压缩
     * <p>同步操作，注意放在子线程中执行</p>
     * @param filePath 图片文件位置
     * @return 是否压缩成功
     */
    public static boolean compressImage(String filePath) {
        try {
            // High-quality mode fits the longer side to 1600 with canvas scaling; otherwise
            // sampling alone brings it within 1024. Both use quality 75, and any IOException is
            // logged and turned into false.
            if (AppConfig.highQuality) {
                compressScaled(filePath, 1600, 75);
            } else {
                compressSampled(filePath, 1024, 75);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 对bitmap进行采样
     * @param fileName 图片文件位置
     * @param options 解码参数
     * @return 采样后的位图对象
     */
    private static Bitmap decodeSampled(String fileName, BitmapFactory.Options options) {
        FileInputStream is = null;
        // A null options falls back to decoding at full size.
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
        }
        Bitmap ret = null;
        // 捕获到内存溢出就不断扩大像素比
        for (int i = 0; i < 5; i++) {
            try {
                is = new FileInputStream(fileName);
                // A decode that fails without a memory error returns null and still ends the loop.
                ret = BitmapFactory.decodeStream(is, null, options);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                options.inSampleSize *= 2;//扩大5次，采样倍数会比较大
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                continue;
            } catch (FileNotFoundException e) {
                break;
            }
        }
        return ret;
    }
}
