// Stand-in for the Ximalaya open SDK's live radio station (a kind of playable item; the catalogue
// here has none).
package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public class Radio extends PlayableModel {

    private String radioName;

    public String getRadioName() {
        return radioName;
    }
}
