package com.velneto.model.message;

import java.io.Serializable;

/** Reply of a chat group's details. */
public class GroupDetailModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
