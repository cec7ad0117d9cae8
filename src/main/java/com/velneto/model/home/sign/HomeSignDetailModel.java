/*
 * Holds one status-plus-payload record: an int state and a msg string at the top, and a data
 * object that groups three optional records named daijie, sign and qingjia. Every type here is a
 * mutable holder whose fields start null (or 0) and are filled only through setters and read back
 * through getters; nothing is parsed, validated or derived. The nested types are non-static inner
 * classes, so a DaijieEntity, SignEntity or QingjiaEntity can only be created through an existing
 * DataEntity, which in turn needs an enclosing HomeSignDetailModel. Because all of them implement
 * Serializable, serializing any inner object also writes out the objects that enclose it.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * renaming a field changes it, and instances serialized before that change then fail to
 * deserialize.
 */
public class HomeSignDetailModel implements Serializable{

    private String msg;
    /**
     * Null until setData is called; check it before reaching daijie, sign or qingjia, since each
     * step of that chain can be null.
     */
    private DataEntity data;
    /**
     * Defaults to 0 when never set, so a caller cannot tell an unset state from an explicit 0.
     */
    private int state;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes to that DataEntity show
     * through this model.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Accepts any int; no range of valid states is enforced here.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns whatever was last set, including null; no default text is supplied.
     */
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
     * Being a non-static inner class, it is created as model.new DataEntity() and carries a hidden
     * reference to that model; serializing it therefore also serializes the enclosing
     * HomeSignDetailModel.
     */
    public class DataEntity implements Serializable {
        /**
         * The three parts are independent: any of them may be null, and nothing keeps their kid_id
         * or id values in agreement.
         */
        private DaijieEntity daijie;
        private SignEntity sign;
        private QingjiaEntity qingjia;

        /**
         * Each setter in these nested types only assigns: no null check, trimming or conversion,
         * so passing null simply clears the field.
         */
        public void setDaijie(DaijieEntity daijie) {
            this.daijie = daijie;
        }

        public void setSign(SignEntity sign) {
            this.sign = sign;
        }

        public void setQingjia(QingjiaEntity qingjia) {
            this.qingjia = qingjia;
        }

        /**
         * Returns null when no daijie record was set, so check before calling its getters.
         */
        public DaijieEntity getDaijie() {
            return daijie;
        }

        public SignEntity getSign() {
            return sign;
        }

        public QingjiaEntity getQingjia() {
            return qingjia;
        }

        /**
         * Must be built from a DataEntity instance, e.g. data.new DaijieEntity(); it then holds a
         * hidden link to that DataEntity and through it to the outer model, and both are written
         * out if this object is serialized.
         */
        public class DaijieEntity implements Serializable {
            /**
             * Every field is a String, including flags, ids and times, so callers compare with
             * equals and convert to numbers or dates themselves.
             */
            private String del_flag;
            private String need_photo;
            private String level;
            private String teacher_id;
            private String class_id;
            private String confirm_pic;
            private String sort;
            private String type;
            private String content;
            private String confirm_time;
            private String need_confirm;
            private String account_id;
            private String add_time_i;
            private String instead_tel;
            private String confirm_content;
            private String instead_man;
            private String kindergarten_id;
            private String kid_id;
            private String id;
            /**
             * A String here, unlike the int state of the outer model; the two are separate fields
             * and this code never synchronizes them.
             */
            private String state;
            /**
             * Stored separately from add_time_i; this class never derives one from the other.
             */
            private String add_time;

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

            /**
             * Declared after the other setters but behaves like them; the order of setter calls
             * does not matter because no setter reads another field.
             */
            public void setConfirm_content(String confirm_content) {
                this.confirm_content = confirm_content;
            }

            /**
             * Getters hand back the stored String directly; since String is immutable, callers
             * cannot change the field through the returned value.
             */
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
        }

