package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/** Reply of a list of users: the user's friends, a label's friends or a chat group's members. */
public class UserFriendModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A user (type 1 teacher, 2 parent); in a group, nickname is the one set for the group when there is one. */
    public static class DataBean implements Serializable {
        private String id;
        private String account;
        private String nickname;
        private String easemob_username;
        private String headerpic;
        private int type;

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
    }
}
