/*
 * Holds the result of sending a letter as two strings, msg and state, with no setters.
 */
package com.velneto.model.home.other;

import java.io.Serializable;

/** Reply of sending a mailbox letter. */
public class HomeMailSendModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
