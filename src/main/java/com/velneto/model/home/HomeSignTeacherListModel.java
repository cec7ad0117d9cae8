/*
 * A reply holding a list of id and name pairs; every class here is Serializable, so the list can
 * travel in an Intent as one object.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/** Reply of the teachers who can approve a leave. */
public class HomeSignTeacherListModel implements Serializable {
    private List<BeanData> data;

    public List<BeanData> getData() {
        return data;
    }

    public static class BeanData implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
