/*
 * Holds the result of confirming a reminder as two strings, msg and state, read only through
 * getters.
 */
package com.velneto.model.home.other;

import java.io.Serializable;

/** Reply of confirming a reminder. */
public class HomeConfirmRemindModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
