// Stand-in for the image picker fork's file helper (me.nereo.imagechoose.utils.FileUtils), which
// no registry serves: makes new, empty camera output files.
package me.nereo.imagechoose.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /** A new .jpg under the app's external pictures dir (the cache dir if there is none). */
    public static File createTmpFile(Context context) {
        return create(context, "IMG_", ".jpg");
    }

    /** A new .mp4 in the same dir. */
    public static File createVideoTmpFile(Context context) {
        return create(context, "VID_", ".mp4");
    }

    private static File create(Context context, String prefix, String suffix) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, prefix + stamp + suffix);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, prefix + stamp + "_" + i + suffix);
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            // The path is still returned: the camera app creates the file when it writes.
        }
        return file;
    }
}
