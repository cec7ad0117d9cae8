// Stand-in for the Ximalaya open SDK's audio advert (the stand-in player plays none).
package com.ximalaya.ting.android.opensdk.model.advertis;

public class Advertis {

    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
