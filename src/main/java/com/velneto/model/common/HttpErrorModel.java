/*
 * Holds an HTTP reply's message, data and state as strings. It also has three marker substrings
 * for recognising reply bodies and a factory for a generic failure.
 */
package com.velneto.model.common;

public class HttpErrorModel {
    /**
     * Two forms of a 200 state: a numeric value anywhere in the text, or a quoted string as the
     * object's first key.
     */
    public static final String HTTP_ERROR_CONTAINS_STR = "\"state\":200";
    public static final String HTTP_ERROR_CONTAINS_STR2 ="{\"state\":\"200\"";
    public static final  String HTTP_ERROR_CONTAINS_STR3 ="{\"appurl\"";
    private String msg;
    private String data;
    private String state;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public HttpErrorModel(String msg, String data, String state) {
        this.msg = msg;
        this.data = data;
        this.state = state;
    }

    /**
     * Fallback model with a network-error message, empty data, and state "500" stored as text.
     */
    public static HttpErrorModel createError() {
        return new HttpErrorModel("网络异常", "", "500");
    }
}
