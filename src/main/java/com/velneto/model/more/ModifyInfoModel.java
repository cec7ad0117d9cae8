/*
 * Holds a response to a profile change: an int state, a message, and a DataEntity listing one
 * user's account, password, contact, address, messaging, payment and time fields, all as Strings.
 * Setters copy the argument reference into the field without checks and getters return it. Nothing
 * here validates or converts values, or links one field to another.
 */
package com.velneto.model.more;

import java.io.Serializable;

/**
 * Has the same outer fields as KidInfoModel (msg, data and an int state), but its DataEntity is a
 * different class with different fields, so the two cannot stand in for each other.
 */
public class ModifyInfoModel implements Serializable {
    private String msg;
    /**
     * Null until setData is called; callers must check it before reading any user field.
     */
    private DataEntity data;
    /**
     * Reads 0 until setState is called, since int fields start at zero; it is separate from the
     * String state inside DataEntity.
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
     * An inner class, not a static one: each instance keeps a reference to its ModifyInfoModel, so
     * it is created as outer.new DataEntity(), and serializing it on its own also writes the
     * enclosing ModifyInfoModel.
     */
    public class DataEntity implements Serializable {
        private String id;
        private String account;
        private String password;
        /**
         * type is a String here, while FriendDetailModel.DataEntity stores its type as an int, so
         * code moving the value between them must convert it.
         */
        private String type;
        private String nickname;
        private String realname;
        private String add_from;
        private String province;
        private String city;
        /**
         * zip_code stays a String, so leading zeros survive; turning a value such as 01234 into an
         * int would give 1234.
         */
        private String zip_code;
        private String towns;
        /**
         * easemob_username here matches fields of the same name in FriendDetailModel.DataEntity
         * and FriendUIModel, and no method in these classes converts one object into another.
         */
        private String easemob_username;
        private String easemob_password;
        private String jpush_id;
        /**
         * tel, phone_num, sms_tel and pay_tel are four independent Strings; setting one does not
         * fill or change the others.
         */
        private String tel;
        private String phone_num;
        private String sms_tel;
        private String shipping_address;
        /**
         * shipping_address and contact_address are likewise kept apart; neither setter touches the
         * other field.
         */
        private String contact_address;
        private String email;
        private String state;
        private String qq;
        private String sex;
        /**
         * birthday, add_time, add_time_i and expire_time are raw text; no date parsing or
         * comparison happens here, so a check such as whether expire_time has passed belongs to
         * callers.
         */
        private String birthday;
        private String pay_tel;
        private String add_time_i;
        private String add_time;
        /**
         * del_flag, pay_state, is_tone and is_push_msg are Strings rather than booleans, so
         * callers compare their text, and an absent value reads as null, not false.
         */
        private String del_flag;
        private String pay_state;
        private String expire_time;
        private String is_tone;
        private String is_push_msg;
        private String headerpic;
        private String wx_openid;
        private String county;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setPay_state(String pay_state) {
            this.pay_state = pay_state;
        }

        public void setIs_push_msg(String is_push_msg) {
            this.is_push_msg = is_push_msg;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPay_tel(String pay_tel) {
            this.pay_tel = pay_tel;
        }

        public void setWx_openid(String wx_openid) {
            this.wx_openid = wx_openid;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setJpush_id(String jpush_id) {
            this.jpush_id = jpush_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAdd_from(String add_from) {
            this.add_from = add_from;
        }

        public void setEasemob_username(String easemob_username) {
            this.easemob_username = easemob_username;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSms_tel(String sms_tel) {
            this.sms_tel = sms_tel;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setShipping_address(String shipping_address) {
            this.shipping_address = shipping_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setEasemob_password(String easemob_password) {
            this.easemob_password = easemob_password;
        }

        public void setTowns(String towns) {
            this.towns = towns;
        }

        public void setIs_tone(String is_tone) {
            this.is_tone = is_tone;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPay_state() {
            return pay_state;
        }

        public String getIs_push_msg() {
            return is_push_msg;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getType() {
            return type;
        }

        public String getZip_code() {
            return zip_code;
        }

        public String getPassword() {
            return password;
        }

        public String getPay_tel() {
            return pay_tel;
        }

        public String getWx_openid() {
            return wx_openid;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getProvince() {
            return province;
        }

        public String getJpush_id() {
            return jpush_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAdd_from() {
            return add_from;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public String getTel() {
            return tel;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public String getId() {
            return id;
        }

        public String getSms_tel() {
            return sms_tel;
        }

        public String getState() {
            return state;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public String getContact_address() {
            return contact_address;
        }

        public String getEmail() {
            return email;
        }

        public String getQq() {
            return qq;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public String getSex() {
            return sex;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getRealname() {
            return realname;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getEasemob_password() {
            return easemob_password;
        }

        public String getTowns() {
            return towns;
        }

        public String getIs_tone() {
            return is_tone;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAccount() {
            return account;
        }
    }
}
