package com.android.lib.b;

import com.android.lib.io.FileUtils;

import java.io.File;

/**
 * {@link FileUtils} under the obfuscated name that the photo-saving listeners call.
 */
public class e {

    public static File a(byte[] bytes, String dir, String name) {
        return FileUtils.writeBytes(bytes, dir, name);
    }
}
