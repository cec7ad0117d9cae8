/*
 * Holds the comments on a notice as Data entries made entirely of strings: who wrote each one,
 * when, the text and its id.
 */
package com.velneto.model.home.notice;

import java.io.Serializable;
import java.util.List;

/** Reply of the comments on a notice. */
public class HomeNoticeDetailCommentListModel implements Serializable {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * It is named Data rather than DataBean, and add_time stays raw text, so any date arithmetic
     * needs the text parsed first.
     */
    public static class Data implements Serializable {
        private String account_id;
        private String account_name;
        private String account_pic;
        private String add_time;
        private String content;
        private String id;

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_pic() {
            return account_pic;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }
    }
}
