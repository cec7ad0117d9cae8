/*
 * Holds a class's attendance for one day as a single DataBean. The DataBean carries summary counts
 * and two per-kid lists, one for sign-in and one for sign-out. Every level implements
 * Serializable, so both lists serialize with the model.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;
import java.util.List;

/** Reply of a class's sign-in and sign-out lists for a day. */
public class HomeClockingInfoModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The count fields are Strings, not numbers, so callers must parse them and handle null or
         * non-numeric text themselves.
         */
        private String class_nums;
        private String sign_in_num;
        private String on_sign_in_num;
        private String sign_out_num;
        /**
         * The two lists use separate types, InSignList and OutSignList, although their fields are
         * the same; they are not interchangeable in code.
         */
        private List<InSignList> in_sign_list;
        private List<OutSignList> out_sign_list;

        public String getClass_nums() {
            return class_nums;
        }

        public String getSign_in_num() {
            return sign_in_num;
        }

        public String getOn_sign_in_num() {
            return on_sign_in_num;
        }

        public String getSign_out_num() {
            return sign_out_num;
        }

        public List<InSignList> getIn_sign_list() {
            return in_sign_list;
        }

        public List<OutSignList> getOut_sign_list() {
            return out_sign_list;
        }

        /**
         * One kid in the sign-in list; state is a primitive boolean, so it reads as false when
         * never set, and supplement is free text.
         */
        public static class InSignList implements Serializable {
            private String id;
            private String name;
            private boolean state;
            private String supplement;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean getState() {
                return state;
            }

            public String getSupplement() {
                return supplement;
            }
        }

        /**
         * One kid in the sign-out list, built the same way as InSignList, with state defaulting to
         * false.
         */
        public static class OutSignList implements Serializable {
            private String id;
            private String name;
            private boolean state;
            private String supplement;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean getState() {
                return state;
            }

            public String getSupplement() {
                return supplement;
            }
        }
    }
}
