package com.velneto.model.more;

import java.io.Serializable;

/** Reply of the user friend request. */
public class UserFriendModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
