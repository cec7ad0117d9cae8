package com.velneto.model.home.food;

import java.io.Serializable;

/** Holder of the meals shown for one day. */
public class HomeDayFoodModel implements Serializable {

    /** One meal shown; time is its code, "1" breakfast to "5" dinner. */
    public static class DataBean implements Serializable {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
