package com.velneto.model.common;

/** What to share; only the URL is used. */
public class ShareModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
