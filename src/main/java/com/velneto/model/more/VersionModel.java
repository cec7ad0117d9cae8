/*
 * Holds the parsed version reply. data gives the download link (appurl), the release notes (info)
 * and the version string, all read-only through getters.
 */
package com.velneto.model.more;

import java.io.Serializable;

/** Reply of the latest app version. */
public class VersionModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String appurl;
        private String info;
        private String version;

        public String getAppurl() {
            return appurl;
        }

        public String getInfo() {
            return info;
        }

        public String getVersion() {
            return version;
        }
    }
}
