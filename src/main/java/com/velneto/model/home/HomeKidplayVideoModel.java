/*
 * A page of videos with an int total; total is a separate value from the size of videos, which
 * holds only this page.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/** One page of kids' videos and the total count. */
public class HomeKidplayVideoModel implements Serializable {
    /**
     * Reads 0 if never set; videos likewise reads null until set, so check it before iterating.
     */
    private int total;
    private List<VideosBean> videos;

    public int getTotal() {
        return total;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class VideosBean implements Serializable {
        private String id;
        private String title;
        private String published;
        private String thumbnail;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPublished() {
            return published;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
