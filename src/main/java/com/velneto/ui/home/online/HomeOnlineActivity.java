/*
 * Loads the list of online live streams through the presenter into a pull-to-refresh list, and
 * hosts one player frame that is sized for portrait or moved to cover the screen in landscape.
 * When the adapter reports that playback has started, the activity takes a baseline of the app's
 * received-byte counter. Each flow callback, and the stop callback, posts the byte delta to
 * upUnitFlowHandler, which sends it to a check-state endpoint together with device and session
 * fields. A second handler stops playback when a delta passes the traffic limit, when 40 report
 * errors pile up, or when the server says watching is not allowed. Presenter results all come back
 * through onLoadComplete and are handled by their type.
 */
package com.velneto.ui.home.online;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.ParseJsonUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.online.CameraMonitorModel;
import com.velneto.model.home.online.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.online.HomeOnlinePresenter;
import com.velneto.ui.util.LogcatHelper;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to the list, to the presenter and to the adapter's camera callbacks, so the adapter
 * drives the monitoring state through onStart, onUpStreamFlow and onStopTime.
 */
public class HomeOnlineActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener, HomeOnlineAdapter.OnCameraMonitorListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightLay)
    LinearLayout idRightLay;
    @BindView(R.id.id_title_lin)
    LinearLayout mTitleLin;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    @BindView(R.id.id_play_lin)
    FrameLayout mPlayLin;
    @BindView(R.id.id_leftBtnImg1)
    ImageView mLeftBtnImg1;
    @BindView(R.id.id_leftLay1)
    LinearLayout mLeftLay1;
    @BindView(R.id.id_title1)
    TextView mTitle1;
    @BindView(R.id.id_rightLay1)
    LinearLayout mRightLay1;
    @BindView(R.id.id_title_lin1)
    LinearLayout mTitleLin1;
    @BindView(R.id.id_nodata_lay)
    LinearLayout mNodataLay;

    private Context mContext = this;
    private UserInfoModel user;
    //在线直播
    private List<HomeOnlineModel.DataBean> mDataList = new ArrayList<>();
    private HomeOnlineAdapter mAdapter;
    /**
     * The presenter is built at field-initialisation time with this activity as its result
     * listener.
     */
    private HomeOnlinePresenter mPresenter = new HomeOnlinePresenter(this);
    /**
     * Set only by onConfigurationChanged and true in landscape; while true, both the back key and
     * the left title button rotate to portrait instead of leaving.
     */
    private boolean isFullscreen = false;
    //流量阈值
    private String flow_rate = "2097152";
    /**
     * Set by onStart and sent in every report as ys_sole_code; the next three fields go out as
     * flow_pattern, set_flow_pattern and remark.
     */
    private String terminalId = "";
    private String qualityName = "";
    private String backPlafromQulityName = "";
    private String remark = "";
    //错误提示内容
    private String errorMsg = "";
    private String camera_id = "";
    private String live_id = "";
    private String watch_id = "";
    private String account_id = "";
    /**
     * Multiplies the traffic limit in onUpStreamFlow; onStart replaces it with the time value the
     * adapter passes in.
     */
    private int timeInt = 2;

    /**
     * Portrait position of the player frame, read one second after initView and restored on return
     * to portrait; both stay 0 if the screen rotates before that read.
     */
    float mediaPlayerX;
    float mediaPlayerY;

    /**
     * Started in onCreate and stopped in onDestroy.
     */
    private LogcatHelper instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_online_activity_layout);
        ButterKnife.bind(this);
        // Must be loaded before initView, because getDataList reads user.getData().getId() and
        // every report reads user.getToken().
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        instance = LogcatHelper.getInstance(mContext);
        instance.start();

        initView();
    }

    /**
     * Stores the ids that every traffic report sends; onStart calls it before it takes the byte
     * baseline.
     */
    private void setMonitor(String cameraId, String liveId, String watchId, String accountId, int time) {
        camera_id = cameraId;
        live_id = liveId;
        watch_id = watchId;
        account_id = accountId;
        account_id = accountId;
        timeInt = time;
    }

    /**
     * Description : 请求网络获取在线直播列表
     */
    private void getDataList() {
        mPresenter.getOnlineList(mContext, user.getData().getId());
    }

    /**
     * Description : 初始化界面
     */
    private void initView() {
        mTitle.setText("在线视频");
        mTitle.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mTitleLin1.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.online_refersh_icon);
        // The read is delayed because before the first layout pass the frame's X and Y are still
        // 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayerX = mPlayLin.getX();
                mediaPlayerY = mPlayLin.getY();

                Log.i("TAG", "控件的位置---X：" + mediaPlayerX + "，Y：" + mediaPlayerY);
            }
        }, 1000);

        // Passes the player frame and both title bars to the adapter; mTitle1 fills the holder's
        // state slot.
        mAdapter = new HomeOnlineAdapter(mContext, mDataList, new ViewHolder(mPlayLin, mTitle, mTitleLin, mTitleLin1, mTitle1, mLeftLay1, mRightLay1, mLeftBtnImg1), this);
        mAdapter.setmPresenter(mPresenter);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullRefreshEnable(true);
        // Load-more stays off, which is why onLoadMore is empty.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        initData();
    }

    /**
     * Called for every result so that neither spinner stays on, whatever the result type.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    private void initData() {
        showLoading();
        getDataList();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                // In fullscreen this button only rotates back to portrait, and it does nothing if
                // the current configuration is not landscape.
                if (isFullscreen) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.id_rightLay:
                mAdapter.refershCamera();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //监听横屏与竖屏
        super.onConfigurationChanged(newConfig);

        int videoWidth;
        int videoHeight;

        // Display size in pixels for the new orientation; portrait uses only the width.
        videoWidth = getWindowManager().getDefaultDisplay().getWidth();
        videoHeight = getWindowManager().getDefaultDisplay().getHeight();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPlayLin.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isFullscreen = false;
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.width = videoWidth;
            // Fixed 200dp height, for example 600 px at density 3.0.
            layoutParams.height = dip2px(mContext, 200);

            mPlayLin.setX(mediaPlayerX);
            mPlayLin.setY(mediaPlayerY);
            mRightImage.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isFullscreen = true;
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;

            // Moving the frame to the top-left corner, with the full display size, makes it cover
            // the whole screen.
            mPlayLin.setX(0);
            mPlayLin.setY(0);
            mRightImage.setVisibility(View.GONE);

        }
        // For any other orientation value the existing params are applied again unchanged.
        mPlayLin.setLayoutParams(layoutParams);
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 1.75 gives 17.5 + 0.5 = 18.0, so 18.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without the loading dialog that initData shows.
        getDataList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    /**
     * 处理请求结果
     *
     * @param result
     */
    @Override
    public void onLoadComplete(Object result) {
        dismissLoading();
        onLoad();
        if (result instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) result;
            // One specific state code switches to the empty-data layout; any other error shows its
            // message in a Snackbar and leaves the current list in place.
            if (!errorModel.getState().equals("404001")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mXListView.setVisibility(View.GONE);
                mNodataLay.setVisibility(View.VISIBLE);
            }
        } else if (result instanceof HomeOnlineModel) {
            HomeOnlineModel onlineModel = (HomeOnlineModel) result;
            // The list is cleared before it is refilled, so an empty data array leaves an empty
            // but visible list.
            mDataList.clear();
            mXListView.setVisibility(View.VISIBLE);
            mNodataLay.setVisibility(View.GONE);
            if (onlineModel.getData().size() > 0) {
                mDataList.addAll(onlineModel.getData());
            }
            mAdapter.refreshData(mDataList, onlineModel.getLive_msg());
            // The adapter is set again after the refresh, not only notified.
            mXListView.setAdapter(mAdapter);
        } else if (result instanceof CameraMonitorModel) {
            CameraMonitorModel model = (CameraMonitorModel) result;
            if (model.getData() != null) {
                // Any isCanWatch value other than 1 stops playback with the same fixed message
                // that onPause uses.
                if (model.getData().getIsCanWatch() != 1) {
                    stopPlay("休息一下吧");
                }
            }
        }
    }

    @Override
    public void onLoadComplete(Object result, Class cls) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While in fullscreen every key event is consumed, not only back.
        if (isFullscreen) {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only carries activity views to the adapter and has no behaviour of its own.
     */
    static class ViewHolder {
        FrameLayout mPlayLin;
        TextView title;
        LinearLayout leftLay1, rightLay1, titleLin, titleLin1;
        ImageView leftBtnImg1;
        TextView state;

        ViewHolder(FrameLayout mPlayLin, TextView title, LinearLayout titleLin, LinearLayout titleLin1, TextView state, LinearLayout leftLay1, LinearLayout rightLay1, ImageView leftBtnImg1) {
            this.mPlayLin = mPlayLin;
            this.title = title;
            this.titleLin = titleLin;
            this.titleLin1 = titleLin1;
            this.state = state;
            this.leftLay1 = leftLay1;
            this.rightLay1 = rightLay1;
            this.leftBtnImg1 = leftBtnImg1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops every time the activity leaves the foreground, which also stops the
        // periodic reports.
        stopPlay("休息一下吧");
        MobclickAgent.onPause(this);

    }

    /**
     * True from onStart until stopPlay or onStopTime; it gates the periodic reports but not the
     * traffic-limit check.
     */
    private boolean upFlow = false;
    /**
     * Stays 0 when no running process matches the app's process name, and then every traffic path
     * is skipped.
     */
    private int uid = 0;
    /**
     * Last reading of the uid's received bytes; each delta is the current reading minus this.
     */
    private long down = 0;
    /**
     * Counts report errors; only onStart and stopPlay reset it, so a successful report does not
     * clear earlier errors.
     */
    private int errorCount = 0;

    @Override
    public void onStart(String cameraId, String liveId, String watchId, String accountId, int time, String terminalId, String qualityName, String backPlafromQulityName, String remark) {
        setMonitor(cameraId, liveId, watchId, accountId, time);
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ApplicationInfo ai = this.getApplicationInfo();
        // Finds this app's uid by matching process names; the first match wins.
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo info : pids) {
            if (info.processName != null && info.processName.equals(ai.processName)) {
                uid = info.uid;
                break;
            }
        }

        if (uid != 0) {
            // TrafficStats counts every byte the uid receives, not only the player's.
            down = TrafficStats.getUidRxBytes(uid);
        }

        errorCount = 0;
        upFlow = true;

        this.terminalId = terminalId;
        this.qualityName = qualityName;
        this.backPlafromQulityName = backPlafromQulityName;
        this.remark = remark;

        // Reset here and after each successful report.
        lastUnitFlow = 0;

    }

    @Override
    public void onUpStreamFlow(long flows) {
        if (uid != 0) {
            long up = TrafficStats.getUidRxBytes(uid);
            // Moving the baseline forward makes each call measure only the bytes received since
            // the previous call.
            long flow = up - down;
            down = up;

            if (flow_rate != null && !flow_rate.equals("")) {
                // With timeInt = 2 the limit is Long.valueOf(flow_rate) * 2048 bytes; a larger
                // delta posts what 1, which stops playback with the hardware-settings message.
                if (flow > (Long.valueOf(flow_rate) * 1024 * timeInt)) {
                    handler.sendEmptyMessage(1);
                }
            }
            if (upFlow) {
                // The message keeps what = 0; arg1 carries the measured delta and arg2 the
                // adapter's own flow figure.
                Message message = new Message();
                message.arg1 = (int) flow;
                message.arg2 = (int) flows;
                upUnitFlowHandler.sendMessage(message);
            }

        }
    }

    @Override
    public void onStopTime(long stopTime) {
        // Sends the final delta since the last baseline without moving it, and clears upFlow so
        // later flow callbacks stop reporting; stopTime goes out in the ys_flows field.
        if (uid != 0) {
            long up = TrafficStats.getUidRxBytes(uid);
            int flow = (int) (up - down);
            upFlow = false;

            Message message = new Message();
            message.arg1 = flow;
            message.arg2 = (int) stopTime;
            upUnitFlowHandler.sendMessage(message);

        }

    }

    private int unitFlow = 0;
    private int lastUnitFlow = 0;
    /**
     * Built on the thread that constructs the activity; each message sends exactly one report, and
     * the response decides whether playback stops.
     */
    private Handler upUnitFlowHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int packageFlow = msg.arg1;
            int ys_flow = msg.arg2;
            String brand = Build.BRAND;
            String version = Build.VERSION.RELEASE;
            String model = Build.MODEL;
            Map<String, String> startMap = new HashMap<>();
            startMap.put("token", user.getToken());
            startMap.put("camera_id", camera_id);
            startMap.put("live_id", live_id);
            startMap.put("watch_id", watch_id);
            startMap.put("account_id", account_id);

            startMap.put("flow", String.valueOf(packageFlow));
            // Brand and model are joined with a tab.
            startMap.put("phone_model", brand + "\t" + model);
            startMap.put("system_version", version);
            startMap.put("app_version", Utils.getVersionName(mContext));
            startMap.put("network_type", mPresenter.GetNetworkType(mContext));

            startMap.put("ys_sole_code", terminalId);
            startMap.put("flow_pattern", qualityName);
            startMap.put("set_flow_pattern", backPlafromQulityName);
            startMap.put("remark", remark);

            startMap.put("sdk_version", EZOpenSDK.getVersion());

            if (ys_flow != 0) {

                startMap.put("ys_flows", String.valueOf(ys_flow));
            } else {
                startMap.put("ys_flows", "0");
            }

            Api.getInstance(mContext).getData("https://203.0.113.10/AppTeacher/Live/checkState", startMap, new Api.CustomHttpHandler() {
                @Override
                public void onSuccess(Object obj) {
                    if (obj instanceof HttpErrorModel) {
                        // Error responses, unparsable bodies and transport failures all add to the
                        // same counter; the 40th error stops playback.
                        errorCount++;
                        if (errorCount >= 40) {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        try {
                            lastUnitFlow = 0;
                            CameraMonitorModel model = ParseJsonUtils.getBean((String) obj, CameraMonitorModel.class);
                            if (model.getData() != null) {
                                if (model.getData().getIsCanWatch() != 1) {
                                    // The server's message is saved in the shared field before
                                    // what 2 is posted, so the handler shows that text.
                                    errorMsg = model.getData().getMsg();
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        } catch (Exception e) {
                            errorCount++;
                            if (errorCount >= 40) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpErrorModel errorModel) {
                    errorCount++;
                    if (errorCount >= 40) {
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        }
    };
    /**
     * what 1 stops with a fixed hardware-settings message and what 2 with the server's errorMsg;
     * any other value is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                stopPlay("前端硬件参数设置有误");
            } else if (msg.what == 2) {
                stopPlay(errorMsg);
            }

        }
    };

    /**
     * Clears upFlow, stops the adapter's player and shows the text on it, then resets the error
     * count; before initView creates the adapter only the flags change.
     */
    private void stopPlay(String errorTxt) {
        upFlow = false;
        if (mAdapter != null) {
            mAdapter.getYsPlayer().stopYSP();
            mAdapter.getYsPlayer().errorYSP(errorTxt);
        }
        errorCount = 0;
    }

    @Override
    protected void onDestroy() {
        // The log helper is stopped before the activity is torn down.
        instance.stop();
        super.onDestroy();
    }
}
