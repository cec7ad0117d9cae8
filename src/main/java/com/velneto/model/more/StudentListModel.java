/*
 * Holds a class and its kids as one DataBean with the class name and a kids list. Each KidsBean
 * has birthday, picture, id, name and sex, and all are Serializable.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/** Reply of the kids of a class. */
public class StudentListModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<KidsBean> kids;
        /**
         * name here is the class's name, while each KidsBean has its own name.
         */
        private String name;

        public List<KidsBean> getKids() {
            return kids;
        }

        public String getName() {
            return name;
        }

        public static class KidsBean implements Serializable {
            /**
             * birthday is a String, so any age arithmetic needs parsing first.
             */
            private String birthday;
            private String headerpic;
            private String id;
            private String name;
            /**
             * sex is a primitive int and reads as 0 when unset; nothing here maps it to labels.
             */
            private int sex;

            public String getBirthday() {
                return birthday;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
