/*
 * Holds a single DataBean whose int isCanWatch reads 0 when never set, alongside a msg string.
 */
package com.velneto.model.home.online;

import java.io.Serializable;

/** Reply of whether live watching is allowed now. */
public class CameraMonitorModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * isCanWatch is an int here but a String in CameraStateModel.
         */
        private int isCanWatch;
        private String msg;

        public int getIsCanWatch() {
            return isCanWatch;
        }

        public String getMsg() {
            return msg;
        }
    }
}
