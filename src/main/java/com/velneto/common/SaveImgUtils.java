package com.velneto.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to JPEG files.
 */
public class SaveImgUtils {
    /** Saves the bitmap under name in the app's cache directory and returns the file's path. */
    public static String saveBitmap(Bitmap bitmap, String name) throws IOException {
        return write(bitmap, new File(LebaosApplication.getInstance().getCacheDir(), name));
    }

    /** Saves the bitmap to the device's Pictures directory, adds it to the gallery and returns its path. */
    public static String saveBitmap1(Bitmap bitmap, Context context) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = write(bitmap, new File(dir, "lebaos" + System.currentTimeMillis() + ".jpg"));
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"image/jpeg"}, null);
        return path;
    }

    private static String write(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture to save");
        }
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("can't write " + file);
            }
        }
        return file.getAbsolutePath();
    }
}
