package com.velneto.model.home.sign;

import java.io.Serializable;

/** Reply of approving or refusing a leave. */
public class HomePermitLeaveModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
