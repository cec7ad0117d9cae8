/*
 * Holds a parsed reply about one class and its teachers. data carries the class name and a list of
 * teacher entries, each with a contact address, a picture, a name, a numeric sex and a phone
 * number. Every type is Serializable and has only getters, so the values can only come from
 * deserialization.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/** Reply of the teachers of a class. */
public class TeacherListModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private List<TeachersBean> teachers;

        public String getName() {
            return name;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public static class TeachersBean implements Serializable {
            private String contact_address;
            private String headerpic;
            private String name;
            /**
             * Sex is an int here, while UserInfoModel stores it as a String.
             */
            private int sex;
            private String tel;

            public String getContact_address() {
                return contact_address;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }

            public String getTel() {
                return tel;
            }
        }
    }
}
