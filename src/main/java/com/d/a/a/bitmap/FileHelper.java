package com.d.a.a.bitmap;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public final class FileHelper {

    /** True when path names an existing file. */
    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    /** Removes the file; a missing file is no error. */
    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /** Makes the parent directories and an empty file at path, so it can be written. */
    public static void prepareFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        file.createNewFile();
    }
}
