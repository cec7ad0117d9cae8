/*
 * Holds a task list as DataBean entries, each with its own list of ResBean items. Counts such as
 * hands_num and check_hands_num are strings that callers must parse. Getters return the stored
 * list itself rather than a copy.
 */
package com.velneto.model.home.course;

import java.io.Serializable;
import java.util.List;

/** Reply of the parenting task list. */
public class ParentingTaskModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String add_time;
        private String adder_id;
        /**
         * check_hands_num and hands_num arrive as separate strings, and nothing here checks that
         * one stays at or below the other.
         */
        private String check_hands_num;
        private String class_name;
        private String content;
        private String from;
        private String hands_num;
        private String id;
        private List<ResBean> res;
        private String teacher_name;
        private String teacher_pic;
        private String title;

        public String getAdd_time() {
            return add_time;
        }

        public String getAdder_id() {
            return adder_id;
        }

        public String getCheck_hands_num() {
            return check_hands_num;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getContent() {
            return content;
        }

        public String getFrom() {
            return from;
        }

        public String getHands_num() {
            return hands_num;
        }

        public String getId() {
            return id;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_pic() {
            return teacher_pic;
        }

        public String getTitle() {
            return title;
        }

        /**
         * It shares only its simple name with the ResBean in ParentingTaskInfoModel; the two are
         * distinct types and cannot stand in for each other.
         */
        public static class ResBean implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }
    }
}
