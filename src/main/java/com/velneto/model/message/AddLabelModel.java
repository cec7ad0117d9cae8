package com.velneto.model.message;

import java.io.Serializable;

/** Reply of adding a friend label: the new label. */
public class AddLabelModel implements Serializable {
    private String msg;
    private String state;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    /** The label and how many friends it holds. */
    public static class DataBean implements Serializable {
        private String id;
        private String label_name;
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
