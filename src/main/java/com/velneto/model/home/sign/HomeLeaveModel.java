/*
 * Holds the leave reply's msg and state strings. The nested DataBean is not a field of the outer
 * class, so it stands on its own as the unit handed elsewhere.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;

/** Reply of the leave list; a DataBean is passed to the approval screen. */
public class HomeLeaveModel implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    /**
     * One leave: id, content and its start and end times, all kept as plain strings.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String content;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
