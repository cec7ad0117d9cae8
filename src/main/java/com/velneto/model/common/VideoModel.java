/*
 * Plain holder for one video's path, type, title, sizes and thumbnail. Unlike the reply models it
 * is not Serializable, and it holds the thumbnail Bitmap by reference.
 */
package com.velneto.model.common;

import android.graphics.Bitmap;

/** A video file of the device as listed by the video chooser. */
public class VideoModel {
    private String filePath;
    private String mimeType;
    private String title;
    /**
     * size is text and videoSize is a number; nothing here keeps the two in step, so a caller that
     * sets one must also set the other.
     */
    private String size;
    private long videoSize;
    private Bitmap b;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public Bitmap getB() {
        return b;
    }

    public void setB(Bitmap b) {
        this.b = b;
    }
}
