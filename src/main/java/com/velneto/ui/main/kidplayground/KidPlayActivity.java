/*
 * Hosts a screen with a title bar and three bottom tabs, each tied to one of three fragments that
 * share a single container. onCreate binds the views and calls init. init builds the fragments,
 * removes any tagged copies the FragmentManager restored, adds the first fragment and marks tab 0
 * selected. A tab click goes through setSelect, which recolors the tab row and then calls
 * changeFragment to hide the current fragment and show the chosen one. Pages 1 and 2 are added
 * only when they are first chosen. currentFragmentPosition is the state that keeps the tab row and
 * the visible fragment in step.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;

public class KidPlayActivity extends FragmentActivity {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.content_lay)
    FrameLayout mContentLay;
    @BindView(R.id.id_text_img)
    ImageView mTextImg;
    @BindView(R.id.id_text_tv)
    TextView mTextTv;
    @BindView(R.id.id_sound_img)
    ImageView mSoundImg;
    @BindView(R.id.id_sound_tv)
    TextView mSoundTv;
    @BindView(R.id.id_video_img)
    ImageView mVideoImg;
    @BindView(R.id.id_video_tv)
    TextView mVideoTv;
    private Context mContext;
    private FragmentManager mFm;
    private FragmentTransaction mTransaction;
    /**
     * Indexed by tab position 0..2, and the same index as a string is the fragment's tag, so
     * positions and tags must stay in step.
     */
    private Fragment[] mFragments = new Fragment[3];
    /**
     * Index into mFragments of the page now shown; it starts at 0 to match the fragment that init
     * adds first.
     */
    private int currentFragmentPosition = 0;
    private KidPlayTextFragment textFragment;
    private KidPlaySoundFragment soundFragment;
    private KidPlayVideoFragment videoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_play_activity_layout);
        // Views must be bound before init runs, because init writes to the title and tab views.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    /*
    初始化布局
     */
    private void init() {
        mTitle.setText("儿童乐园");
        textFragment = new KidPlayTextFragment();
        soundFragment = new KidPlaySoundFragment();
        videoFragment = new KidPlayVideoFragment();
        mFragments[0] = textFragment;
        mFragments[1] = soundFragment;
        mFragments[2] = videoFragment;
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        // After a configuration change the FragmentManager recreates the fragments tagged
        // "0".."2"; removing them here leaves only the new instances held in mFragments in the
        // container.
        for (int i = 0; i < mFragments.length; i++) {
            Fragment restored = mFm.findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                mTransaction.remove(restored);
            }
        }
        // Only the first page is added now, under tag "0"; changeFragment adds the others when
        // they are first chosen.
        mTransaction.add(R.id.content_lay, textFragment, "0");
        mTransaction.commit();
        // Here this only recolors tab 0: changeFragment sees position 0 equal to
        // currentFragmentPosition and commits nothing, since the fragment was already added above.
        setSelect(0);
    }

    /*
    切换底部菜单
     */
    private void setSelect(int i) {
        // Each branch highlights one tab with the theme color and its _2 image and resets the
        // other two; callers pass only 0, 1 or 2.
        if (i == 0) {
            mTextTv.setTextColor(getResources().getColor(R.color.theme_color));
            mTextImg.setBackgroundResource(R.drawable.lebaos_kid_text_2);
            mSoundTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mSoundImg.setBackgroundResource(R.drawable.lebaos_kid_sound_1);
            mVideoTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mVideoImg.setBackgroundResource(R.drawable.lebaos_kid_vedio_1);
        } else if (i == 1) {
            mTextTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mTextImg.setBackgroundResource(R.drawable.lebaos_kid_text_1);
            mSoundTv.setTextColor(getResources().getColor(R.color.theme_color));
            mSoundImg.setBackgroundResource(R.drawable.lebaos_kid_sound_2);
            mVideoTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mVideoImg.setBackgroundResource(R.drawable.lebaos_kid_vedio_1);
        } else if (i == 2) {
            mTextTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mTextImg.setBackgroundResource(R.drawable.lebaos_kid_text_1);
            mSoundTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mSoundImg.setBackgroundResource(R.drawable.lebaos_kid_sound_1);
            mVideoTv.setTextColor(getResources().getColor(R.color.theme_color));
            mVideoImg.setBackgroundResource(R.drawable.lebaos_kid_vedio_2);
        }
        changeFragment(i);
    }

    /*
    切换Fragment
     */
    public void changeFragment(int position) {
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        // Reselecting the visible tab skips the whole transaction, and the one begun above is left
        // uncommitted.
        if (position != currentFragmentPosition) {
            mTransaction.hide(mFragments[currentFragmentPosition]);
            // isAdded stops a second add of the same fragment, e.g. going 0→1→0→1 adds page 1 on
            // the first switch and only shows it on the second.
            if (!mFragments[position].isAdded()) {
                mTransaction.add(R.id.content_lay, mFragments[position], String.valueOf(position));
            }
            mTransaction.show(mFragments[position]);
            mTransaction.commit();
        }
        // Set even when nothing changed, so it always holds the last position passed in.
        currentFragmentPosition = position;
    }

    @OnClick({R.id.id_leftLay, R.id.id_text_lin,
            R.id.id_sound_lin, R.id.id_video_lin})
    public void onClick(View view) {
        // The left bar area closes the screen, and the three tab areas map to positions 0, 1 and
        // 2.
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_text_lin:
                setSelect(0);
                break;
            case R.id.id_sound_lin:
                setSelect(1);
                break;
            case R.id.id_video_lin:
                setSelect(2);
                break;
        }
    }
}
