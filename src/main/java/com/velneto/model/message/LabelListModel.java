package com.velneto.model.message;

import java.io.Serializable;

/** Reply of the friend labels. */
public class LabelListModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
