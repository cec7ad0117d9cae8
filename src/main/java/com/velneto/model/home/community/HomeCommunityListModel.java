/*
 * A page of posts with islast and refreshtime; each post carries its comments, praises and
 * attached resources as nested lists. Every nested class is Serializable, as it must be for a post
 * to go into an Intent or Bundle, since serializing walks all referenced objects. On a post only
 * the counts, the lists and state have setters, so those are the parts a caller can change after
 * the reply is read.
 */
package com.velneto.model.home.community;

import java.io.Serializable;
import java.util.List;

/** Reply of the community list (also the class album). */
public class HomeCommunityListModel implements Serializable {
    private List<DataBean> data;
    /**
     * An int, so it reads 0 when never set; refreshtime stays text.
     */
    private int islast;
    private String refreshtime;

    public List<DataBean> getData() {
        return data;
    }

    public int getIslast() {
        return islast;
    }

    public String getRefreshtime() {
        return refreshtime;
    }

    /** One post; carried to the detail screen as an Intent extra. */
    public static class DataBean implements Serializable {
        private String account_id;
        private String add_time;
        /**
         * add_time and add_time_i are separate fields; nothing here derives one from the other.
         */
        private String add_time_i;
        private String categ;
        private String class_name;
        /**
         * Reads null until set, so check it before iterating.
         */
        private List<CommentBean> comment;
        /**
         * commentnum is a separate count that setComment does not update, so a caller that changes
         * the list must set the count too.
         */
        private int commentnum;
        private String content;
        private String headerpic;
        private String id;
        /**
         * An int flag kept under the name as it stands; with a getter only, it cannot be changed
         * through this class.
         */
        private int is_peaise;
        private String music_name;
        private String music_url;
        private String nickname;
        /**
         * post_type and categ are plain text, and nothing here restricts their values.
         */
        private String post_type;
        /**
         * The same rule as for comment applies: setPraise leaves praisenum unchanged, so both must
         * be set together.
         */
        private List<PraiseBean> praise;
        private int praisenum;
        /**
         * A read-only list of attached resources, each ResBean holding one path string.
         */
        private List<ResBean> res;
        private String share_url;
        /**
         * Has a setter, unlike most fields of a post, so a caller can update a post's state in
         * place.
         */
        private int state;

        public String getAccount_id() {
            return account_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public String getCateg() {
            return categ;
        }

        public String getClass_name() {
            return class_name;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public int getCommentnum() {
            return commentnum;
        }

        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }

        public String getContent() {
            return content;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getId() {
            return id;
        }

        public int getIs_peaise() {
            return is_peaise;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPost_type() {
            return post_type;
        }

        public List<PraiseBean> getPraise() {
            return praise;
        }

        public void setPraise(List<PraiseBean> praise) {
            this.praise = praise;
        }

        public int getPraisenum() {
            return praisenum;
        }

        public void setPraisenum(int praisenum) {
            this.praisenum = praisenum;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * One comment with its writer's details and the account it replies to. Every field has a
         * setter, so a comment can be built on the device and added to a post's list.
         */
        public static class CommentBean implements Serializable {
            private String account_id;
            private String add_time;
            private String add_time_i;
            private String content;
            private String easemob_username;
            private String headerpic;
            private String id;
            private String nickname;
            /**
             * The reply_to fields are set independently of account_id; nothing here links them.
             */
            private String reply_to_account_id;
            private String reply_to_nickname;
            private String replyer_type;
            private String reply_to_easemob_username;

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

            public String getAdd_time_i() {
                return add_time_i;
            }

            public void setAdd_time_i(String add_time_i) {
                this.add_time_i = add_time_i;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getEasemob_username() {
                return easemob_username;
            }

            public void setEasemob_username(String easemob_username) {
                this.easemob_username = easemob_username;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public void setHeaderpic(String headerpic) {
                this.headerpic = headerpic;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getReply_to_account_id() {
                return reply_to_account_id;
            }

            public void setReply_to_account_id(String reply_to_account_id) {
                this.reply_to_account_id = reply_to_account_id;
            }

            public String getReply_to_nickname() {
                return reply_to_nickname;
            }

            public void setReply_to_nickname(String reply_to_nickname) {
                this.reply_to_nickname = reply_to_nickname;
            }

            public String getReplyer_type() {
                return replyer_type;
            }

            public void setReplyer_type(String replyer_type) {
                this.replyer_type = replyer_type;
            }

            public void setReply_to_easemob_username(String reply_to_easemob_username) {
                this.reply_to_easemob_username = reply_to_easemob_username;
            }
        }

        /**
         * One praise entry with account_id, nickname, replyer_type and easemob_username, each
         * settable, so an entry can be built on the device and put in a list passed to setPraise.
         */
        public static class PraiseBean implements Serializable {
            private String account_id;
            private String nickname;
            private String replyer_type;
            private String easemob_username;

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getReplyer_type() {
                return replyer_type;
            }

            public void setReplyer_type(String replyer_type) {
                this.replyer_type = replyer_type;
            }

            public void setEasemob_username(String easemob_username) {
                this.easemob_username = easemob_username;
            }
        }

        /** One attached picture or video path. */
        public static class ResBean implements Serializable {
            /**
             * No setter exists, so the path is fixed once the object is filled.
             */
            private String res;

            public String getRes() {
                return res;
            }
        }
    }
}
