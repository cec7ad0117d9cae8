/*
 * Holds a live_msg string plus a list of DataBean cameras, each with its own list of TimeBean
 * opening periods. The cameras are filled through reflection or deserialization, and ys_status is
 * the only field that can be changed afterwards, through its setter.
 */
package com.velneto.model.home.online;

import java.io.Serializable;
import java.util.List;

/** Reply of the camera list. */
public class HomeOnlineModel implements Serializable {
    private List<DataBean> data;
    private String live_msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getLive_msg() {
        return live_msg;
    }

    public static class DataBean implements Serializable {
        private String class_name;
        private String des;
        private String id;
        private String live_id;
        private String msg;
        private String name;
        /**
         * state and ys_status are separate ints, both 0 when never set, and setYs_status changes
         * only ys_status.
         */
        private int state;
        /**
         * getTime returns the stored list itself, so a caller that adds to or removes from it
         * changes this camera.
         */
        private List<TimeBean> time;
        private String token;
        private String ys_camera_id;
        private String ys_serial_number;
        private int ys_status;

        public String getClass_name() {
            return class_name;
        }

        public String getDes() {
            return des;
        }

        public String getId() {
            return id;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getMsg() {
            return msg;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public String getToken() {
            return token;
        }

        public String getYs_camera_id() {
            return ys_camera_id;
        }

        public String getYs_serial_number() {
            return ys_serial_number;
        }

        public int getYs_status() {
            return ys_status;
        }

        public void setYs_status(int ys_status) {
            this.ys_status = ys_status;
        }

        /** One opening period of the camera. */
        public static class TimeBean implements Serializable {
            /**
             * start_time and end_time are raw strings, so checking whether a clock time falls
             * between them needs both parsed in one format first.
             */
            private String end_time;
            private String start_time;

            public String getEnd_time() {
                return end_time;
            }

            public String getStart_time() {
                return start_time;
            }
        }
    }
}
