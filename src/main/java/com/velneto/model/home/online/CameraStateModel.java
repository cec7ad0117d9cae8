/*
 * Holds the play settings for one camera as a single DataBean of ints and strings.
 */
package com.velneto.model.home.online;

import java.io.Serializable;

/** Reply of the play parameters of one camera. */
public class CameraStateModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int check_time;
        private String flow_pattern;
        private String id;
        /**
         * isCanWatch is a String here but an int in CameraMonitorModel, so compare its text with
         * equals, not with an int value.
         */
        private String isCanWatch;
        private String is_sound;
        /**
         * check_time, ntimelong, timelong and ys_camera_no are ints that read 0 if never set, so a
         * 0 cannot be told apart from a missing value.
         */
        private int ntimelong;
        private int timelong;
        private String token;
        private String watch_id;
        private int ys_camera_no;
        private String ys_serial_number;

        public int getCheck_time() {
            return check_time;
        }

        public String getFlow_pattern() {
            return flow_pattern;
        }

        public String getId() {
            return id;
        }

        public String getIsCanWatch() {
            return isCanWatch;
        }

        public String getIs_sound() {
            return is_sound;
        }

        public int getNtimelong() {
            return ntimelong;
        }

        public int getTimelong() {
            return timelong;
        }

        public String getToken() {
            return token;
        }

        public String getWatch_id() {
            return watch_id;
        }

        public int getYs_camera_no() {
            return ys_camera_no;
        }

        public String getYs_serial_number() {
            return ys_serial_number;
        }
    }
}
