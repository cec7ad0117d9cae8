/*
 * A reply with a list of classes and one school entry. It and both nested beans are Serializable,
 * which an Intent extra of this type needs because serializing walks the whole object graph.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/** Reply of the teacher's classes and the school page; cached and passed as the share extra. */
public class ClassListModel implements Serializable {
    private List<DataBean> data;
    private SchoolBean school;

    public List<DataBean> getData() {
        return data;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String headerpic;
        /**
         * Kept as text like every other field here, so counting or sorting by it needs parsing
         * first.
         */
        private String kid_num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Only name and headerpic can be changed after the object is filled; id and kid_num have
         * getters only.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public String getKid_num() {
            return kid_num;
        }
    }

    public static class SchoolBean implements Serializable {
        private String kindergarten_name;
        private String url;

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
