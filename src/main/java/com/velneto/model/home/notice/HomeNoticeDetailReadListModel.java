/*
 * Holds one Data with the no_read_num, read_num and total strings and a list of people, each with
 * a head picture and a nickname.
 */
package com.velneto.model.home.notice;

import java.io.Serializable;
import java.util.List;

/** Reply of who read a notice. */
public class HomeNoticeDetailReadListModel implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<list> list;
        /**
         * All three counts are strings and nothing here ties them together, so after parsing,
         * total "30" need not equal no_read_num "18" plus read_num "12".
         */
        private String no_read_num;
        private String read_num;
        private String total;

        public List<list> getList() {
            return list;
        }

        public String getNo_read_num() {
            return no_read_num;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getTotal() {
            return total;
        }

        public static class list implements Serializable {
            private String headerpic;
            private String nickname;

            public String getHeaderpic() {
                return headerpic;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
