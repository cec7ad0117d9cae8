/*
 * Holds the signed-in teacher parsed from the login reply: the session token beside a DataBean of
 * profile fields. The token and the editable profile fields (password, names, picture, sex,
 * birthday, phones, card number, address) have setters, so a loaded copy can be changed in place.
 * Job, the kindergarten pair, the chat username and the push id have getters only. The presenters
 * in this code read getToken, getData().getId() and getData().getKindergarten_id() to sign their
 * requests.
 */
package com.velneto.model.user;

import java.io.Serializable;

/** The signed-in teacher: login reply, kept in LebaoDataBase. */
public class UserInfoModel implements Serializable {
    /**
     * The presenters that load this object send it as the token parameter. It sits beside data
     * rather than inside it, so it is read with getToken(), not getData().
     */
    private String token;
    /**
     * The teacher's profile, from which the presenters take the account id and the kindergarten
     * id.
     */
    private DataBean data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Sent as account_id by HomeKidPlayPresenter.report and by
         * HomePresenter.getLaunchConfMaits.
         */
        private String id;
        private String account;
        private String password;
        private String nickname;
        private String realname;
        private String headerpic;
        private String sex;
        private String birthday;
        private String tel;
        private String sms_tel;
        private String card_no;
        private String contact_address;
        private String job;
        /**
         * Sent as kindergarten_id by HomeKidPlayPresenter and by HomePresenter.getLaunchConf.
         */
        private String kindergarten_id;
        private String kindergarten_name;
        /**
         * The same user's name on the Easemob chat service, the field that UserFriendModel also
         * carries.
         */
        private String easemob_username;
        private String jpush_id;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getSms_tel() {
            return sms_tel;
        }

        public void setSms_tel(String sms_tel) {
            this.sms_tel = sms_tel;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getContact_address() {
            return contact_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public String getJob() {
            return job;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public String getJpush_id() {
            return jpush_id;
        }
    }
}
