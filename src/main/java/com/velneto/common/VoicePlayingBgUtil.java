/*
 * Animates a voice-playing icon. voicePlay starts a one-second timer tick that cycles an
 * ImageView's background through three frames for a set number of ticks, then falls back to the
 * last frame. stopPlay ends a run early. Each background change is posted through the supplied
 * Handler, so the view is touched on that handler's thread rather than the timer's. setImageView
 * must be called before voicePlay, which returns at once when there is no view.
 */
package com.velneto.common;

import android.os.Handler;
import android.widget.ImageView;

import com.velneto.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayingBgUtil {
    private Handler handler;
    private Timer timer = new Timer();
    private TimerTask timerTask;
    private int playTime = 0;
    private int frameIndex;
    /**
     * Counts the ticks shown so far in the current run; it is reset to 0 when a run ends or is
     * stopped.
     */
    private int playintTime = 0;
    private ImageView imageView;
    private ImageView lastImageView;
    private int[] leftVoiceBg = {R.drawable.lebaos_audio_play_am1, R.drawable.lebaos_audio_play_am2,
            R.drawable.lebaos_audio_play_am3};

    public VoicePlayingBgUtil(Handler handler, int time) {
        this.playTime = time;
        this.handler = handler;
    }

    public void voicePlay() {
        if (null == imageView)
            return;

        frameIndex = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs while playintTime <= playTime, so playTime + 1 frames show; with playTime 2
                // the ticks give am1, am2 and am3, and the fourth tick cancels and puts am3 back.
                if (null != imageView && playTime >= playintTime) {//帧动画
                    playintTime++;
                    changeBg(leftVoiceBg[frameIndex % 3], false);
                    frameIndex++;
                } else {//播放失败或者播放完成
                    playintTime = 0;
                    cancel();
                    lastImageView = imageView;
                    if (null != lastImageView)
                        changeBg(R.drawable.lebaos_audio_play_am3, true);
                }

            }
        };
        // First tick runs immediately, then one every 1000 ms on the shared Timer.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopPlay() {
        lastImageView = imageView;
        playintTime = 0;
        if (null != lastImageView) {
            changeBg(R.drawable.lebaos_audio_play_am3, true);

            if (null != timerTask)
                timerTask.cancel();
        }
    }

    private void changeBg(final int id, final boolean isStop) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isStop) {
                    lastImageView.setBackgroundResource(id);
                } else {
                    imageView.setBackgroundResource(id);
                }
            }
        });
    }

    public void setImageView(ImageView iv) {
        imageView = iv;

    }
}
