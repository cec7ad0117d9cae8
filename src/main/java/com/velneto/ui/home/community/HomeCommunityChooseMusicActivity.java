/*
 * Lets the user pick a background track for a community post, or no track, and hands the choice
 * back to the caller. onCreate binds the views and asks the presenter for the track list using the
 * stored user's token. It then builds the list adapter from the position, URL and name passed in
 * the intent. The presenter reports back through onLoadComplete, and the adapter reports row taps
 * through onOper. The save button returns the current position, URL and name with RESULT_OK, and
 * the adapter's player is stopped when the user picks no music or the screen is destroyed.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.community.MusicModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.community.CommunityAddPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * des 选择背景音乐界面
 */

public class HomeCommunityChooseMusicActivity extends Activity implements ILoadPVListener,HomeCommunityMusicAdapter.OperCallBack{
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_select_btn)
    ImageView mSelectBtn;
    @BindView(R.id.id_music_list)
    ListView mMusicList;
    private Context mContext;
    private CommunityAddPresenter mPresenter;
    private AudioManager audioManager;
    private HomeCommunityMusicAdapter mMusicAdapter;
    private UserInfoModel user;
    /**
     * Replaced wholesale by each successful load; it starts empty so the adapter can be built
     * before any data arrives.
     */
    private List<MusicModel.DataList> dataList = new ArrayList<>();
    /**
     * -1 means no track is selected; any other value is the adapter row that is highlighted and
     * returned to the caller.
     */
    private int position = -1;
    /**
     * Defaults to empty rather than null, so the result extras always carry strings.
     */
    private String musicName = "";
    private String musicUrl = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_choose_music_activity);
        // Must come before any view access in init and processBundle, or the bound fields are
        // still null.
        ButterKnife.bind(this);
        mContext = this;
        // The activity is passed as the presenter's listener, so results arrive in onLoadComplete.
        mPresenter = new CommunityAddPresenter(this);
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
        getBgmList();
        processBundle();
    }

    private void init() {
        mTitle.setText("选择背景音乐");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
    }

    private void processBundle() {
        // Example: position 2 with a musicUrl extra restores that track, hides the no-music tick
        // and highlights row 2. Without musicUrl, position 2 is kept but the name and URL stay
        // empty.
        position = getIntent().getIntExtra("position", -1);
        if (position != -1 && getIntent().getStringExtra("musicUrl") != null) {
            musicUrl = getIntent().getStringExtra("musicUrl");
            String name = getIntent().getStringExtra("musicName");
            musicName = name != null ? name : "";
        }
        // The tick on the no-music row shows only when no track is selected.
        if (position == -1) {
            mSelectBtn.setVisibility(View.VISIBLE);
        } else {
            mSelectBtn.setVisibility(View.INVISIBLE);
        }
        mMusicAdapter = new HomeCommunityMusicAdapter(mContext, dataList, this);
        mMusicAdapter.setSelectPosition(position);
        mMusicList.setAdapter(mMusicAdapter);
    }

    private void getBgmList() {
        mPresenter.getBgmList(mContext, user.getToken());
    }

    @Override
    public void onLoadComplete(Object result, Class clazz) {

    }

    @Override
    public void onLoadComplete(Object result) {
        // Errors show the server message in a short Snackbar; a result of any other type is
        // ignored.
        if (result instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) result;
            Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (result instanceof MusicModel) {
            MusicModel bgmList = (MusicModel) result;
            dataList = bgmList.getData();
            mMusicAdapter.refresh(dataList);
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_no_bgm_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Returns the selection even when nothing is chosen; in that case position is -1
                // and both strings are empty.
                Intent data = new Intent();
                data.putExtra("musicName", musicName);
                data.putExtra("musicUrl", musicUrl);
                data.putExtra("position",position);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.id_no_bgm_lin:
                position = -1;
                musicName = "";
                musicUrl = "";
                // Stops the adapter's player only if some music stream is playing and a player
                // exists, which avoids calling stop on null.
                if (audioManager.isMusicActive() && mMusicAdapter.getPlayer() != null) {
                    mMusicAdapter.getPlayer().stop();
                }
                mSelectBtn.setVisibility(View.VISIBLE);
                mMusicAdapter.setSelectPosition(position);
                break;
        }
    }

    @Override
    public void onOper(String musicUrl, String musicName, int position, int oper) {
        // Row taps that come too soon after the previous one are dropped, leaving the selection
        // unchanged.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        this.position = position;
        this.musicName = musicName;
        this.musicUrl = musicUrl;
        if (position != -1) {
            mSelectBtn.setVisibility(View.INVISIBLE);
        }
        mMusicAdapter.setSelectPosition(position);
    }

    @Override
    protected void onDestroy() {
        // Stops preview playback before the activity is torn down.
        if (audioManager != null && audioManager.isMusicActive() && mMusicAdapter.getPlayer() != null) {
            mMusicAdapter.getPlayer().stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below to mark the page's analytics session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
