package com.velneto.model.home.course;

import java.io.Serializable;

/** Reply of deleting a parenting task. */
public class DelTaskModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
