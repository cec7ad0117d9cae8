/*
 * Holds the class after an update as a DataBean that carries only its name.
 */
package com.velneto.model.more;

import java.io.Serializable;

/** Reply of a class update. */
public class ClassUpdateModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
