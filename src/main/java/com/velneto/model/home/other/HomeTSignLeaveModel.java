/*
 * Holds a TeacherInfo with a nickname and picture, plus DataEntity requests, each with ResEntity
 * files and Comments replies. Every class has getters only, so values arrive through reflection or
 * deserialization and stay null until then. Because every class down the tree is Serializable, the
 * whole tree can be written out with the outer object.
 */
package com.velneto.model.home.other;

import java.io.Serializable;
import java.util.List;

/** Reply of the teacher's own leave requests. */
public class HomeTSignLeaveModel implements Serializable {
    private List<DataEntity> data;
    private TeacherInfo teacher_info;

    public List<DataEntity> getData() {
        return data;
    }

    public TeacherInfo getTeacher_info() {
        return teacher_info;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String content;
        /**
         * add_time, start_time, end_time and leave_len are all strings. leave_len is kept
         * separately, and nothing here ties it to the gap between start_time and end_time.
         */
        private String add_time;
        private String start_time;
        private String end_time;
        private String leave_len;
        /**
         * state is text, so compare it with equals rather than ==.
         */
        private String state;
        private List<ResEntity> res;
        private List<Comments> comments;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLeave_len() {
            return leave_len;
        }

        public String getState() {
            return state;
        }

        public List<ResEntity> getRes() {
            return res;
        }

        public List<Comments> getComments() {
            return comments;
        }

        /**
         * ResEntity and Comments use Entity-style names, unlike the Bean names in the course
         * models, but they are plain holders in the same way.
         */
        public static class ResEntity implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }

        public static class Comments implements Serializable {
            private String id;
            /**
             * t_leave_id is kept on each comment, and nothing here checks that it matches the id
             * of the DataEntity holding that comment.
             */
            private String t_leave_id;
            private String account_id;
            private String reply_name;
            private String reply_to_account_id;
            private String reply_to_name;
            private String content;

            public String getId() {
                return id;
            }

            public String getT_leave_id() {
                return t_leave_id;
            }

            public String getAccount_id() {
                return account_id;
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

            public String getContent() {
                return content;
            }
        }
    }

    public static class TeacherInfo implements Serializable {
        private String nickname;
        private String headerpic;

        public String getNickname() {
            return nickname;
        }

        public String getHeaderpic() {
            return headerpic;
        }
    }
}
