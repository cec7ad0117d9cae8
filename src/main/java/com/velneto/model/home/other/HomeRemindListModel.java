/*
 * Holds the reminders as DataEntity entries made of strings. After filling, only the three
 * confirm_acc fields can change, through their setters.
 */
package com.velneto.model.home.other;

import java.io.Serializable;
import java.util.List;

/** Reply of the reminders from parents. */
public class HomeRemindListModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String nickname;
        private String headerpic;
        private String class_name;
        private String content;
        /**
         * remind_time is kept as text, so any time comparison needs it parsed first.
         */
        private String remind_time;
        /**
         * The three confirm_acc fields are set separately, and nothing keeps the id, nickname and
         * realname from one account in step.
         */
        private String confirm_acc_id;
        private String confirm_acc_nickname;
        private String confirm_acc_realname;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getContent() {
            return content;
        }

        public String getRemind_time() {
            return remind_time;
        }

        /**
         * confirm_acc_id has a setter but no getter here; its value stays in the object and
         * travels with it when the object is serialized.
         */
        public void setConfirm_acc_id(String confirm_acc_id) {
            this.confirm_acc_id = confirm_acc_id;
        }

        public String getConfirm_acc_nickname() {
            return confirm_acc_nickname;
        }

        public void setConfirm_acc_nickname(String confirm_acc_nickname) {
            this.confirm_acc_nickname = confirm_acc_nickname;
        }

        public String getConfirm_acc_realname() {
            return confirm_acc_realname;
        }

        public void setConfirm_acc_realname(String confirm_acc_realname) {
            this.confirm_acc_realname = confirm_acc_realname;
        }
    }
}
