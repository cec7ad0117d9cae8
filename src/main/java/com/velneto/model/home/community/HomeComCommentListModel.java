/*
 * Holds a list response as plain serializable values: a message, an integer total, an integer
 * state and a list of DataEntity records, each of which can carry one nested UserEntity. Every
 * member is a bare field with a getter and a setter, so nothing is validated, converted or
 * computed, and values come back exactly as they were set. A new object holds null references and
 * zero ints until callers fill it through the setters.
 */
package com.velneto.model.home.community;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that ID, and instances serialized before the change will then fail to
 * deserialize.
 */
public class HomeComCommentListModel implements Serializable{

    private String msg;
    /**
     * Set separately from data, and nothing here keeps it equal to data.size(), so a model with
     * total 5 can hold a list of 2 entries or a null list.
     */
    private int total;
    /**
     * The setter stores the caller's list reference and the getter returns that same list. Changes
     * made through either side are seen by the other, and the field stays null until setData is
     * called.
     */
    private List<DataEntity> data;
    private int state;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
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

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    /**
     * Declared static, so a DataEntity can be created without any enclosing list model and is
     * serialized without one.
     */
    public static class DataEntity implements Serializable {

        private String del_flag;
        private String replyer_type;
        private String account_id;
        private String add_time_i;
        private String group_id;
        private String kindergarten_id;
        private String class_id;
        private String id;
        private String state;
        /**
         * Kept as text beside add_time_i, and neither value is derived from the other, so a caller
         * that reads both must set both.
         */
        private String add_time;
        /**
         * May be null until setUser is called, so readers of getUser() must check it before
         * calling its getters.
         */
        private UserEntity user;
        private String content;

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setReplyer_type(String replyer_type) {
            this.replyer_type = replyer_type;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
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

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getReplyer_type() {
            return replyer_type;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public String getClass_id() {
            return class_id;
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

        public UserEntity getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        /**
         * Also static, so it can be built and serialized on its own; a change to its fields
         * changes its computed serialization ID in the same way as the outer class.
         */
        public static class UserEntity implements Serializable {

            private String headerpic;
            private String nickname;
            private String id;
            private String account;
            private String realname;

            public void setHeaderpic(String headerpic) {
                this.headerpic = headerpic;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getId() {
                return id;
            }

            public String getAccount() {
                return account;
            }

            public String getRealname() {
                return realname;
            }
        }
    }
}
