/*
 * Holds one kid's day as a single DataBean. It carries the list of sign records and one remarks
 * object. All nested types are Serializable, so records and remark serialize together.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of a kid's sign records and teacher remark for a day. */
public class HomeSignStudentInfoModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Either part can be null on its own, so an empty day may come with no list or no remarks
         * object.
         */
        private List<AttendancesBean> attendances;
        private RemarksBean remarks;

        public List<AttendancesBean> getAttendances() {
            return attendances;
        }

        public RemarksBean getRemarks() {
            return remarks;
        }

        /**
         * One sign record. categ tells the kind of record and policy_id refers to a rule. The time
         * and picture are strings, and the record's own date field is kept apart from the remark's
         * date.
         */
        public static class AttendancesBean implements Serializable {
            private String id;
            private String date;
            private String categ;
            private String policy_id;
            /**
             * sign_time and sign_pic may be null or empty for a record without a swipe.
             */
            private String sign_time;
            private String sign_pic;

            public String getId() {
                return id;
            }

            public String getDate() {
                return date;
            }

            public String getCateg() {
                return categ;
            }

            public String getPolicy_id() {
                return policy_id;
            }

            public String getSign_time() {
                return sign_time;
            }

            public String getSign_pic() {
                return sign_pic;
            }
        }

        /**
         * The teacher's remark with its date, as one object rather than a list.
         */
        public static class RemarksBean implements Serializable {
            private String date;
            private String teacher_remark;

            public String getDate() {
                return date;
            }

            public String getTeacher_remark() {
                return teacher_remark;
            }
        }
    }
}
