package com.velneto.model.home.online;

import java.io.Serializable;

/** Online state of one camera; position is the list row it was asked for (-1: the one about to play). */
public class CameraInfoModel implements Serializable {
    private DataBean data;
    private int position;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
