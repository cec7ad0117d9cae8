package com.velneto.model.message;

import java.io.Serializable;
import java.util.List;

/** Reply of chat groups' details: the group asked for, or the groups the user joined. */
public class GroupDetailModel implements Serializable {
    private String msg;
    private String state;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A group: owner is the owner's chat username, pic a picture key, affiliations_count its members. */
    public static class DataBean implements Serializable {
        private String id;
        private String groupname;
        private String description;
        private String owner;
        private String pic;
        private int maxusers;
        private int affiliations_count;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getDescription() {
            return description;
        }

        public String getOwner() {
            return owner;
        }

        public String getPic() {
            return pic;
        }

        public int getMaxusers() {
            return maxusers;
        }

        public int getAffiliations_count() {
            return affiliations_count;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
