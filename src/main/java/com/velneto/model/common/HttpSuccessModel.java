package com.velneto.model.common;

import java.io.Serializable;

/** Plain success reply: the message and, for adds, the new record id. */
public class HttpSuccessModel implements Serializable {
    private String msg;
    private String state;
    private String id;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public String getId() {
        return id;
    }
}
