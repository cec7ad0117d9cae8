/*
 * Plays a list of audio tracks passed in the intent on a player obtained from
 * KidPlayerWindowManager, and mirrors playback state on screen. onCreate binds the views, makes
 * the status bar translucent where supported, and calls init. init reads the tracks and start
 * index, registers a status listener and an ads listener, starts the list, and wires the seek bar
 * to seek by percentage. The status listener refreshes the cover, names, play/pause icon, times
 * and seek bar as playback moves. The ads listener locks the play button and seek bar from the
 * start of ad lookup until the ad finishes, showing the ad image in place of the cover meanwhile.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.lib.utils.glide.FastBlur;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.ui.util.TimeUtils;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class KidPlayerActivity extends AppCompatActivity {
    private Context mContext = this;
    @BindView(R.id.id_bg_show)
    ImageView mBgShow;
    @BindView(R.id.id_track_name_tv)
    TextView mTrackNameTv;
    @BindView(R.id.id_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_img_show)
    ImageView mImgShow;
    @BindView(R.id.id_start_tv)
    TextView mStartTv;
    @BindView(R.id.id_end_tv)
    TextView mEndTv;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.id_play_img)
    ImageView mPlayImg;

    private KidPlayerWindowManager mKidPlayerWindowManager;
    private XmPlayerManager mPlayerManager;

    private static final String TAG = "KidPlayerActivity";
    /**
     * False while the user drags the seek bar, so onPlayProgress does not move the thumb under the
     * finger; it is set true again once the seek is sent.
     */
    private boolean mUpdateProgress = true;
    /**
     * Index in tracks at which playback starts, taken from the "position" extra and defaulting to
     * 0.
     */
    private int position = 0;

    List<Track> tracks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_player_layout);
        ButterKnife.bind(this);
        // FLAG_TRANSLUCENT_STATUS exists from API level 19, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        init();
    }

    private void init() {
        // A missing "data" extra becomes an empty list, so playList never receives null.
        tracks = getIntent().getParcelableArrayListExtra("data");
        if (tracks == null) {
            tracks = new ArrayList<>();
        }
        position = getIntent().getIntExtra("position", 0);

        mKidPlayerWindowManager = KidPlayerWindowManager.getInstance(getApplicationContext());
        mPlayerManager = mKidPlayerWindowManager.getmPlayerManager();
        // The status listener is removed in onBackPressed. The ads listener added next is
        // removed in onDestroy.
        mKidPlayerWindowManager.setmKidPlayerListener(mPlayerStatusListener);
        mPlayerManager.addAdsStatusListener(mAdsListener);

        //检查是否连接服务器
        mPlayerManager.setOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                mPlayerManager.playList(tracks, position);
            }
        });

        // setView runs before playList, so it shows whatever sound is current at this moment;
        // onSoundSwitch calls setView again when the playing track changes.
        setView();
        mPlayerManager.playList(tracks, position);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUpdateProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The float cast avoids integer division, e.g. progress 25 of max 100 seeks to
                // 0.25 rather than 0.
                mPlayerManager.seekToByPercent((float) seekBar.getProgress() / seekBar.getMax());
                mUpdateProgress = true;
            }
        });
    }

    @OnClick({R.id.id_prev_img, R.id.id_play_img, R.id.id_next_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_prev_img:
                mPlayerManager.playPre();
                break;
            case R.id.id_play_img:
                // The icon is not changed here; onPlayStart and onPlayPause in the status listener
                // swap it once the player reacts.
                if (mPlayerManager.isPlaying()) {
                    mPlayerManager.pause();
                } else {
                    mPlayerManager.play();
                }
                break;
            case R.id.id_next_img:
                mPlayerManager.playNext();
                break;
        }
    }

    /**
     * Only a Track fills the title, announcer and cover; for any other sound type both texts are
     * set to null.
     */
    private void setView() {
        PlayableModel playableModel = mPlayerManager.getCurrSound();
        if (playableModel != null) {
            String title = null;
            String announcer = null;
            String coverUrlLarge = null;
            String playCount = null;
            if (playableModel instanceof Track) {
                Track track = (Track) playableModel;
                title = track.getTrackTitle();
                // A track without an announcer shows an empty string instead of failing on
                // getNickname.
                announcer = track.getAnnouncer() == null ? "" : track.getAnnouncer().getNickname();
                coverUrlLarge = track.getCoverUrlLarge();
                track.getCoverUrlMiddle();
                playCount = "" + track.getPlayCount();
            }

            mTrackNameTv.setText(title);
            mTitleTv.setText(announcer);
            // The same cover is loaded twice: with corners rounded by GlideRoundTransform(6) for
            // the foreground image, and as a bitmap blurred by FastBlur(60) for the background.
            Glide.with(getApplicationContext()).load(coverUrlLarge).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext,6)}).placeholder(R.drawable.kid_player_playing_default_icon).dontAnimate().into(mImgShow);
            Glide.with(getApplicationContext()).load(coverUrlLarge).asBitmap().transform(new BitmapTransformation[]{new FastBlur(getApplicationContext(), 60)}).placeholder(R.drawable.kid_player_icon).dontAnimate().into(mBgShow);
            // Shows the pause icon as soon as a sound is current; onPlayPause and onPlayStop
            // switch it back to the play icon.
            mPlayImg.setImageResource(R.drawable.kid_player_pause);
        }
    }


    private IXmAdsStatusListener mAdsListener = new IXmAdsStatusListener() {
        @Override
        public void onStartGetAdsInfo() {
            Log.i(TAG, "onStartGetAdsInfo");
            // Play and seek stay disabled from the start of ad lookup until onCompletePlayAds
            // turns them back on.
            mPlayImg.setEnabled(false);
            mSeekBar.setEnabled(false);
        }

        @Override
        public void onGetAdsInfo(final AdvertisList advertisList) {
            Log.i(TAG, "onGetAdsInfo " + (advertisList != null));
        }

        @Override
        public void onAdsStartBuffering() {
            Log.i(TAG, "onAdsStartBuffering");
        }

        @Override
        public void onAdsStopBuffering() {
            Log.i(TAG, "onAdsStopBuffering");
        }

        @Override
        public void onStartPlayAds(Advertis ad, int position) {
            Log.i(TAG, "onStartPlayAds, Ad:" + (ad == null ? null : ad.getName()) + ", pos:" + position);
            // With no ad object the cover stays unchanged.
            if (ad != null) {
                Glide.with(getApplicationContext())
                        .load(ad.getImageUrl())
                        .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext,6)})
                        .placeholder(
                                R.drawable.kid_player_playing_default_icon)
                        .dontAnimate().into(mImgShow);
            }
        }

        @Override
        public void onCompletePlayAds() {
            Log.i(TAG, "onCompletePlayAds");
            mPlayImg.setEnabled(true);
            mSeekBar.setEnabled(true);
            // Puts the track cover back in mImgShow, which onStartPlayAds replaced with the ad
            // image.
            PlayableModel playableModel = mPlayerManager.getCurrSound();
            if (playableModel != null && (playableModel instanceof Track)) {
                Track track = (Track) playableModel;
                Glide.with(getApplicationContext()).load(track.getCoverUrlLarge())
                        .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext,6)})
                        .placeholder(R.drawable.kid_player_playing_default_icon).dontAnimate().into(mImgShow);
            }
        }

        @Override
        public void onError(int what, int extra) {
            Log.i(TAG, "onError what:" + what + ", extra:" + extra);
        }

    };

    private KidPlayerListener mPlayerStatusListener = new KidPlayerListener() {
        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // Refreshes names, cover and play icon whenever the player moves to another sound,
            // including via prev and next.
            setView();
            Log.e(TAG, "onSoundSwitch");
        }

        @Override
        public void onSoundPrepared() {
            Log.e(TAG, "onSoundPrepared");
        }

        @Override
        public void onSoundPlayComplete() {
            Log.e(TAG, "onSoundPlayComplete");
        }

        @Override
        public void onPlayStop() {
            Log.e(TAG, "onPlayStop");
            mPlayImg.setImageResource(R.drawable.kid_player_play);
        }

        @Override
        public void onPlayStart() {
            Log.e(TAG, "onPlayStart");
            mPlayImg.setImageResource(R.drawable.kid_player_pause);
        }

        @Override
        public void onPlayProgress(int position, int duration) {
            PlayableModel curPlaying = mPlayerManager.getCurrSound();
            if (curPlaying != null) {
                String title = null;
                if (curPlaying instanceof Track) {
                    Track track = (Track) curPlaying;
                    title = track.getTrackTitle();
                } else if (curPlaying instanceof Schedule) {
                    Schedule schedule = (Schedule) curPlaying;
                    title = schedule.getRelatedProgram().getProgramName();
                } else if (curPlaying instanceof Radio) {
                    Radio radio = (Radio) curPlaying;
                    title = radio.getRadioName();
                }
            }

            // Times are shown even while the user drags, since only the seek bar position is held
            // back by mUpdateProgress.
            mStartTv.setText(TimeUtils.formatTime(position));
            mEndTv.setText(TimeUtils.formatTime(duration));
            if (mUpdateProgress) {
                // The guard skips the update when duration is 0, which would otherwise give an
                // infinite quotient.
                if (duration != 0) {
                    // Gives a value from 0 to 100, e.g. position 30000 of duration 120000 gives
                    // 25.
                    int totalProgress = (int) ((float) (position * 100) / duration);
                    mSeekBar.setProgress(totalProgress);
                }
            }
        }

        @Override
        public void onPlayPause() {
            Log.e(TAG, "onPlayPause");
            mPlayImg.setImageResource(R.drawable.kid_player_play);
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.e(TAG, "onError==" + exception.getMessage());
            return false;
        }

        @Override
        public void onBufferingStop() {
            // Seeking is allowed again once buffering stops; onBufferingStart below disables it
            // while the player buffers.
            mSeekBar.setEnabled(true);
        }

        @Override
        public void onBufferingStart() {
            mSeekBar.setEnabled(false);
        }

        @Override
        public void onBufferProgress(int position) {
            // The buffer position is passed to the secondary bar unchanged, with no scaling.
            mSeekBar.setSecondaryProgress(position);
        }
    };

    @Override
    public void onBackPressed() {
        if (mKidPlayerWindowManager != null) {
            // Only the status listener is dropped here, so leaving the screen some other way keeps
            // it registered with the window manager.
            mKidPlayerWindowManager.removeKidPlayerListener(mPlayerStatusListener);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mPlayerManager != null) {
            // The ads listener is dropped on every destroy, however the screen was left.
            mPlayerManager.removeAdsStatusListener(mAdsListener);
        }
        super.onDestroy();
    }
}
