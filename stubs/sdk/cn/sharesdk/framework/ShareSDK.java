// Stand-in for ShareSDK's entry point (cn.sharesdk.framework), which no registry serves: hands out
// named platforms and keeps every share made, in order, for tests to read.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {

    /** One recorded share: the platform name and the params passed to share(). */
    public static class Share {
        private final String platform;
        private final Platform.ShareParams params;

        Share(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }

        public String getPlatform() {
            return platform;
        }

        public Platform.ShareParams getParams() {
            return params;
        }
    }

    private static final List<Share> SHARES = new ArrayList<Share>();
    private static Throwable shareError;

    /** Nothing to set up for the stand-in. */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    public static synchronized List<Share> getShares() {
        return new ArrayList<Share>(SHARES);
    }

    public static synchronized void clearShares() {
        SHARES.clear();
    }

    /** Non-null makes later shares report onError with this throwable; null restores success. */
    public static synchronized void setShareError(Throwable error) {
        shareError = error;
    }

    static synchronized Throwable getShareError() {
        return shareError;
    }

    static synchronized void record(String platform, Platform.ShareParams params) {
        SHARES.add(new Share(platform, params));
    }
}
