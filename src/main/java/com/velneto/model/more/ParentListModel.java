/*
 * Holds the parents of a kid as a list of DataBean entries. Each entry has a name, relationship
 * and phone, plus a list of its cards; every nested type is Serializable.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/** Reply of the parents of a kid. */
public class ParentListModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A parent with no cards may have a null or empty list here, so callers check before
         * reading it.
         */
        private List<CardsBean> cards;
        private String name;
        /**
         * relationship is free text kept as given.
         */
        private String relationship;
        private String tel;

        public List<CardsBean> getCards() {
            return cards;
        }

        public String getName() {
            return name;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getTel() {
            return tel;
        }

        /** One sign-in card. */
        public static class CardsBean implements Serializable {
            private String no;

            public String getNo() {
                return no;
            }
        }
    }
}
