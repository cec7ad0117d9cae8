/*
 * Holds the edited class as a DataBean with its picture, id and name.
 */
package com.velneto.model.more;

import java.io.Serializable;

/** Reply of editing a class (name and picture). */
public class EditClassModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * headerpic is the class picture as a string.
         */
        private String headerpic;
        private String id;
        private String name;

        public String getHeaderpic() {
            return headerpic;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
