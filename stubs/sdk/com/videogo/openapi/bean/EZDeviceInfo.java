// Stand-in for the EZVIZ SDK's device description (com.videogo.openapi.bean): a device's camera
// channels.
package com.videogo.openapi.bean;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo {

    private final List<EZCameraInfo> cameraInfoList;

    public EZDeviceInfo(List<EZCameraInfo> cameraInfoList) {
        this.cameraInfoList = new ArrayList<EZCameraInfo>(cameraInfoList);
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
