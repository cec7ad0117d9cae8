/*
 * Holds a push notification as a mutable bean with setters, so code can build it field by field
 * and then store it. Being Serializable, a whole list of these can be written to and read back
 * from a cache.
 */
package com.velneto.model.message;

import java.io.Serializable;

/** A received push notification, kept in the per-user message cache. */
public class JPushModel implements Serializable {
    /**
     * Only a setter exists for notifactionId; there is no getter.
     */
    private int notifactionId;
    private String title;
    private String content;
    private String date;
    /**
     * read is a primitive boolean, so a new instance counts as unread until setRead(true) is
     * called.
     */
    private boolean read;
    /**
     * code, res and flag are free strings kept as given.
     */
    private String code;
    private String res;
    private String flag;

    public void setNotifactionId(int notifactionId) {
        this.notifactionId = notifactionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    /**
     * Like notifactionId, flag has a setter and no getter.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
