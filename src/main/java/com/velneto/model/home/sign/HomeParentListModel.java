/*
 * Holds a kid's parents as a list of DataBean entries, each with a parent id and name, all
 * Serializable.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of a kid's parents. */
public class HomeParentListModel implements Serializable {
    private List<DataBean> data;

    /**
     * Returns the shared list, or null if it was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String parent_id;
        private String name;

        public String getParent_id() {
            return parent_id;
        }

        public String getName() {
            return name;
        }
    }
}
