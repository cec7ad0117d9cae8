/*
 * Holds teacher remarks as a list of DataBean entries. Each entry has the date, the kid's name and
 * picture, and the remark text.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of the teacher remarks of a class's kids. */
public class HomeTeacherRemarkModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String date;
        private String name;
        private String headerpic;
        /**
         * teacher_remark may be null or empty when no remark was written.
         */
        private String teacher_remark;

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getTeacher_remark() {
            return teacher_remark;
        }
    }
}
