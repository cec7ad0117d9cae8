/*
 * Holds a menu as one FoodBean and a list of DataBean entries. Each of wan, wu, wu_plus, zao and
 * zao_plus is paired with a matching _img string. There are no setters, so all values are set only
 * by reflection or deserialization and stay null until then.
 */
package com.velneto.model.home.food;

import java.io.Serializable;
import java.util.List;

/** Reply of the menu of a day or week. */
public class HomeFoodNewModel implements Serializable {
    private List<DataBean> data;
    private FoodBean food;

    public List<DataBean> getData() {
        return data;
    }

    public FoodBean getFood() {
        return food;
    }

    public static class DataBean implements Serializable {
        /**
         * Each text field and its _img partner are separate fields, so one can be null while the
         * other is set, and both need checking before use.
         */
        private String res;
        private String wan;
        private String wan_img;
        private String wu;
        private String wu_img;
        private String wu_plus;
        private String wu_plus_img;
        private String zao;
        private String zao_img;
        private String zao_plus;
        private String zao_plus_img;

        public String getRes() {
            return res;
        }

        public String getWan() {
            return wan;
        }

        public String getWan_img() {
            return wan_img;
        }

        public String getWu() {
            return wu;
        }

        public String getWu_img() {
            return wu_img;
        }

        public String getWu_plus() {
            return wu_plus;
        }

        public String getWu_plus_img() {
            return wu_plus_img;
        }

        public String getZao() {
            return zao;
        }

        public String getZao_img() {
            return zao_img;
        }

        public String getZao_plus() {
            return zao_plus;
        }

        public String getZao_plus_img() {
            return zao_plus_img;
        }
    }

    /**
     * It has the same remark and type fields as CourseBean in HomeCourseNewModel but is a separate
     * class.
     */
    public static class FoodBean implements Serializable {
        private String remark;
        private String type;

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }
    }
}
