package com.velneto.model.message;

import java.io.Serializable;

/** Reply of adding a friend label. */
public class AddLabelModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
