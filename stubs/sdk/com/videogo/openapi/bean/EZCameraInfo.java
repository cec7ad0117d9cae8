// Stand-in for the EZVIZ SDK's camera description (com.videogo.openapi.bean): one camera channel
// of a device and its current video level.
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

public class EZCameraInfo {

    private final int cameraNo;
    private EZConstants.EZVideoLevel videoLevel;

    public EZCameraInfo(int cameraNo, EZConstants.EZVideoLevel videoLevel) {
        this.cameraNo = cameraNo;
        this.videoLevel = videoLevel;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(EZConstants.EZVideoLevel videoLevel) {
        this.videoLevel = videoLevel;
    }
}
