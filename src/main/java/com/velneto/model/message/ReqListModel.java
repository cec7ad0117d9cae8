/*
 * Holds incoming friend requests: msg and state strings plus a list of DataBean entries. Each
 * entry joins the request's own id, remark and time with the sender's account fields.
 */
package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/** Reply of the friend requests sent to the user, newest first. */
public class ReqListModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns the list in the order it was received; nothing here sorts it.
     */
    public List<DataBean> getData() {
        return data;
    }

    /** One request: who sent it (their account; type 1 teacher, 2 parent), its id, remark and time. */
    public static class DataBean implements Serializable {
        /**
         * req_id identifies the request itself, while id is the sender's id; the two must not be
         * mixed up when acting on a request.
         */
        private String req_id;
        private String id;
        private String account;
        private String nickname;
        /**
         * easemob_username is the sender's chat username, kept apart from account and nickname.
         */
        private String easemob_username;
        private String headerpic;
        /**
         * type is a primitive int, so it reads as 0 when unset, which is neither of the two
         * documented values.
         */
        private int type;
        private String remark;
        private String add_time;

        public String getReq_id() {
            return req_id;
        }

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getEasemob_username() {
            return easemob_username;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public int getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
