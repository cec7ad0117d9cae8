/*
 * Holds the replies to one feedback: a list of DataBean replies and a detail field. The detail
 * reuses FeedbackListModel.DataBean, so the same feedback type serves both the list and this
 * reply.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/** Reply of the replies to one feedback; cached. */
public class FeedbackReplyModel implements Serializable {
    private List<DataBean> data;
    /**
     * detail is the very type of a list entry, so code that shows list entries can also show it.
     */
    private FeedbackListModel.DataBean detail;

    public List<DataBean> getData() {
        return data;
    }

    public FeedbackListModel.DataBean getDetail() {
        return detail;
    }

    /**
     * One reply. Unlike the other models, it has setters, so code can change or build replies
     * after they arrive.
     */
    public static class DataBean implements Serializable {
        private String account_name;
        private String add_time;
        /**
         * As in FeedbackListModel, add_time and add_time_i are separate strings that are not
         * derived from each other.
         */
        private String add_time_i;
        private String content;

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
