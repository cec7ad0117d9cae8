package com.velneto.model.home.mail;

import java.io.Serializable;

/** Result of replying to a mailbox letter. */
public class HomeMailAddModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
