// Stand-in for the EZVIZ SDK's live player (com.videogo.openapi.EZPlayer), which no registry serves
// and whose real one needs native stream libraries. startRealPlay() reports to the handler what a
// connecting camera reports, a step every 400 ms: 100, 125, 126, 127 (connecting steps) then 102
// (playing); without an access token 103 (play failed) and for an offline device 395404, each with
// the error code in arg1. While playing, the stream flow grows with the camera's video level. What
// the camera does (connecting, stopped, sound) is printed on the log.
package com.videogo.openapi;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

public class EZPlayer {

    static final int MSG_CONNECTING = 100;
    static final int MSG_STEP_1 = 125;
    static final int MSG_STEP_2 = 126;
    static final int MSG_STEP_3 = 127;
    static final int MSG_PLAY_SUCCESS = 102;
    static final int MSG_PLAY_FAIL = 103;
    private static final int[] PLAY_STEPS = {MSG_CONNECTING, MSG_STEP_1, MSG_STEP_2, MSG_STEP_3,
            MSG_PLAY_SUCCESS};
    private static final long STEP_MS = 400;
    /** Stream bytes per second for video levels 0..3. */
    private static final long[] BYTES_PER_SECOND = {32 * 1024, 64 * 1024, 128 * 1024, 256 * 1024};

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean soundOpen;
    private boolean playing;
    private long playStartedAt;
    private long flowBefore;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public synchronized boolean startRealPlay() {
        if (handler == null) {
            return false;
        }
        if (!sdk.hasAccessToken()) {
            send(MSG_PLAY_FAIL, EZOpenSDK.ERROR_NO_ACCESS_TOKEN, 0);
            return true;
        }
        if (!sdk.isOnline(deviceSerial)) {
            send(EZOpenSDK.ERROR_DEVICE_OFFLINE, EZOpenSDK.ERROR_DEVICE_OFFLINE, STEP_MS);
            return true;
        }
        if (!playing) {
            playing = true;
            playStartedAt = SystemClock.elapsedRealtime();
        }
        // A camera takes a while to connect: each step comes STEP_MS after the one before.
        for (int i = 0; i < PLAY_STEPS.length; i++) {
            send(PLAY_STEPS[i], 0, (i + 1) * STEP_MS);
        }
        System.out.println("[camera] " + deviceSerial + "/" + cameraNo + ": connecting");
        return true;
    }

    public synchronized boolean stopRealPlay() {
        if (handler != null) {
            for (int what : PLAY_STEPS) {
                handler.removeMessages(what, this);
            }
        }
        if (playing) {
            flowBefore = getStreamFlow();
            playing = false;
            System.out.println("[camera] " + deviceSerial + "/" + cameraNo + ": stopped");
        }
        return true;
    }

    public synchronized void release() {
        stopRealPlay();
        handler = null;
        surfaceHolder = null;
    }

    public synchronized boolean openSound() {
        soundOpen = true;
        System.out.println("[camera] " + deviceSerial + "/" + cameraNo + ": sound on");
        return true;
    }

    public synchronized boolean closeSound() {
        soundOpen = false;
        System.out.println("[camera] " + deviceSerial + "/" + cameraNo + ": sound off");
        return true;
    }

    /** Bytes received since the player was created. */
    public synchronized long getStreamFlow() {
        if (!playing) {
            return flowBefore;
        }
        int level = sdk.camera(deviceSerial, cameraNo).getVideoLevel().getVideoLevel();
        long elapsed = SystemClock.elapsedRealtime() - playStartedAt;
        return flowBefore + elapsed * BYTES_PER_SECOND[level] / 1000;
    }

    /** Zooms into current (a part of original); enable=false shows the whole picture again. */
    public synchronized void setDisplayRegion(boolean enable, CustomRect original, CustomRect current)
            throws BaseException {
        if (enable && (original == null || current == null)) {
            throw new BaseException("display region needs both rects", 400);
        }
    }

    private void send(int what, int errorCode, long delayMs) {
        Message msg = Message.obtain(handler, what, errorCode, 0, this);
        handler.sendMessageDelayed(msg, delayMs);
    }
}
