package com.velneto.model.home.sign;

import java.io.Serializable;

/** Reply of confirming a pick-up by someone else. */
public class HomeReplaceIsOkModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
