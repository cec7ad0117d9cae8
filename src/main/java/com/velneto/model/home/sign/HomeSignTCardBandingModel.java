/*
 * Holds the card that was bound as a single DataBean with its id, number, teacher name and
 * kindergarten name.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;

/** Reply of binding a card to a teacher: the new card. */
public class HomeSignTCardBandingModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike HomeCardListModel.DataBean, this card has a teacher_name in place of a kid's name.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String no;
        private String teacher_name;
        private String kindergarten_name;

        public String getId() {
            return id;
        }

        public String getNo() {
            return no;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }
    }
}
