package com.velneto.common;

import java.io.File;

/**
 * Size of the app's caches.
 */
public class DataCacheManager {
    /** The total size of the files under file (a directory or a single file), as text. */
    public static String getFileSize(File file) {
        return CommonUtil.convertFileSize(sizeOf(file));
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }
}
