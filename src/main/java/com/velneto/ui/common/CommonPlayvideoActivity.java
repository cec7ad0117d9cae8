/*
 * Reads a video address from the "MP4path" extra and hands it to whichever outside app handles
 * ACTION_VIEW for video/mp4; the screen itself stays open under that app. With no address, or no
 * app able to play it, the activity finishes.
 */
package com.velneto.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;

/**
 * 视频播放
 */

public class CommonPlayvideoActivity extends AppCompatActivity {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.id_playvideo_lin)
    VideoView mPlayvideoView;

    @BindView(R.id.id_progressbar)
    ProgressBar mProgressbar;

    MediaPlayer mediaPlayer;

    private Context mContext;

    private String MP4path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_playvideo_layout);
        ButterKnife.bind(this);

        mContext = this;
        processBundle();
        // 没有视频地址时已关闭，不再播放
        if (isFinishing()) {
            return;
        }

        initView();
    }

    /**
     * bundle
     */
    private void processBundle() {

        MP4path = getIntent().getStringExtra("MP4path");

        // finish() only marks the activity to close and onCreate keeps running, so the caller must
        // check isFinishing before using MP4path.
        if (TextUtils.isEmpty(MP4path)) {
            finish();
        }
    }

    private void initView() {
        mTitle.setText("视频播放");
        mRightLay.setVisibility(View.INVISIBLE);

        Uri uri = Uri.parse(MP4path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/mp4");
        try {
            // The address is passed as given, so it must be a full URI the playing app can open.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }
}
