/*
 * Holds a nested record made of a status string and message, a total count, one TeacherBean and
 * one KidBean of counters, and a list of DataBean entries. Each DataBean carries a date, a flag
 * pair and its own list of SignDataBean records, and each SignDataBean carries Res and Comment
 * lists. Every type is a passive holder with paired getters and setters and no logic, so nothing
 * is validated, converted or derived, and whatever is set is returned unchanged. All classes
 * implement Serializable, so the whole tree can be written out as one object graph from the top
 * object down.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves state, msg, teacher, kid and
 * data null and total 0 until setters run; callers must treat every reference here as possibly
 * null.
 */
public class HomeSignListNewModel implements Serializable {

    /**
     * state is a String here, while HomeSignSteadListModel in the same package holds an int state,
     * so code handling both models must compare the two differently.
     */
    private String state;
    private String msg;
    /**
     * total is stored apart from data and is never compared with or computed from data.size(), so
     * the two can disagree; for example, after setTotal(30) with a three-element list, getTotal
     * still returns 30.
     */
    private int total;
    private TeacherBean teacher;
    private KidBean kid;
    /**
     * setData stores the caller's list reference itself, so changes made through that list, or
     * through the one returned by getData, are seen by every holder of it; a list that was never
     * set reads as null, not as empty.
     */
    private List<DataBean> data;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public KidBean getKid() {
        return kid;
    }

