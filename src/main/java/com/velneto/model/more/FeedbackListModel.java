/*
 * Holds one page of feedback: a list of DataBean entries plus an isNext marker. Each entry holds
 * times, content, id and a nested list of resources, all Serializable, so an entry can be
 * serialized whole.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/** Reply of the feedback list; cached. */
public class FeedbackListModel implements Serializable {
    private List<DataBean> data;
    /**
     * isNext is a String, not a boolean, so callers compare its text to decide whether another
     * page exists.
     */
    private String isNext;

    public List<DataBean> getData() {
        return data;
    }

    public String getIsNext() {
        return isNext;
    }

    /** One feedback; carried to the detail screen as an Intent extra. */
    public static class DataBean implements Serializable {
        /**
         * add_time and add_time_i are two separate strings for the time; nothing here keeps them
         * in sync.
         */
        private String add_time;
        private String add_time_i;
        private String content;
        private String id;
        /**
         * res_list may be null or empty for feedback without attachments.
         */
        private List<ResListBean> res_list;

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public List<ResListBean> getRes_list() {
            return res_list;
        }

        /**
         * One attachment, held as a single string.
         */
        public static class ResListBean implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }
    }
}
