/*
 * Holds a list of DataBean notices plus a refreshtime string. Because each DataBean is
 * Serializable, every field it holds must stay Serializable too; strings and ints already are.
 * Most counts and flags arrive as strings, and a few as ints.
 */
package com.velneto.model.home.notice;

import java.io.Serializable;
import java.util.List;

/** Reply of the notices to parents. */
public class HomeParentNoticeModel implements Serializable {
    private List<DataBean> data;
    private String refreshtime;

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
        /**
         * all_confirm_num and confirm_num are strings. Integer.parseInt("8") gives 8, but null or
         * empty text throws NumberFormatException.
         */
        private String all_confirm_num;
        private String class_id;
        /**
         * comment_num, isPraise, is_confirm and praise_num are ints that read 0 when never set,
         * while confirm_num and read_num are strings that read null.
         */
        private int comment_num;
        private String confirm_num;
        private String content;
        private String id;
        private int isPraise;
        private int is_confirm;
        /**
         * is_top is a string flag, unlike the int flags, so compare its text with equals, because
         * == on strings compares references.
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

        public String getAll_confirm_num() {
            return all_confirm_num;
        }

        public String getClass_id() {
            return class_id;
        }

        public int getComment_num() {
            return comment_num;
        }

        /**
         * setComment_num and setIsPraise are the only setters, and each changes only this object.
         */
        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getConfirm_num() {
            return confirm_num;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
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
