/*
 * Holds a response about one child: an int state, a message, and a DataEntity carrying the child's
 * kindergarten, class, profile and record fields, all as Strings. Setters store values unchecked,
 * null included, and getters return them unchanged, so any parsing of dates, flags or numbers is
 * left to callers.
 */
package com.velneto.model.more;

import java.io.Serializable;

public class KidInfoModel implements Serializable {
    private String msg;
    /**
     * Null until setData runs, so reading child fields through getData needs a null check first.
     */
    private DataEntity data;
    /**
     * An int, so it reads 0 until setState is called; the DataEntity has its own separate state
     * field, a String, and the two are not linked here.
     */
    private int state;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    /**
     * Not static, so each DataEntity carries a hidden reference to the KidInfoModel that created
     * it. Building one outside this class needs outer.new DataEntity(), and serializing a
     * DataEntity on its own also writes that enclosing KidInfoModel.
     */
    public class DataEntity implements Serializable {
        private String id;
        private String kindergarten_id;
        private String kindergarten;
        private String class_id;
        private String class_name;
        private String name;
        private String nickname;
        private String sex;
        private String introduction;
        private String hobby;
        private String headerpic;
        private String specialty;
        /**
         * birthday is kept as raw text; no date parsing or format check happens here, so a
         * malformed value passes through to whoever reads it.
         */
        private String birthday;
        private String s_no;
        private String zodiac;
        /**
         * add_time and add_time_i are two separate Strings with independent setters, and nothing
         * here keeps them consistent with each other.
         */
        private String add_time;
        private String add_time_i;
        /**
         * This String state belongs to the child record and is separate from KidInfoModel's int
         * state.
         */
        private String state;
        private String relation;
        /**
         * del_flag and is_hide are Strings, not booleans, so callers have to compare their text,
         * and a missing value comes back as null, not false.
         */
        private String del_flag;
        private String is_hide;
        private String safe_gate_pic;
        /**
         * zodiac and constellation are separate Strings that are not derived from birthday here,
         * so each must be set on its own.
         */
        private String constellation;


        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIs_hide(String is_hide) {
            this.is_hide = is_hide;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public void setKindergarten(String kindergarten) {
            this.kindergarten = kindergarten;
        }

        public void setSafe_gate_pic(String safe_gate_pic) {
            this.safe_gate_pic = safe_gate_pic;
        }

        public void setZodiac(String zodiac) {
            this.zodiac = zodiac;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setS_no(String s_no) {
            this.s_no = s_no;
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

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIs_hide() {
            return is_hide;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getKindergarten() {
            return kindergarten;
        }

        public String getSafe_gate_pic() {
            return safe_gate_pic;
        }

        public String getZodiac() {
            return zodiac;
        }

        public String getSex() {
            return sex;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getRelation() {
            return relation;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getS_no() {
            return s_no;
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

        public String getClass_name() {
            return class_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getHobby() {
            return hobby;
        }
    }
}
