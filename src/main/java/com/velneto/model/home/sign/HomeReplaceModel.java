/*
 * Holds the pick-up reports as a list of DataBean entries. Each entry carries the report fields,
 * the confirmation fields and a nested KidBean. All levels implement Serializable, so one entry
 * can be serialized together with its kid.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of the pick-up-by-someone-else reports. */
public class HomeReplaceModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * state and every time field are Strings, so any check or ordering on them is string based
         * unless a caller parses them.
         */
        private String state;
        private String add_time;
        private String content;
        /**
         * instead_man and instead_tel hold the name and phone of the person picking up, as they
         * stand in the reply.
         */
        private String instead_man;
        private String instead_tel;
        /**
         * The confirm_* fields describe the confirmation (text, picture and time) and may be null
         * when a report has not been confirmed.
         */
        private String confirm_content;
        private String confirm_pic;
        private String confirm_time;
        /**
         * The nested kid may be null, so callers reading getKid().getName() need a null check
         * first.
         */
        private KidBean kid;

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getInstead_man() {
            return instead_man;
        }

        public String getInstead_tel() {
            return instead_tel;
        }

        public String getConfirm_content() {
            return confirm_content;
        }

        public String getConfirm_pic() {
            return confirm_pic;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public KidBean getKid() {
            return kid;
        }

        /**
         * The kid's name and picture reference only; it has no id.
         */
        public static class KidBean implements Serializable {
            private String name;
            private String headerpic;

            public String getName() {
                return name;
            }

            public String getHeaderpic() {
                return headerpic;
            }
        }
    }
}
