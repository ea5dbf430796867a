package com.android.lib.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes downloaded bytes to files.
 */
public class FileUtils {

    /**
     * Writes bytes to dir/name, creating dir if needed, and returns the file; null if it could not
     * be written.
     */
    public static File writeBytes(byte[] bytes, String dir, String name) {
        if (bytes == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static File saveBytes(byte[] bytes, String dir, String name) {
        return writeBytes(bytes, dir, name);
    }

    public static File writeFile(byte[] bytes, String dir, String name) {
        return writeBytes(bytes, dir, name);
    }
}
