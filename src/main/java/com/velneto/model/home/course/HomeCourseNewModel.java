/*
 * Holds a course plan as one CourseBean and a list of DataBean entries, with every value kept as a
 * string. Nothing here computes or checks values, and fields stay null until something writes
 * them. Getters hand back the stored objects themselves, so changing the returned list changes
 * this model.
 */
package com.velneto.model.home.course;

import java.io.Serializable;
import java.util.List;

/** Reply of the course plan of a day or week. */
public class HomeCourseNewModel implements Serializable {
    /**
     * No constructor or setter writes course, so it is filled only through reflection or Java
     * deserialization, and it reads null until then.
     */
    private CourseBean course;
    private List<DataBean> data;

    public CourseBean getCourse() {
        return course;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class CourseBean implements Serializable {
        private String id;
        private String remark;
        private String type;

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }
    }

    public static class DataBean implements Serializable {
        private String date;
        private String id;
        private String res;
        private String shang;
        private String week;
        private String xia;

        public String getDate() {
            return date;
        }

        /**
         * setDate and setWeek are the only setters in this file, and each changes just this one
         * entry.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public String getId() {
            return id;
        }

        public String getRes() {
            return res;
        }

        public String getShang() {
            return shang;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getXia() {
            return xia;
        }
    }
}
