/*
 * Holds the reply listing the cards bound to a kid as a list of DataBean entries. The outer model
 * and its entries all implement Serializable, so Java serialization can write the whole object
 * graph, including every list item.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of the cards bound to a kid. */
public class HomeCardListModel implements Serializable {
    private List<DataBean> data;

    /**
     * Returns the held list itself rather than a copy, so callers share it; it is null while the
     * field was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card: its id, a name, the kindergarten name and the card number.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String kindergarten_name;
        private String no;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public void setKindergarten_name(String kindergarten_name) {
            this.kindergarten_name = kindergarten_name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
