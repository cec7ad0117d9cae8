/*
 * Holds the share content as one DataBean with a title, content and url.
 */
package com.velneto.model.more;

import java.io.Serializable;

/** Reply of the app share content. */
public class ShapeModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All three fields are plain strings and any of them may be null when unset.
     */
    public static class DataBean implements Serializable {
        private String content;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
