/*
 * Holds one task as a tree: the outer object wraps a single DataBean, which lists HandsBean and
 * HomeResBean entries, and each HandsBean in turn holds an AccountBean, ResBean entries and
 * CommentList entries. Every class here has getters only, so values arrive through reflection or
 * Java deserialization and are null until then. Because every nested class is Serializable, the
 * whole tree can be written out with the outer object. If any List field holds a list class that
 * is not Serializable, that write fails with NotSerializableException.
 */
package com.velneto.model.home.course;

import java.io.Serializable;
import java.util.List;

/** Reply of one parenting task with the handed-in homework. */
public class ParentingTaskInfoModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String add_time;
        private String adder_id;
        private String content;
        private String handnums;
        /**
         * hands and handnums are separate fields, and nothing here keeps the count in step with
         * the list, so a list of 3 entries can sit beside a handnums of any value.
         */
        private List<HandsBean> hands;
        private List<HomeResBean> home_res;
        /**
         * kidnums and handnums are strings. Integer.parseInt turns "12" into 12, but it throws
         * NumberFormatException on null or empty text.
         */
        private String kidnums;
        private String teacher_name;
        private String teacher_pic;
        private String title;

        public String getAdd_time() {
            return add_time;
        }

        public String getAdder_id() {
            return adder_id;
        }

        public String getContent() {
            return content;
        }

        public String getHandnums() {
            return handnums;
        }

        public List<HandsBean> getHands() {
            return hands;
        }

        public List<HomeResBean> getHome_res() {
            return home_res;
        }

        public String getKidnums() {
            return kidnums;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_pic() {
            return teacher_pic;
        }

        public String getTitle() {
            return title;
        }

        /**
         * This is a different type from HandsBean.ResBean and from
         * ParentingTaskModel.DataBean.ResBean, despite the close names, so code that uses more
         * than one of them needs qualified names.
         */
        public static class HomeResBean implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }

        /** One handed-in homework. */
        public static class HandsBean implements Serializable {
            private AccountBean account;
            private String add_time_i;
            /**
             * comment is a single string, while comments holds a list of CommentList entries, and
             * the two are filled independently.
             */
            private String comment;
            private List<CommentList> comments;
            private String hand_content;
            private String homework_id;
            private String id;
            private List<ResBean> res;
            private String score;
            private String state;

            public AccountBean getAccount() {
                return account;
            }

            public String getAdd_time_i() {
                return add_time_i;
            }

            public String getComment() {
                return comment;
            }

            public List<CommentList> getComments() {
                return comments;
            }

            public String getHand_content() {
                return hand_content;
            }

            public String getHomework_id() {
                return homework_id;
            }

            public String getId() {
                return id;
            }

            public List<ResBean> getRes() {
                return res;
            }

            public String getScore() {
                return score;
            }

            public String getState() {
                return state;
            }

            /**
             * It has the same two fields as the notice list entry classes but is a separate type,
             * so one cannot be passed where the other is expected.
             */
            public static class AccountBean implements Serializable {
                private String headerpic;
                private String nickname;

                public String getHeaderpic() {
                    return headerpic;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            public static class ResBean implements Serializable {
                private String res;
                /**
                 * res_len is text like every other field here and must be parsed before any
                 * arithmetic.
                 */
                private String res_len;

                public String getRes() {
                    return res;
                }

                public String getRes_len() {
                    return res_len;
                }
            }

            /**
             * Unlike its siblings it has no Bean suffix, so refer to it as HandsBean.CommentList.
             */
            public static class CommentList implements Serializable {
                private String account_id;
                private String content;
                private String id;
                private String reply_name;
                private String reply_to_account_id;
                private String reply_to_name;
                private String replyer_type;

                public String getAccount_id() {
                    return account_id;
                }

                public String getContent() {
                    return content;
                }

                public String getId() {
                    return id;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public String getReply_to_account_id() {
                    return reply_to_account_id;
                }

                public String getReply_to_name() {
                    return reply_to_name;
                }

                public String getReplyer_type() {
                    return replyer_type;
                }
            }
        }
    }
}
