/*
 * Holds a message, an int state and a list of DataEntity records, each a flat set of String fields
 * with matching getters and setters and no logic. Values pass in and out unchanged, and nothing is
 * parsed, checked or defaulted beyond Java's null for unset references and 0 for state.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so msg and data start null and state starts at 0;
 * a reader cannot tell an unset state from one explicitly set to 0.
 */
public class HomeSignSteadListModel implements Serializable {

    private String msg;
    private int state;
    /**
     * setData keeps the given list reference rather than a copy, so changes made through the
     * caller's list or through the result of getData are shared.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    /**
     * An inner, not static, class: each instance carries a reference to its enclosing
     * HomeSignSteadListModel and is created as model.new DataEntity(). When serialized, it brings
     * that whole enclosing object along, including the object's data list.
     */
    public class DataEntity implements Serializable {

        private String add_time;
        private String sort;
        private String account_id;
        private String id;
        private String need_photo;
        private String need_confirm;
        /**
         * sort and level are Strings, so comparing them is textual unless the caller parses them
         * as numbers; for example, "10" comes before "9" as text.
         */
        private String level;
        private String del_flag;
        private String confirm_time;
        private String instead_tel;
        private String confirm_pic;
        private String kid_id;
        private String state;
        private String instead_man;
        private String content;
        private String type;
        private String confirm_content;
        private String teacher_id;
        private String add_time_i;


        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setNeed_photo(String need_photo) {
            this.need_photo = need_photo;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setConfirm_pic(String confirm_pic) {
            this.confirm_pic = confirm_pic;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public void setNeed_confirm(String need_confirm) {
            this.need_confirm = need_confirm;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setInstead_tel(String instead_tel) {
            this.instead_tel = instead_tel;
        }

        public void setInstead_man(String instead_man) {
            this.instead_man = instead_man;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public void setKid_id(String kid_id) {
            this.kid_id = kid_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setConfirm_content(String confirm_content) {
            this.confirm_content = confirm_content;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getNeed_photo() {
            return need_photo;
        }

        public String getLevel() {
            return level;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getConfirm_pic() {
            return confirm_pic;
        }

        public String getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public String getNeed_confirm() {
            return need_confirm;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getInstead_tel() {
            return instead_tel;
        }

        public String getInstead_man() {
            return instead_man;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public String getKid_id() {
            return kid_id;
        }

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getConfirm_content() {
            return confirm_content;
        }

        /**
         * class_id and kindergarten_id are declared after the methods that use them. Java resolves
         * fields across the whole class body, so their position does not matter, and they default
         * to null like the other fields.
         */
        private String class_id;
        private String kindergarten_id;
    }
}
