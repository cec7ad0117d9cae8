// Stand-in for ShareSDK's platform handle (cn.sharesdk.framework), which no registry serves: a
// named share target whose share() is recorded by ShareSDK and answered on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    /** Action code reported to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Records the share, then posts onComplete (or onError if ShareSDK has a failure set). */
    public void share(ShareParams params) {
        // Unlike ShareSDK, whose share() hands the content to the platform's app or service, this
        // stub contacts nothing: it only records the params and reports success or the set
        // failure, so onCancel is never called.
        ShareSDK.record(name, params);
        final PlatformActionListener l = listener;
        final Throwable failure = ShareSDK.getShareError();
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    l.onError(Platform.this, ACTION_SHARE, failure);
                } else {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        private String url;
        private String text;
        private String title;
        private String imageUrl;
        private String titleUrl;
        private String comment;
        private String site;
        private String siteUrl;
        private int shareType;
        private String address;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
