/*
 * Plays one audio source at a time. playUrl stops any earlier player, builds a new MediaPlayer and
 * prepares it asynchronously. onPrepared then sets the SeekBar range to the duration, starts
 * playback and begins a half-second progress loop on the main thread. Completion and errors both
 * go through stop, which cancels the loop and releases the player.
 */
package com.velneto.common;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

/**
 * Plays one audio URL with MediaPlayer and shows its progress (and buffering) on a SeekBar.
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and the next stop; the progress loop checks it, so the loop
     * ends once the player is gone.
     */
    private boolean prepared;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                // Re-posts itself every 500 ms; stop removes it and clears prepared, which ends
                // the chain.
                handler.postDelayed(this, 500);
            }
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /** Starts playing url (a stored file key or a full URL) from the beginning. */
    public void playUrl(String url) {
        stop();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(Api.getUrl(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    /** Stops and releases the player; the SeekBar keeps its last position. */
    public void stop() {
        handler.removeCallbacks(progress);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        seekBar.setMax(mp.getDuration());
        mp.start();
        handler.post(progress);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Moves the bar to its end before stop, since stop leaves the bar where it was.
        seekBar.setProgress(seekBar.getMax());
        stop();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Maps percent onto the range set from the duration; for example, a max of 200000 ms at 40
        // percent gives 80000.
        seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stop();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