    public void setKid(KidBean kid) {
        this.kid = kid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created as new HomeSignListNewModel.TeacherBean() without an
     * outer instance. Its counters are plain ints with no bounds checks, so negative values or
     * overflowed results from caller arithmetic pass through unchanged.
     */
    public static class TeacherBean implements Serializable {

        private String headerpic;
        private String sex;
        private String nickname;
        /**
         * Each int counter defaults to 0, so an unset count and an explicit 0 read the same; for
         * example, a TeacherBean whose setLate_num was never called returns 0 from getLate_num.
         */
        private int sign_in_num;
        private int sign_out_num;
        private int class_rank;
        private int qj_num;
        private int late_num;
        private int early_num;
        private int abs_num;

        public int getAbs_num() {
            return abs_num;
        }

        public void setAbs_num(int abs_num) {
            this.abs_num = abs_num;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSign_in_num() {
            return sign_in_num;
        }

        public void setSign_in_num(int sign_in_num) {
            this.sign_in_num = sign_in_num;
        }

        public int getSign_out_num() {
            return sign_out_num;
        }

        public void setSign_out_num(int sign_out_num) {
            this.sign_out_num = sign_out_num;
        }

        public int getClass_rank() {
            return class_rank;
        }

        public void setClass_rank(int class_rank) {
            this.class_rank = class_rank;
        }

        public int getQj_num() {
            return qj_num;
        }

        public void setQj_num(int qj_num) {
            this.qj_num = qj_num;
        }

        public int getLate_num() {
            return late_num;
        }

        public void setLate_num(int late_num) {
            this.late_num = late_num;
        }

        public int getEarly_num() {
            return early_num;
        }

        public void setEarly_num(int early_num) {
            this.early_num = early_num;
        }
    }

    /**
     * Mirrors TeacherBean's counters but holds name instead of nickname and adds dj_num; the two
     * classes share no supertype, so code handling both must treat them separately even where
     * their getters have the same names.
     */
    public static class KidBean implements Serializable {

        private String name;
        private String sex;
        private int abs_num;
        private String headerpic;
        private int sign_in_num;
        private int sign_out_num;
        private int class_rank;
        private int qj_num;
        private int late_num;
        private int dj_num;
        private int early_num;

        public int getAbs_num() {
            return abs_num;
        }

        public void setAbs_num(int abs_num) {
            this.abs_num = abs_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public int getSign_in_num() {
            return sign_in_num;
        }

        public void setSign_in_num(int sign_in_num) {
            this.sign_in_num = sign_in_num;
        }

        public int getSign_out_num() {
            return sign_out_num;
        }

        public void setSign_out_num(int sign_out_num) {
            this.sign_out_num = sign_out_num;
        }

        public int getClass_rank() {
            return class_rank;
        }

        public void setClass_rank(int class_rank) {
            this.class_rank = class_rank;
        }

        public int getQj_num() {
            return qj_num;
        }

        public void setQj_num(int qj_num) {
            this.qj_num = qj_num;
        }

        public int getLate_num() {
            return late_num;
        }

        public void setLate_num(int late_num) {
            this.late_num = late_num;
        }

        public int getDj_num() {
            return dj_num;
        }

        public void setDj_num(int dj_num) {
            this.dj_num = dj_num;
        }

        public int getEarly_num() {
            return early_num;
        }

        public void setEarly_num(int early_num) {
            this.early_num = early_num;
        }
    }

    /**
     * Groups entries under one date string with a flag and flag_msg pair. The date is kept as text
     * and never parsed, so any ordering or comparison of DataBean instances by date is left to the
     * caller. Each SignDataBean inside also has its own date field, and nothing here ties the two
     * together.
     */
    public static class DataBean implements Serializable {

        private String date;
        private String flag;
        private String flag_msg;
        /**
         * Like data on the outer class, this list is held by reference and reads null until
         * setSign_data runs.
         */
        private List<SignDataBean> sign_data;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlag_msg() {
            return flag_msg;
        }

        public void setFlag_msg(String flag_msg) {
            this.flag_msg = flag_msg;
        }

        public List<SignDataBean> getSign_data() {
            return sign_data;
        }

        public void setSign_data(List<SignDataBean> sign_data) {
            this.sign_data = sign_data;
        }

        /**
         * Static nested within DataBean, so it needs neither a DataBean nor a HomeSignListNewModel
         * instance to exist. Every field except sign_state and the two lists is a String,
         * including times and ids, so any numeric meaning must be parsed by the caller, who must
         * also handle null and non-numeric text.
         */
        public static class SignDataBean implements Serializable {

            private String supplement;
            private String date;
            private String teacher_id;
            private String headerpic;
            private String sex;
            private String name;
            private String state;
            private String kid_id;
            private String content;
            private String instead_man;
            private String start_time;
            /**
             * add_time and add_time_i, like sign_time and sign_time_i, are independent String
             * fields; setting one never updates its partner, so a caller that changes one must
             * decide separately what to do with the other.
             */
            private String add_time;
            private String instead_tel;
            private String confirm_pic;
            private String confirm_time;
            private String type;
            private String confirm_content;
            private String leave_len;
            private String id;
            private String add_time_i;
            private String end_time;
            private String parent_id;
            private String reply_time;
            private String account_id;
            private String need_confirm;
            private String need_photo;
            private String parent_name;
            private String parent_pic;
            private String parent_sex;
            private String sign_pic;
            private String categ;
            private String sign_time;
            private String sign_time_i;
            private String sign_card_no;
            private String teacher_name;
            private String teacher_pic;
            private String teacher_remark;
            private String teacher_sex;
            /**
             * res and comments are stored by reference and read null until set, so an empty list
             * and a list that was never set are different cases for callers that iterate them.
             */
            private List<Res> res;
            private List<Comment> comments;
            /**
             * The only int among this record's fields, so it reads 0 when never set, while the
             * String state field beside it reads null; the two are stored separately and neither
             * is derived from the other.
             */
            private int sign_state;


            public String getLeave_len() {
                return leave_len;
            }
            public void setLeave_len(String leave_len) {
                this.leave_len = leave_len;
            }
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
            public String getAdd_time_i() {
                return add_time_i;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getSign_time() {
                return sign_time;
            }

            public void setSign_time(String sign_time) {
                this.sign_time = sign_time;
            }

            public String getSign_time_i() {
                return sign_time_i;
            }

            public void setSign_time_i(String sign_time_i) {
                this.sign_time_i = sign_time_i;
            }

            public Object getSign_card_no() {
                return sign_card_no;
            }

            public void setSign_card_no(String sign_card_no) {
                this.sign_card_no = sign_card_no;
            }

            public String getSign_pic() {
                return sign_pic;
            }

            public void setSign_pic(String sign_pic) {
                this.sign_pic = sign_pic;
            }

            public String getCateg() {
                return categ;
            }

            public void setCateg(String categ) {
                this.categ = categ;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getSupplement() {
                return supplement;
            }

            public void setSupplement(String supplement) {
                this.supplement = supplement;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getKid_id() {
                return kid_id;
            }

            public void setKid_id(String kid_id) {
                this.kid_id = kid_id;
            }

            public String getTeacher_remark() {
                return teacher_remark;
            }

            public void setTeacher_remark(String teacher_remark) {
                this.teacher_remark = teacher_remark;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTeacher_pic() {
                return teacher_pic;
            }

            public void setTeacher_pic(String teacher_pic) {
                this.teacher_pic = teacher_pic;
            }

            public String getTeacher_sex() {
                return teacher_sex;
            }

            public void setTeacher_sex(String teacher_sex) {
                this.teacher_sex = teacher_sex;
            }

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getInstead_man() {
                return instead_man;
            }

            public void setInstead_man(String instead_man) {
                this.instead_man = instead_man;
            }

            public String getInstead_tel() {
                return instead_tel;
            }

            public void setInstead_tel(String instead_tel) {
                this.instead_tel = instead_tel;
            }

            public String getNeed_confirm() {
                return need_confirm;
            }

            public void setNeed_confirm(String need_confirm) {
                this.need_confirm = need_confirm;
            }

            public String getNeed_photo() {
                return need_photo;
            }

            public void setNeed_photo(String need_photo) {
                this.need_photo = need_photo;
            }

            public String getConfirm_pic() {
                return confirm_pic;
            }

            public void setConfirm_pic(String confirm_pic) {
                this.confirm_pic = confirm_pic;
            }

            public String getConfirm_time() {
                return confirm_time;
            }

            public void setConfirm_time(String confirm_time) {
                this.confirm_time = confirm_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getConfirm_content() {
                return confirm_content;
            }

            public void setConfirm_content(String confirm_content) {
                this.confirm_content = confirm_content;
            }

            public String getParent_name() {
                return parent_name;
            }

            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            public String getParent_pic() {
                return parent_pic;
            }

            public void setParent_pic(String parent_pic) {
                this.parent_pic = parent_pic;
            }

            public String getParent_sex() {
                return parent_sex;
            }

            public void setParent_sex(String parent_sex) {
                this.parent_sex = parent_sex;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getReply_time() {
                return reply_time;
            }

            public void setReply_time(String reply_time) {
                this.reply_time = reply_time;
            }

            public int getSign_state() {
                return sign_state;
            }

            public void setSign_state(int sign_state) {
                this.sign_state = sign_state;
            }

            public List<Res> getRes() {
                return res;
            }

            public void setRes(List<Res> res) {
                this.res = res;
            }

            public List<Comment> getComments() {
                return comments;
            }

            public void setComments(List<Comment> comments) {
                this.comments = comments;
            }

            /**
             * Declared as an inner class, not static, so each Res holds a hidden reference to the
             * SignDataBean it was created from and must be built as signData.new Res(). Because
             * SignDataBean is Serializable, serializing a Res also writes out that enclosing
             * record.
             */
            public class Res implements Serializable {
                private String res;

                public String getRes() {
                    return res;
                }

                public void setRes(String res) {
                    this.res = res;
                }
            }

            /**
             * Also an inner class of SignDataBean, with the same enclosing-instance rule as Res.
             * It stores leave_id and t_leave_id, and account_id and reply_to_account_id, as
             * separate Strings. None of them is checked against the enclosing record's id,
             * account_id or kid_id, so any link between a comment and its record exists only in
             * the values callers set.
             */
            public class Comment implements Serializable {
                private String id;
                private String account_id;
                private String add_time;
                private String content;
                private String kid_id;
                private String leave_id;
                private String reply_name;
                private String reply_to_account_id;
                private String reply_to_name;
                private String t_leave_id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getT_leave_id() {
                    return t_leave_id;
                }

                public void setT_leave_id(String t_leave_id) {
                    this.t_leave_id = t_leave_id;
                }

                public String getAccount_id() {
                    return account_id;
                }

                public void setAccount_id(String account_id) {
                    this.account_id = account_id;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getKid_id() {
                    return kid_id;
                }

                public void setKid_id(String kid_id) {
                    this.kid_id = kid_id;
                }

                public String getLeave_id() {
                    return leave_id;
                }

                public void setLeave_id(String leave_id) {
                    this.leave_id = leave_id;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public void setReply_name(String reply_name) {
                    this.reply_name = reply_name;
                }

                public String getReply_to_account_id() {
                    return reply_to_account_id;
                }

                public void setReply_to_account_id(String reply_to_account_id) {
                    this.reply_to_account_id = reply_to_account_id;
                }

                public String getReply_to_name() {
                    return reply_to_name;
                }

                public void setReply_to_name(String reply_to_name) {
                    this.reply_to_name = reply_to_name;
                }
            }
        }
    }
}
