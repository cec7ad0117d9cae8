/*
 * Holds the kids of a class for card binding, one DataBean each with a kid id and name. All the
 * types are Serializable.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of the kids of a class for card binding. */
public class HomeSignCardModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The key here is named kid_id, unlike the plain id used by the other models.
     */
    public static class DataBean implements Serializable {
        private String kid_id;
        private String name;

        public String getKid_id() {
            return kid_id;
        }

        public String getName() {
            return name;
        }
    }
}
