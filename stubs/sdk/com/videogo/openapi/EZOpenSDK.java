// Stand-in for the EZVIZ open SDK entry point (com.videogo.openapi.EZOpenSDK), which no registry
// serves and whose real player needs native stream libraries. It plays the part of the cloud and
// its devices: keeps the access token, the cameras each device has been asked about and their
// video levels, and which devices are offline.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class EZOpenSDK {

    /** Error code of calls made without an access token. */
    public static final int ERROR_NO_ACCESS_TOKEN = 110001;
    /** Error code (and handler message) of a device that is offline. */
    public static final int ERROR_DEVICE_OFFLINE = 395404;
    private static final String VERSION = "4.8.3-standin";

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private final String terminalId = UUID.randomUUID().toString();
    private final Map<String, Map<Integer, EZCameraInfo>> devices =
            new LinkedHashMap<String, Map<Integer, EZCameraInfo>>();
    private final Set<String> offline = new HashSet<String>();
    private String accessToken;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }

    public synchronized void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    synchronized boolean hasAccessToken() {
        return accessToken != null && accessToken.length() > 0;
    }

    /** This phone's id as the cloud knows it, stable for the process. */
    public String getTerminalId() {
        return terminalId;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        camera(deviceSerial, cameraNo);
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public void releasePlayer(EZPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel)
            throws BaseException {
        checkDevice(deviceSerial);
        EZConstants.EZVideoLevel level = EZConstants.EZVideoLevel.of(videoLevel);
        if (level == null) {
            return false;
        }
        camera(deviceSerial, cameraNo).setVideoLevel(level);
        return true;
    }

    /** The device as the cloud knows it, offline or not (needs the access token only). */
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        if (!hasAccessToken()) {
            throw new BaseException("no access token", ERROR_NO_ACCESS_TOKEN);
        }
        synchronized (this) {
            Map<Integer, EZCameraInfo> cameras = devices.get(deviceSerial);
            List<EZCameraInfo> list = cameras == null
                    ? new ArrayList<EZCameraInfo>() : new ArrayList<EZCameraInfo>(cameras.values());
            return new EZDeviceInfo(list);
        }
    }

    /** Marks a device offline (its play attempts fail with 395404) or back online. */
    public synchronized void setDeviceOnline(String deviceSerial, boolean online) {
        if (online) {
            offline.remove(deviceSerial);
        } else {
            offline.add(deviceSerial);
        }
    }

    synchronized boolean isOnline(String deviceSerial) {
        return !offline.contains(deviceSerial);
    }

    synchronized EZCameraInfo camera(String deviceSerial, int cameraNo) {
        Map<Integer, EZCameraInfo> cameras = devices.get(deviceSerial);
        if (cameras == null) {
            cameras = new LinkedHashMap<Integer, EZCameraInfo>();
            devices.put(deviceSerial, cameras);
        }
        EZCameraInfo info = cameras.get(cameraNo);
        if (info == null) {
            info = new EZCameraInfo(cameraNo, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
            cameras.put(cameraNo, info);
        }
        return info;
    }

    private void checkDevice(String deviceSerial) throws BaseException {
        if (!hasAccessToken()) {
            throw new BaseException("no access token", ERROR_NO_ACCESS_TOKEN);
        }
        if (!isOnline(deviceSerial)) {
            throw new BaseException("device offline: " + deviceSerial, ERROR_DEVICE_OFFLINE);
        }
    }
}
