/*
 * Holds a card log as a list of DataBean rows, each with a kid name and picture, a card_no, a
 * do_time string and a pic, all strings with getters only.
 */
package com.velneto.model.home.other;

import java.io.Serializable;
import java.util.List;

/** Reply of the teacher's card swipe log. */
public class HomeTSignLogModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String kid_name;
        private String kid_headerpic;
        /**
         * card_no is a string, so any leading zeros in it are kept exactly as given.
         */
        private String card_no;
        private String do_time;
        private String pic;

        public String getKid_name() {
            return kid_name;
        }

        public String getKid_headerpic() {
            return kid_headerpic;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getDo_time() {
            return do_time;
        }

        public String getPic() {
            return pic;
        }
    }
}
