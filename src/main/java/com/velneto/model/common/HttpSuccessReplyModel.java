package com.velneto.model.common;

import java.io.Serializable;

/** Success reply to a reply or approval. */
public class HttpSuccessReplyModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
