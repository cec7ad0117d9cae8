/*
 * Holds friend search results: msg and state strings plus a list of DataBean accounts, each with
 * id, account, nickname, chat username, picture, type and a flag.
 */
package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/** Reply of a friend search: the accounts found. */
public class SearchListModel implements Serializable {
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
     * Returns the shared list, or null when it was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /** An account (type 1 teacher, 2 parent); flag 1 when it is already a friend. */
    public static class DataBean implements Serializable {
        private String id;
        private String account;
        private String nickname;
        private String easemob_username;
        private String headerpic;
        /**
         * type and flag are primitive ints and default to 0. An unset flag therefore reads as not
         * yet a friend, and an unset type matches neither documented value.
         */
        private int type;
        private int flag;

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

        public int getFlag() {
            return flag;
        }
    }
}
