/*
 * Holds one response as plain serializable data: a message, an integer state and one DataEntity,
 * which carries its own id, time and content fields plus a UserEntity. Nothing here parses, checks
 * or converts anything; each setter stores its argument as given, null included, and each getter
 * hands back the stored reference. DataEntity and UserEntity are non-static inner classes. A
 * UserEntity must be created through a DataEntity, and a DataEntity through a CommentGrowModel.
 * Java serialization of an inner object also writes the objects that enclose it.
 */
package com.velneto.model.grow;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and copies serialized before the change no longer read
 * back.
 */
public class CommentGrowModel implements Serializable {

    private String msg;
    /**
     * Null until setData is called; getData then returns null, and any chained call on it throws
     * NullPointerException.
     */
    private DataEntity data;
    /**
     * Stays 0 until setState is called, so a reader cannot tell an unset state from one explicitly
     * set to 0.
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
     * Non-static, so each instance keeps a hidden reference to the CommentGrowModel it was created
     * from. Its constructor takes that enclosing instance as a hidden parameter, so it is built as
     * outer.new DataEntity(). Serializing it also serializes that outer object.
     */
    public class DataEntity implements Serializable {

        private String account_id;
        private String growup_id;
        /**
         * An int here, while UserEntity keeps its own add_time_i as a String. Copying one into the
         * other needs an explicit conversion such as Integer.parseInt, which throws on non-numeric
         * text.
         */
        private int add_time_i;
        private String id;
        /**
         * Kept as a separate String next to add_time_i; neither setter updates the other, so the
         * two values can disagree.
         */
        private String add_time;
        /**
         * Null until setUser is called; as an inner class of DataEntity, a UserEntity for this
         * field is created as dataEntity.new UserEntity().
         */
        private UserEntity user;
        private String content;

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setGrowup_id(String growup_id) {
            this.growup_id = growup_id;
        }

        public void setAdd_time_i(int add_time_i) {
            this.add_time_i = add_time_i;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Stores the reference, not a copy, so later changes made through that UserEntity are
         * visible through getUser.
         */
        public void setUser(UserEntity user) {
            this.user = user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getGrowup_id() {
            return growup_id;
        }

        public int getAdd_time_i() {
            return add_time_i;
        }

        public String getId() {
            return id;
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
         * Non-static inner class of DataEntity, so it reaches the CommentGrowModel through its
         * DataEntity, and serializing it writes that whole chain. Every field is a String with no
         * parsing or default. Each getter returns null until its setter runs, and any numeric or
         * yes/no reading is left to the caller.
         */
        public class UserEntity implements Serializable {

            private String account;
            private String add_from;
            private String add_time;
            /**
             * A String here although DataEntity declares add_time_i as an int; the two fields are
             * not linked.
             */
            private String add_time_i;
            private String birthday;
            private String city;
            private String contact_address;
            private String county;
            private String del_flag;
            private String easemob_password;
            private String easemob_username;
            private String email;
            private String expire_time;
            private String headerpic;
            /**
             * Separate from DataEntity's own id. Inside UserEntity the bare name refers to this
             * field, and DataEntity's id is reached only as DataEntity.this.id.
             */
            private String id;
            private String is_push_msg;
            private String is_tone;
            private String jpush_id;
            private String nickname;
            private String password;
            private String pay_state;
            private String pay_tel;
            private String phone_num;
            private String province;
            private String qq;
            private String realname;
            private String sex;
            private String shipping_address;
            private String sms_tel;
            /**
             * A String here while the outer CommentGrowModel keeps its state as an int; the same
             * shadowing applies, so CommentGrowModel.this.state reaches the outer one.
             */
            private String state;
            private String tel;
            private String towns;
            private String type;
            private String wx_openid;
            private String zip_code;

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

            /**
             * Takes a String to match this class's field, so DataEntity's int add_time_i needs
             * String.valueOf before it can be passed here.
             */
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

            /**
             * Getters from here on return the stored references unchanged; none substitutes a
             * default for null.
             */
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

            /**
             * account has no link to DataEntity's account_id, and nothing in these classes keeps
             * the two equal.
             */
            public String getAccount() {
                return account;
            }
        }
    }
}
