/*
 * Holds one DataBean per class, each with the class id, name, picture and two sign counts. Each
 * nested type implements Serializable, so the list items can be serialized along with the model.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of the sign counts per class. */
public class HomeClassSignModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String headerpic;
        /**
         * The two counts are primitive ints, so a value that was never set reads as 0 rather than
         * null.
         */
        private int sign_in_nums;
        private int sign_no_nums;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public int getSign_in_nums() {
            return sign_in_nums;
        }

        public int getSign_no_nums() {
            return sign_no_nums;
        }
    }
}
