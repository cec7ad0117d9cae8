/*
 * Holds the labels reply: msg and state strings plus a list of DataBean labels, each with an id, a
 * name and a count.
 */
package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/** Reply of the user's friend labels. */
public class LabelListModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns the shared list, or null if it was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /** A label and how many friends it holds. */
    public static class DataBean implements Serializable {
        private String id;
        private String label_name;
        /**
         * count is a primitive int, so a label with no value set reads as 0.
         */
        private int count;

        public String getId() {
            return id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public int getCount() {
            return count;
        }
    }
}
