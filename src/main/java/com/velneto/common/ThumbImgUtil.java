package com.velneto.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;

/**
 * Makes a video's thumbnail off the main thread.
 */
public class ThumbImgUtil {
    /**
     * Sends the thumbnail of the video at path to handler as a message whose obj is the Bitmap
     * (null when no frame could be read).
     */
    public static void getVideoThumbnail(Activity activity, final Handler handler, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                handler.sendMessage(handler.obtainMessage(0, bitmap));
            }
        }).start();
    }
}
