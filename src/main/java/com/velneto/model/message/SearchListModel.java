package com.velneto.model.message;

import java.io.Serializable;

/** Reply of a friend search. */
public class SearchListModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
