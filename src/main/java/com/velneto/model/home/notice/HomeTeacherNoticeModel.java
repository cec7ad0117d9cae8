/*
 * Holds the allnum and refreshtime strings plus a list of DataBean notices. This DataBean is a
 * different class from the one in HomeParentNoticeModel: it adds if_confirm and is_read and lacks
 * the confirm counts, so code that shows both kinds works with two separate types.
 */
package com.velneto.model.home.notice;

import java.io.Serializable;
import java.util.List;

/** Reply of the notices to teachers. */
public class HomeTeacherNoticeModel implements Serializable {
    /**
     * allnum is a string count kept apart from data, and nothing here ties it to data.size().
     */
    private String allnum;
    private List<DataBean> data;
    private String refreshtime;

    public String getAllnum() {
        return allnum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getRefreshtime() {
        return refreshtime;
    }

    /** One notice; carried to the detail screen as an Intent extra. */
    public static class DataBean implements Serializable {
        private String add_headerpic;
        private String add_time;
        private String add_user;
        private String adder_type;
        private String class_id;
        private int comment_num;
        private String content;
        private String id;
        /**
         * if_confirm and is_confirm are two separate ints, each 0 until set, and only if_confirm
         * has a setter.
         */
        private int if_confirm;
        private int isPraise;
        private int is_confirm;
        /**
         * is_read is an int while read_num is a string, so the two need different checks.
         */
        private int is_read;
        /**
         * is_top stays a string flag, so compare its text with equals, because == on strings
         * compares references.
         */
        private String is_top;
        private String links;
        private int praise_num;
        private String read_num;
        private String share_url;
        private String strip_content;
        private String title;

        public String getAdd_headerpic() {
            return add_headerpic;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_user() {
            return add_user;
        }

        public String getAdder_type() {
            return adder_type;
        }

        public String getClass_id() {
            return class_id;
        }

        public int getComment_num() {
            return comment_num;
        }

        /**
         * setComment_num, setIf_confirm and setIsPraise are the only setters, and each changes
         * just this object.
         */
        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getIf_confirm() {
            return if_confirm;
        }

        public void setIf_confirm(int if_confirm) {
            this.if_confirm = if_confirm;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getLinks() {
            return links;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getStrip_content() {
            return strip_content;
        }

        public String getTitle() {
            return title;
        }
    }
}
