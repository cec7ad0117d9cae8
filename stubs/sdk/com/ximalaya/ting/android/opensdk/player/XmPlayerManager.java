// Stand-in for the Ximalaya open SDK's player (player.XmPlayerManager), which no registry serves:
// keeps the play list, the current index and the play state, plays the current track's play_url
// with android.media.MediaPlayer, and reports to the status listeners on the main thread
// (onSoundSwitch, onBufferingStart/Stop, onSoundPrepared, onPlayStart/Pause/Stop, onPlayProgress
// every second while playing, onSoundPlayComplete then the next track, onError). It plays no
// adverts. After release() the next getInstance() makes a new player.
package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one shared instance until release(), along with a play list, a current index and a state
 * that moves from IDLE through PREPARING to PLAYING or PAUSED. switchTo and play hand a track to
 * prepare, which replaces the MediaPlayer and prepares the new one asynchronously. The prepared,
 * completion and error callbacks ignore any player that is no longer mediaPlayer, so a released
 * player cannot change the state. startWhenPrepared decides whether preparing ends in PLAYING or
 * PAUSED. started() posts progressTick, which reposts itself every second until pause or
 * releaseMedia removes it.
 */
public class XmPlayerManager {

    public interface IConnectListener {
        void onConnected();
    }

    private static final int IDLE = 0;
    private static final int PREPARING = 1;
    private static final int PLAYING = 2;
    private static final int PAUSED = 3;

    private static XmPlayerManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners =
            new CopyOnWriteArrayList<IXmPlayerStatusListener>();
    private final List<Track> playList = new ArrayList<Track>();
    private int index = -1;
    private MediaPlayer mediaPlayer;
    private volatile int state = IDLE;
    private boolean startWhenPrepared;
    private int notificationId;
    private Notification notification;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            int duration = duration();
            for (IXmPlayerStatusListener l : listeners) {
                l.onPlayProgress(position, duration);
            }
            main.postDelayed(this, 1000);
        }
    };

    private XmPlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager(context);
        }
        return instance;
    }

    /** The notification is shown (under this id) once playback starts. */
    public void init(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    /** The stand-in has no player service to bind, so it is connected at once (posted). */
    public void setOnConnectedListerner(final IConnectListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnected();
            }
        });
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    /** The stand-in plays no adverts, so ads listeners are never called. */
    public void addAdsStatusListener(IXmAdsStatusListener listener) {
    }

    public void removeAdsStatusListener(IXmAdsStatusListener listener) {
    }

    /**
     * Plays tracks from startIndex. The same list at the same index again leaves a started track
     * going (a paused one resumes) instead of starting it over.
     */
    public void playList(List<Track> tracks, int startIndex) {
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        // startIndex is clamped into the list, so with three tracks 7 becomes 2 and -1 becomes 0.
        int start = Math.max(0, Math.min(startIndex, tracks.size() - 1));
        if (start == index && sameTracks(tracks) && state != IDLE) {
            if (state == PAUSED) {
                play();
            }
            return;
        }
        playList.clear();
        playList.addAll(tracks);
        index = -1;
        switchTo(start);
    }

    public void play() {
        if (state == PAUSED) {
            mediaPlayer.start();
            started();
        } else if (state == PREPARING) {
            startWhenPrepared = true;
        } else if (index >= 0) {
            prepare(playList.get(index));
        }
    }

    /** Pausing while the track still prepares keeps it from starting once prepared. */
    public void pause() {
        if (state == PLAYING) {
            mediaPlayer.pause();
            state = PAUSED;
            main.removeCallbacks(progressTick);
        } else if (state == PREPARING && startWhenPrepared) {
            startWhenPrepared = false;
        } else {
            return;
        }
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayPause();
        }
    }

    public void playPre() {
        if (index > 0) {
            switchTo(index - 1);
        }
    }

    public void playNext() {
        if (index >= 0 && index + 1 < playList.size()) {
            switchTo(index + 1);
        }
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    /** percent from 0 to 1 of the current track; only once it is prepared. */
    public void seekToByPercent(float percent) {
        if (state == PLAYING || state == PAUSED) {
            mediaPlayer.seekTo((int) (duration() * percent));
        }
    }

    public PlayableModel getCurrSound() {
        return index >= 0 ? playList.get(index) : null;
    }

    public int getCurrentIndex() {
        return index;
    }

    /** A copy of the play list (an ArrayList). */
    public List<Track> getPlayList() {
        return new ArrayList<Track>(playList);
    }

    /** Stops playback, forgets list and listeners and removes the notification. */
    public void release() {
        boolean active = state != IDLE;
        releaseMedia();
        if (active) {
            for (IXmPlayerStatusListener l : listeners) {
                l.onPlayStop();
            }
        }
        listeners.clear();
        playList.clear();
        index = -1;
        if (notification != null) {
            notificationManager().cancel(notificationId);
        }
        synchronized (XmPlayerManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void switchTo(int newIndex) {
        PlayableModel last = getCurrSound();
        index = newIndex;
        releaseMedia();
        Track current = playList.get(newIndex);
        for (IXmPlayerStatusListener l : listeners) {
            l.onSoundSwitch(last, current);
        }
        prepare(current);
    }

    private void prepare(Track track) {
        releaseMedia();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                for (IXmPlayerStatusListener l : listeners) {
                    l.onBufferingStop();
                    l.onSoundPrepared();
                }
                if (startWhenPrepared) {
                    mp.start();
                    started();
                } else {
                    state = PAUSED;
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (IXmPlayerStatusListener l : listeners) {
                    l.onBufferProgress(percent);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                releaseMedia();
                for (IXmPlayerStatusListener l : listeners) {
                    l.onSoundPlayComplete();
                }
                if (index + 1 < playList.size()) {
                    switchTo(index + 1);
                } else {
                    for (IXmPlayerStatusListener l : listeners) {
                        l.onPlayStop();
                    }
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    failed("MediaPlayer error " + what + "/" + extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(track.getPlayUrl());
            state = PREPARING;
            startWhenPrepared = true;
            for (IXmPlayerStatusListener l : listeners) {
                l.onBufferingStart();
            }
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            failed("cannot play " + track.getPlayUrl() + ": " + e.getMessage());
        }
    }

    private void started() {
        state = PLAYING;
        if (notification != null) {
            notificationManager().notify(notificationId, notification);
        }
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayStart();
        }
        main.removeCallbacks(progressTick);
        main.post(progressTick);
    }

    private void failed(String message) {
        releaseMedia();
        XmPlayerException exception = new XmPlayerException(message);
        for (IXmPlayerStatusListener l : listeners) {
            l.onError(exception);
        }
    }

    private void releaseMedia() {
        main.removeCallbacks(progressTick);
        state = IDLE;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Milliseconds, from the media or else from the track's length. */
    private int duration() {
        // getDuration is not valid on a MediaPlayer that is still preparing, so that state skips
        // it. A result of zero or less falls back to the track's length in seconds, so 215 gives
        // 215000.
        int duration = mediaPlayer != null && state != PREPARING ? mediaPlayer.getDuration() : -1;
        if (duration <= 0 && index >= 0) {
            duration = playList.get(index).getDuration() * 1000;
        }
        return duration;
    }

    private boolean sameTracks(List<Track> tracks) {
        if (tracks.size() != playList.size()) {
            return false;
        }
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getDataId() != playList.get(i).getDataId()) {
                return false;
            }
        }
        return true;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
