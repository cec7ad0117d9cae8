/*
 * Holds one response as serializable data: a String state, a message and one DataBean record.
 * DataBean keeps several *_model strings, the web link fields, ids and times. The class stores
 * them exactly as set and never reads or compares their values, so what any of them means is
 * decided by callers. Each getter returns null until its setter runs.
 */
package com.velneto.model.home;

import java.io.Serializable;

public class ModelModel implements Serializable {

    /**
     * A String here, unlike the int state in CommentGrowModel, so comparing it needs equals rather
     * than ==.
     */
    private String state;
    private String msg;

    /**
     * Null until setData runs; getData then returns null, so a chained call such as
     * getData().getLive_model() throws NullPointerException.
     */
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created as new ModelModel.DataBean() without any outer ModelModel.
     * Serializing it writes only its own fields, not an enclosing response.
     */
    public static class DataBean implements Serializable{
        private String id;
        private String del_flag;
        private String add_time;
        private String add_time_i;
        private String state;
        private String kindergarten_id;
        /**
         * remark and ext are typed Object, so any value can be stored. Callers must check the
         * runtime type with instanceof before casting, or a ClassCastException follows.
         */
        private Object remark;
        private Object ext;
        /**
         * Each *_model field is a plain String with no default, and this class gives none of them
         * a meaning. Any value check, such as comparing against a fixed string, happens in the
         * caller, and null must be handled there.
         */
        private String kid_sign_model;
        private String teacher_sign_model;
        private String live_model;
        private String group_class_model;
        private String group_school_model;
        private String course_model;
        private String food_model;
        private String teacher_notice_model;
        private String parent_notice_model;
        private String remind_model;
        private String mailbox_model;
        /**
         * web_link, web_model and web_name are three independent fields; setting one neither fills
         * nor checks the others.
         */
        private String web_link;
        private String web_model;
        private String web_name;
        private String play_video_model;
        private String play_voice_model;
        private String home_task_model;

        /**
         * Getters and setters follow one pattern throughout: setters store the argument unchanged,
         * null included, and getters return that same reference.
         */
        public String getWeb_link() {
            return web_link;
        }

        public void setWeb_link(String web_link) {
            this.web_link = web_link;
        }

        public String getWeb_model() {
            return web_model;
        }

        public void setWeb_model(String web_model) {
            this.web_model = web_model;
        }

        public String getWeb_name() {
            return web_name;
        }

        public void setWeb_name(String web_name) {
            this.web_name = web_name;
        }

        public String getHome_task_model() {
            return home_task_model;
        }

        public void setHome_task_model(String home_task_model) {
            this.home_task_model = home_task_model;
        }

        /**
         * This id belongs to the DataBean and is separate from kindergarten_id; the class keeps no
         * rule tying them together.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        /**
         * add_time and add_time_i are both Strings and are set independently, so they can
         * disagree. Reading add_time_i as a number needs parsing, which throws
         * NumberFormatException on non-numeric text or null.
         */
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public Object getRemark() {
            return remark;
        }

        /**
         * Accepts any Object and stores it by reference, so later changes to a mutable object
         * passed here show through getRemark.
         */
        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getExt() {
            return ext;
        }

        public void setExt(Object ext) {
            this.ext = ext;
        }

        public String getKid_sign_model() {
            return kid_sign_model;
        }

        public void setKid_sign_model(String kid_sign_model) {
            this.kid_sign_model = kid_sign_model;
        }

        public String getTeacher_sign_model() {
            return teacher_sign_model;
        }

        public void setTeacher_sign_model(String teacher_sign_model) {
            this.teacher_sign_model = teacher_sign_model;
        }

        public String getLive_model() {
            return live_model;
        }

        public void setLive_model(String live_model) {
            this.live_model = live_model;
        }

        public String getGroup_class_model() {
            return group_class_model;
        }

        public void setGroup_class_model(String group_class_model) {
            this.group_class_model = group_class_model;
        }

        public String getGroup_school_model() {
            return group_school_model;
        }

        public void setGroup_school_model(String group_school_model) {
            this.group_school_model = group_school_model;
        }

        public String getCourse_model() {
            return course_model;
        }

        public void setCourse_model(String course_model) {
            this.course_model = course_model;
        }

        public String getFood_model() {
            return food_model;
        }

        public void setFood_model(String food_model) {
            this.food_model = food_model;
        }

        public String getTeacher_notice_model() {
            return teacher_notice_model;
        }

        public void setTeacher_notice_model(String teacher_notice_model) {
            this.teacher_notice_model = teacher_notice_model;
        }

        public String getParent_notice_model() {
            return parent_notice_model;
        }

        public void setParent_notice_model(String parent_notice_model) {
            this.parent_notice_model = parent_notice_model;
        }

        public String getRemind_model() {
            return remind_model;
        }

        public void setRemind_model(String remind_model) {
            this.remind_model = remind_model;
        }

        public String getMailbox_model() {
            return mailbox_model;
        }

        public void setMailbox_model(String mailbox_model) {
            this.mailbox_model = mailbox_model;
        }

        public String getPlay_video_model() {
            return play_video_model;
        }

        public void setPlay_video_model(String play_video_model) {
            this.play_video_model = play_video_model;
        }

        public String getPlay_voice_model() {
            return play_voice_model;
        }

        /**
         * Like the other setters it does no validation, so an empty string and null are both
         * stored as given.
         */
        public void setPlay_voice_model(String play_voice_model) {
            this.play_voice_model = play_voice_model;
        }
    }
}
