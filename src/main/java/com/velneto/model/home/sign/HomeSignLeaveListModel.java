/*
 * Holds kids' leave requests as a list of DataEntity items. Each item nests the kid's info, a list
 * of attached resources and a list of comment threads. Every nested type implements Serializable,
 * so a whole DataEntity, with its lists, can be serialized in one piece.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of the kids' leave requests. */
public class HomeSignLeaveListModel implements Serializable {
    /**
     * The items use the name DataEntity, not the DataBean name used by the sibling models.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private KidInfoEntity kid_info;
        private String content;
        private String add_time;
        private String start_time;
        private String end_time;
        /**
         * leave_len is a String; it is not computed from start_time and end_time here, so the two
         * can disagree.
         */
        private String leave_len;
        /**
         * state is kept as text; callers compare strings, not numbers.
         */
        private String state;
        /**
         * Either list may be null when unset, so iterating it needs a null check.
         */
        private List<ResEntity> res;
        private List<Comments> comments;

        public String getId() {
            return id;
        }

        public KidInfoEntity getKid_info() {
            return kid_info;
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
         * Name and picture of the kid who asked for leave.
         */
        public static class KidInfoEntity implements Serializable {
            private String name;
            private String headerpic;

            public String getName() {
                return name;
            }

            public String getHeaderpic() {
                return headerpic;
            }
        }

        /**
         * One attached resource, held as a single string.
         */
        public static class ResEntity implements Serializable {
            private String res;

            public String getRes() {
                return res;
            }
        }

        /**
         * One comment on a leave. It holds the ids of the leave, the author account and the
         * replied-to account, plus both display names and the text.
         */
        public static class Comments implements Serializable {
            private String id;
            private String leave_id;
            private String account_id;
            private String reply_name;
            /**
             * The reply_to fields may be empty or null for a comment that answers no one.
             */
            private String reply_to_account_id;
            private String reply_to_name;
            private String content;

            public String getId() {
                return id;
            }

            public String getLeave_id() {
                return leave_id;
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
}
