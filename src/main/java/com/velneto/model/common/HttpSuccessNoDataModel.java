/*
 * Holds only the msg and state text of a reply; either field reads null if it is never assigned.
 */
package com.velneto.model.common;

import java.io.Serializable;

/** Success reply that carries no data. */
public class HttpSuccessNoDataModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
