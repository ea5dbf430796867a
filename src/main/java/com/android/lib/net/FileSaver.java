package com.android.lib.net;

import com.android.lib.io.FileUtils;

import java.io.File;

/**
 * Writes downloaded bytes to dir/name (see {@link FileUtils#writeBytes}).
 */
public class FileSaver {

    public static File save(byte[] bytes, String dir, String name) {
        return FileUtils.writeBytes(bytes, dir, name);
    }
}
