/*
 * Holds the sign rules, one DataBean per rule, each with a categ value, a start and end time and a
 * late_early_time value, all kept as strings.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of the sign rules (sign-in and sign-out times). */
public class HomeSignRuleModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String categ;
        private String start_time;
        private String end_time;
        /**
         * late_early_time is a String, not a number; callers must parse it before doing
         * arithmetic.
         */
        private String late_early_time;

        public String getCateg() {
            return categ;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLate_early_time() {
            return late_early_time;
        }
    }
}
