/*
 * Wraps a list of launch entries; both it and the nested DataBean are Serializable, so the whole
 * reply can be written out as one object.
 */
package com.velneto.model.common;

import java.io.Serializable;
import java.util.List;

/** Reply of the launch ad configuration; cached per account. */
public class LaunchConfModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String pic;
        private String pic_link;
        /**
         * end_date and seconds are kept as text, so a caller that needs a date or a number must
         * parse them itself.
         */
        private String end_date;
        private String seconds;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getPic_link() {
            return pic_link;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getSeconds() {
            return seconds;
        }
    }
}
