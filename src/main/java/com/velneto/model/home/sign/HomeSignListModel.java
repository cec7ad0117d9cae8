/*
 * Holds a status-plus-payload record whose payload is a list of entries, each pairing a date
 * string with an optional sign record. All types are mutable holders filled through setters and
 * read through getters, with no parsing or checks. The nested types are non-static inner classes,
 * so each entry needs an enclosing HomeSignListModel and each sign record needs an enclosing
 * entry.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

public class HomeSignListModel implements Serializable{

    private String msg;
    /**
     * Null until set; the given List is kept as is, not copied. Serializing the model succeeds
     * only if the actual List implementation is Serializable.
     */
    private List<DataEntity> data;
    /**
     * Defaults to 0 when never set.
     */
    private int state;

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
     * A separate class from HomeSignDetailModel.DataEntity despite the same simple name; created
     * as model.new DataEntity() and tied to that model.
     */
    public class DataEntity implements Serializable {
        private SignEntity sign;
        /**
         * Kept beside sign but never checked against it; an entry may carry a date with a null
         * sign.
         */
        private String date;

        public void setSign(SignEntity sign) {
            this.sign = sign;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public SignEntity getSign() {
            return sign;
        }

        public String getDate() {
            return date;
        }

        /**
         * Holds only eight sign fields, with no gate, kid or parent fields, so it is not
         * interchangeable with the SignEntity in HomeSignDetailModel.
         */
        public class SignEntity implements Serializable {
            private String sign_in_card_no;
            private String sign_out_card_no;
            private String sign_in_time;
            private String id;
            private String add_time;
            private String sign_out_time;
            private String sign_in_pic;
            private String sign_out_pic;

            public void setSign_in_card_no(String sign_in_card_no) {
                this.sign_in_card_no = sign_in_card_no;
            }

            public void setSign_out_card_no(String sign_out_card_no) {
                this.sign_out_card_no = sign_out_card_no;
            }

            public void setSign_in_time(String sign_in_time) {
                this.sign_in_time = sign_in_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setSign_out_time(String sign_out_time) {
                this.sign_out_time = sign_out_time;
            }

            public void setSign_in_pic(String sign_in_pic) {
                this.sign_in_pic = sign_in_pic;
            }

            public void setSign_out_pic(String sign_out_pic) {
                this.sign_out_pic = sign_out_pic;
            }

            public String getSign_in_card_no() {
                return sign_in_card_no;
            }

            public String getSign_out_card_no() {
                return sign_out_card_no;
            }

            public String getSign_in_time() {
                return sign_in_time;
            }

            public String getId() {
                return id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getSign_out_time() {
                return sign_out_time;
            }

            public String getSign_in_pic() {
                return sign_in_pic;
            }

            public String getSign_out_pic() {
                return sign_out_pic;
            }
        }
    }
}