        /**
         * Built through a DataEntity instance like the other nested types. Sign-in and sign-out
         * details are kept as parallel groups of time, picture, card number and gate id and
         * number, with nothing checking that a sign-out value exists or comes after the sign-in
         * one.
         */
        public class SignEntity implements Serializable {
            /**
             * Gate id and gate number are two separate strings for each direction; neither is
             * looked up from the other.
             */
            private String sign_in_safe_gate_id;
            private String sign_in_safe_gate_no;
            private String sign_out_time;
            private String sign_in_pic;
            private String sign_out_safe_gate_no;
            private String sign_out_safe_gate_id;
            private String teacher_remark;
            private String parent_id;
            private String sign_in_card_no;
            private String sign_out_card_no;
            private String supplement;
            private String sign_in_time;
            /**
             * kid_id and id here are independent of the same-named fields in DaijieEntity and
             * QingjiaEntity; changing one does not update the others.
             */
            private String kid_id;
            private String id;
            private String add_time;
            private String sign_out_pic;

            public void setSign_in_safe_gate_id(String sign_in_safe_gate_id) {
                this.sign_in_safe_gate_id = sign_in_safe_gate_id;
            }

            public void setSign_in_safe_gate_no(String sign_in_safe_gate_no) {
                this.sign_in_safe_gate_no = sign_in_safe_gate_no;
            }

            public void setSign_out_time(String sign_out_time) {
                this.sign_out_time = sign_out_time;
            }

            public void setSign_in_pic(String sign_in_pic) {
                this.sign_in_pic = sign_in_pic;
            }

            public void setSign_out_safe_gate_no(String sign_out_safe_gate_no) {
                this.sign_out_safe_gate_no = sign_out_safe_gate_no;
            }

            public void setSign_out_safe_gate_id(String sign_out_safe_gate_id) {
                this.sign_out_safe_gate_id = sign_out_safe_gate_id;
            }

            public void setTeacher_remark(String teacher_remark) {
                this.teacher_remark = teacher_remark;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public void setSign_in_card_no(String sign_in_card_no) {
                this.sign_in_card_no = sign_in_card_no;
            }

            public void setSign_out_card_no(String sign_out_card_no) {
                this.sign_out_card_no = sign_out_card_no;
            }

            public void setSupplement(String supplement) {
                this.supplement = supplement;
            }

            public void setSign_in_time(String sign_in_time) {
                this.sign_in_time = sign_in_time;
            }

            public void setKid_id(String kid_id) {
                this.kid_id = kid_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setSign_out_pic(String sign_out_pic) {
                this.sign_out_pic = sign_out_pic;
            }

            public String getSign_in_safe_gate_id() {
                return sign_in_safe_gate_id;
            }

            public String getSign_in_safe_gate_no() {
                return sign_in_safe_gate_no;
            }

            public String getSign_out_time() {
                return sign_out_time;
            }

            public String getSign_in_pic() {
                return sign_in_pic;
            }

            public String getSign_out_safe_gate_no() {
                return sign_out_safe_gate_no;
            }

            public String getSign_out_safe_gate_id() {
                return sign_out_safe_gate_id;
            }

            public String getTeacher_remark() {
                return teacher_remark;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getSign_in_card_no() {
                return sign_in_card_no;
            }

            public String getSign_out_card_no() {
                return sign_out_card_no;
            }

            public String getSupplement() {
                return supplement;
            }

            public String getSign_in_time() {
                return sign_in_time;
            }

            public String getKid_id() {
                return kid_id;
            }

            public String getId() {
                return id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getSign_out_pic() {
                return sign_out_pic;
            }
        }

        /**
         * Created via a DataEntity like its siblings. start_time and end_time are two free-form
         * strings; the class does not check that both are set or that the end follows the start.
         */
        public class QingjiaEntity implements Serializable {
            /**
             * Shares many field names with DaijieEntity, such as del_flag, level, class_id, sort,
             * content and state, but is a distinct type, so values are neither shared nor
             * convertible between them.
             */
            private String del_flag;
            private String level;
            private String class_id;
            private String end_time;
            private String sort;
            private String content;
            private String start_time;
            private String account_id;
            private String add_time_i;
            private String kindergarten_id;
            private String kid_id;
            private String id;
            private String state;
            private String add_time;

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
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

            /**
             * Each getter returns null for a field whose setter was never called.
             */
            public String getDel_flag() {
                return del_flag;
            }

            public String getLevel() {
                return level;
            }

            public String getClass_id() {
                return class_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getSort() {
                return sort;
            }

            public String getContent() {
                return content;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getAccount_id() {
                return account_id;
            }

            public String getAdd_time_i() {
                return add_time_i;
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
        }
    }
}
