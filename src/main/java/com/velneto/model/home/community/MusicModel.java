/*
 * A reply holding a list of name and url pairs; both classes are Serializable, and with getters
 * only, each field is read-only once the object is filled.
 */
package com.velneto.model.home.community;

import java.io.Serializable;
import java.util.List;

/** Reply of the background music list. */
public class MusicModel implements Serializable {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public static class DataList implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
