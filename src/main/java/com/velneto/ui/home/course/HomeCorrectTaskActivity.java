/*
 * Shows one submitted parenting-task homework entry handed in through the intent and lets the user
 * grade it with a star rating and a written comment. onCreate binds the views, init reads the
 * "homework" extra into handsBean, and setData fills the header, the text and a media area picked
 * from the attached resources: video, audio, one picture or several pictures. Tapping the right
 * title area sends the comment and score through ParentingTaskPresenter, which answers through
 * onLoadComplete; on success the screen returns RESULT_OK with a "bl" flag after a one-second
 * pause. player and audioManager are shared by the audio click handler and the exit paths so
 * playback can be stopped on back, on success and on destroy.
 */
package com.velneto.ui.home.course;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.Player;
import com.velneto.common.VoicePlayingBgUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.CommonPlayvideoActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.ColoredRatingBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 批改作业
 */

public class HomeCorrectTaskActivity extends BaseActivity implements ILoadPVListener {
    /**
     * Held so anonymous listeners can reach the activity without qualifying this.
     */
    private HomeCorrectTaskActivity mActivity = this;
    /**
     * Default instance, replaced in init by the intent extra before setData reads it.
     */
    ParentingTaskInfoModel.DataBean.HandsBean handsBean = new ParentingTaskInfoModel.DataBean.HandsBean();
    /**
     * Built with this activity as its ILoadPVListener, so request results arrive in
     * onLoadComplete.
     */
    private ParentingTaskPresenter mParentingTaskPresenter = new ParentingTaskPresenter(this);
    /**
     * Set true only after a successful submit and returned to the caller as the "bl" extra.
     */
    boolean corrected = false;
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_userpic_img)
    ImageView mUserImg;
    @BindView(R.id.id_name_tv)
    TextView mNameTv;
    @BindView(R.id.id_time_tv)
    TextView mTimeTv;
    @BindView(R.id.id_content_tv)
    TextView mContentTv;
    @BindView(R.id.id_oneimg_img)
    ImageView mOneimgWorkImg;//作业一张图
    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsWorkRecy;//作业多张图
    @BindView(R.id.id_imgs_lin)
    LinearLayout mImgsWorkLin;//发表照片布局
    @BindView(R.id.id_videothumb_img)
    ImageView mVideothumbImg;
    @BindView(R.id.id_playvideo_img)
    ImageView mPlayvideoImg;
    @BindView(R.id.id_video_lin)
    FrameLayout mVideoLin;
    @BindView(R.id.id_audio_play)
    FrameLayout mAudioLin;
    @BindView(R.id.id_audio_long)
    TextView mAudioLong;
    @BindView(R.id.id_audio_play_am)
    ImageView mAudioPlayAm;
    @BindView(R.id.id_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.ratingBar)
    ColoredRatingBar mRatingBar;
    @BindView(R.id.content_edtv)
    EditText mContentEdtv;

    UserInfoModel user;
    /**
     * Assigned only in playAudio, so it stays null unless the single resource is a .wav file.
     */
    private AudioManager audioManager;
    private Player player;
    private VoicePlayingBgUtil playBgUtil;
    /**
     * Stays empty unless the audio length is above one second.
     */
    private String audioLong = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_correct_task_activity_layout);
        // Must run before init and setData, which both touch the bound views.
        ButterKnife.bind(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();//数据库取出用户信息
        // init has to come first because setData reads handsBean from the intent extra.
        init();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void init() {
        // Submit area starts clickable; it is disabled while a request is pending and enabled
        // again on error.
        mRightLay.setClickable(true);
        // Callers must put a HandsBean under the "homework" key; setData reads its fields without
        // a null check.
        handsBean = (ParentingTaskInfoModel.DataBean.HandsBean) getIntent().getSerializableExtra("homework");
        mTitle.setText("亲子任务");
        mRightText.setText("提交");
        mRightText.setVisibility(View.VISIBLE);

    }

    private void setData() {
        // Avatar loads the server path through Api.getUrl when present, otherwise a default
        // drawable, cropped to a circle.
        Glide.with(mActivity)
                .load(!TextUtils.isEmpty(handsBean.getAccount().getHeaderpic()) ? Api.getUrl(handsBean.getAccount().getHeaderpic()) : R.drawable.user_default_man_icon)
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.user_default_circular_icon)
                .error(R.drawable.user_default_circular_icon)
                .into(mUserImg);//用户头像
        //时间
        if (!TextUtils.isEmpty(handsBean.getAdd_time_i())) {
            // add_time_i is parsed as a long; the empty check keeps an empty string from reaching
            // Long.valueOf.
            mTimeTv.setText(TimeUtils.getCommunityTime(Long.valueOf(handsBean.getAdd_time_i())));//时间
        }
        //名字
        mNameTv.setText(handsBean.getAccount().getNickname());
        mContentTv.setText(handsBean.getHand_content());//正文
        if (handsBean.getRes() != null) {
            // With exactly one resource the file extension decides the layout: .mp4 shows video,
            // .wav shows audio, anything else one picture.
            if (handsBean.getRes().size() == 1) {
                mImgsWorkLin.setVisibility(View.VISIBLE);
                //视频
                if (handsBean.getRes().get(0).getRes().endsWith(".mp4")) {
                    mImgsWorkLin.setVisibility(View.GONE);
                    mAudioLin.setVisibility(View.GONE);
                    mVideoLin.setVisibility(View.VISIBLE);
                    // The thumbnail path swaps .mp4 for .jpg, e.g. "a/b.mp4" becomes "a/b.jpg";
                    // sizeMultiplier 0.6 loads it at 60% of the view size.
                    Glide.with(mActivity).load(Api.getUrl(handsBean.getRes().get(0).getRes().replace(".mp4", ".jpg")))
                            .placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).sizeMultiplier(0.6f).into(mVideothumbImg);
                    mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(handsBean.getRes().get(0).getRes())) {
                                String str = handsBean.getRes().get(0).getRes();
                                // A path without "http" gets a fixed media host prefix; a full URL
                                // is passed on unchanged.
                                if (!str.contains("http")) {
                                    str = "http://media.example/" + str;
                                }
                                // The video name is "homework" plus the entry id, e.g. id 42 gives
                                // "homework42".
                                mActivity.startActivity(new Intent(HomeCorrectTaskActivity.this, CommonPlayvideoActivity.class)
                                        .putExtra("MP4path", str)
                                        .putExtra("videoFullname", "homework" + handsBean.getId())
                                );
                            }
                        }
                    });
                }
                //音频
                else if (handsBean.getRes().get(0).getRes().endsWith(".wav")) {
                    mImgsWorkLin.setVisibility(View.GONE);
                    mVideoLin.setVisibility(View.GONE);
                    mAudioLin.setVisibility(View.VISIBLE);
                    // res_len is seconds as text; "75.4" gives secToTime(75), while "0.8" leaves
                    // the length label empty.
                    if (Double.parseDouble(handsBean.getRes().get(0).getRes_len()) > 1) {
                        audioLong = CommonUtil.secToTime((int) Double.parseDouble(handsBean.getRes().get(0).getRes_len()));
                        mAudioLong.setText(audioLong);
                    }
                    // Only wires the click listener; nothing plays until the audio area is tapped.
                    playAudio(handsBean);
                } else {
                    mAudioLin.setVisibility(View.GONE);
                    mImgsWorkLin.setVisibility(View.VISIBLE);
                    mVideoLin.setVisibility(View.GONE);
                    mOneimgWorkImg.setVisibility(View.VISIBLE);
                    mImgsWorkRecy.setVisibility(View.GONE);
                    //一张图
                    Glide.with(mActivity).load(Api.getUrl(handsBean.getRes().get(0).getRes()
                            , Utils.dip2px(this, 100), Utils.dip2px(this, 100)))
                            .placeholder(R.drawable.default_pic_icon).dontAnimate().into(mOneimgWorkImg);
                    // Opens the pager with a one-item list at index 0, marked as remote through
                    // is_local false.
                    mOneimgWorkImg.setOnClickListener(v -> {
                        //查看大图
                        List<String> imgsList = new ArrayList<>();
                        imgsList.add(handsBean.getRes().get(0).getRes());
                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                .putExtra("imgs", handsBean.getRes().get(0).getRes()).
                                        putExtra("imgList", (Serializable) imgsList).
                                        putExtra("img_index", 0).putExtra("is_local", false)
                        );
                    });
                }
            } else {
                // Several resources are always shown as a picture grid, with no extension check on
                // each item.
                if (handsBean.getRes().size() > 1) {
                    mImgsWorkLin.setVisibility(View.VISIBLE);
                    mVideoLin.setVisibility(View.GONE);
                    mOneimgWorkImg.setVisibility(View.GONE);
                    mImgsWorkRecy.setVisibility(View.VISIBLE);
                    mAudioLin.setVisibility(View.GONE);
                    //多张图
                    List<String> mhandworkImgList = new ArrayList<>();
                    for (int i = 0; i < handsBean.getRes().size(); i++) {
                        mhandworkImgList.add(handsBean.getRes().get(i).getRes());
                    }
                    AlbumImgsAdapter albumImgsAdapter = new AlbumImgsAdapter(mActivity, mhandworkImgList, mImgsWorkRecy, 72.5f);
                    mImgsWorkRecy.setAdapter(albumImgsAdapter);
                } else {
                    // An empty list hides every media area.
                    mImgsWorkLin.setVisibility(View.GONE);
                    mOneimgWorkImg.setVisibility(View.GONE);
                    mVideoLin.setVisibility(View.GONE);
                    mAudioLin.setVisibility(View.GONE);
                }
            }
        }
        // A previous comment is prefilled so an entry can be graded again.
        if (!TextUtils.isEmpty(handsBean.getComment())) {
            mContentEdtv.setText(handsBean.getComment());
        }
        //评分
        if (!TextUtils.isEmpty(handsBean.getScore()) && Integer.valueOf(handsBean.getScore()) > 0) {
            mRatingBar.setVisibility(View.VISIBLE);
            // Converts a 0–100 score to stars with integer division: "80" gives 4, and "90" also
            // gives 4.
            mRatingBar.setRating((Integer.valueOf(handsBean.getScore()) / 20), 1);
        } else {
            // No score, or a score of zero, shows a default of four stars.
            mRatingBar.setVisibility(View.VISIBLE);
            mRatingBar.setRating(4, 1);
        }
    }

    /**
     * Toggles playback of the single audio resource on each tap of the audio area.
     */
    private void playAudio(ParentingTaskInfoModel.DataBean.HandsBean model) {
        audioManager = (AudioManager) mActivity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        final Handler handler = new Handler();
        mAudioLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMusicActive reports any music on the device, so audio from another app makes
                // the tap act as stop.
                if (!audioManager.isMusicActive()) {
                    // A new Player is made on every start and bound to the seek bar; the resource
                    // path is passed as stored, with no host prefix.
                    player = new Player(mSeekBar);
                    player.playUrl(model.getRes().get(0).getRes());
                    playBgUtil = new VoicePlayingBgUtil(handler, (int) Double.parseDouble(model.getRes().get(0).getRes_len()));
                    playBgUtil.setImageView(mAudioPlayAm);
                    // Stopping first resets the playing animation before it restarts for the full
                    // length.
                    playBgUtil.stopPlay();
                    playBgUtil.voicePlay();
                } else {
                    // music may be playing from another app before anything was started here
                    if (playBgUtil != null) {
                        playBgUtil.stopPlay();
                    }
                    if (player != null) {
                        player.stop();
                    }
                }
            }
        });
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                // Playback is stopped only when a player exists and music is active.
                if (player != null && audioManager.isMusicActive()) {
                    player.stop();
                }
                finish();
                break;
            case R.id.id_rightLay:
                // An empty comment blocks submission; a comment of spaces only passes this check.
                if (mContentEdtv.getText().toString().isEmpty()) {
                    Snackbar.make(mTitle, "请填写评语后再提交哦~", Snackbar.LENGTH_SHORT).show();
                } else {
                    showLoading();
                    // The inverse of the /20 in setData: 3.5 stars gives 70.0, sent as the text
                    // "70.0".
                    float score = mRatingBar.getRating() * 20;
                    mParentingTaskPresenter.addParentingTaskComment(mActivity, handsBean.getHomework_id(), handsBean.getId() , mContentEdtv.getText().toString(), score + "");
                    // Disabled so repeated taps cannot send the same grade twice before the
                    // callback.
                    mRightLay.setClickable(false);
                }
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // On error the loading view closes, the server message is shown and submit is enabled
        // again.
        if (object instanceof HttpErrorModel) {
            dismissLoading();
            //出错
            HttpErrorModel result = (HttpErrorModel) object;
            if (result.getState().equals("40020")) {
                //非法操作
            }
            Snackbar.make(mTitle, result.getMsg(), Snackbar.LENGTH_SHORT).show();
            mRightLay.setClickable(true);
        } else if (object instanceof HttpSuccessModel) {
            //成功
            dismissLoading();
            Snackbar.make(mTitle, "批改作业成功！", Snackbar.LENGTH_SHORT).show();
            corrected = true;
            // Runs off the main thread: stops any playback, waits one second so the success
            // Snackbar can be seen, then returns the result and closes.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        if (player != null && audioManager.isMusicActive()) {
                            player.stop();
                        }
                        Thread.sleep(1000);
                        setResult(RESULT_OK, new Intent().putExtra("bl", corrected));
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();


        }
    }

    /**
     * The two-argument callback is not used by this screen.
     */
    @Override
    public void onLoadComplete(Object object, Class clazz) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // audioManager is checked here because it exists only after the audio branch has run.
        if (player != null && audioManager != null && audioManager.isMusicActive()) {
            player.stop();
        }
    }
}
