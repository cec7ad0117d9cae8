/*
 * Fills a list of cameras and drives one shared live-video player shown in a header view above
 * that list. refreshData replaces the rows, gives the token to the SDK and asks
 * HomeOnlineStatePresenter for each camera's status by row index; onLoadComplete writes each
 * answer into its row and redraws on the last index. Clicking a row hands its index and holder to
 * YSPlayer, which checks viewing rights over HTTP, re-queries the camera with index -1, then opens
 * an EZPlayer on a background thread and shows progress from Handler messages. Per-row flags in
 * ispalyList block replay during timed pauses.
 */
package com.velneto.ui.home.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.utils.ParseJsonUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.RealPlaySquareInfo;
import com.velneto.model.home.online.CameraInfoModel;
import com.velneto.model.home.online.CameraStateModel;
import com.velneto.model.home.online.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.online.HomeOnlinePresenter;
import com.velneto.presenter.home.online.HomeOnlineStatePresenter;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeOnlineAdapter extends BaseAdapter implements ILoadPVListener {
    private Context mContext;
    /**
     * Rows on screen, replaced wholesale by refreshData; an index into it doubles as the camera
     * position in presenter replies and as YSPlayer.curPosition.
     */
    private List<HomeOnlineModel.DataBean> dataList = new ArrayList<>();
    /**
     * One flag per row, parallel to dataList; false makes play() refuse that row until a delayed
     * task sets it back to true.
     */
    private List<Boolean> ispalyList = new ArrayList<>();
    /**
     * Taken from the first row in refreshData; an empty new list leaves the previous value in
     * place.
     */
    private String mAccessToken = "";
    /**
     * Holder of the single header player view inflated in the constructor; YSPlayer reads this
     * field for its surface, preview and status text.
     */
    public ViewHolder holder = null;
    private HomeOnlineActivity.ViewHolder headHolder;
    /**
     * Its camera-info replies come back through onLoadComplete of this adapter.
     */
    private HomeOnlineStatePresenter mOnlineStatePresenter = new HomeOnlineStatePresenter(this);
    /**
     * Prefix shown in front of the numeric error code when errormsg handles a playback failure.
     */
    private String live_msg = "";
    private OnCameraMonitorListener mOnCameraMonitorListener;
    /**
     * Any message redraws every row; YSPlayer also posts and removes hideTitleRunnable on this
     * handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };
    /**
     * Sent once per second by the YSPlayer timer; YSPlayer.handleMessage uses it for stream-flow
     * accounting.
     */
    public static final int MSG_PLAY_UI_UPDATE  = 200;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    private Activity mActivity;
    private HomeOnlinePresenter mPresenter;

    public void setmPresenter(HomeOnlinePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public YSPlayer getYsPlayer() {
        return ysPlayer;
    }

    public void setYsPlayer(YSPlayer ysPlayer) {
        this.ysPlayer = ysPlayer;
    }

    private YSPlayer ysPlayer;

    /**
     * Rebuilds the flags with size entries, all true, so every row starts out playable.
     */
    private void ResreshIsplay(int size) {
        ispalyList.clear();
        for(int i = 0; i < size; i++){
            ispalyList.add(true);
        }
    }

    public ViewHolder getHolder() {
        return holder;
    }

    /**
     * Replaces the rows and polls each camera again. The token is handed to the SDK before the
     * status requests, and the flags are rebuilt to the new size before redrawing, because getView
     * and YSPlayer.play index ispalyList by row. Example: a 3-row list gives flags [true, true,
     * true] and three getCameraInfo calls with indexes 0, 1 and 2.
     */
    public void refreshData(List<HomeOnlineModel.DataBean> list,String live_msg) {
        if (list != null && list.size() > 0) {
            dataList = list;
            mAccessToken = dataList.get(0).getToken();
        } else {
            dataList = new ArrayList<>();
        }
        ysPlayer.mEZOpenSDK.setAccessToken(mAccessToken);
        this.live_msg = live_msg;
        ResreshIsplay(dataList.size());
        notifyDataSetChanged();
        refershCamera();
    }

    public void stopVideo(){
        if(ysPlayer!=null){
            ysPlayer.stopYSP();
        }
    }
    /**
     * Blocks replay for stopLong seconds: the current row's flag goes false, the player stops and
     * shows msg, and a task on the player's handler sets the flag at curPosition back to true when
     * it runs. Example: stopLong 5 restores it after 5000 ms.
     */
    public void stopVideoMsg(String msg,int stopLong){
        ispalyList.set(ysPlayer.curPosition,false);
        ysPlayer.stopYSP();
        ysPlayer.errorYSP(msg);
        ysPlayer.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ispalyList.set(ysPlayer.curPosition,true);
            }
        },stopLong*1000);
    }

    /**
     * Passes the row index with each request so onLoadComplete can write the reply back into the
     * same row.
     */
    public void refershCamera(){
        for(int i = 0; i < dataList.size(); i++){
            mOnlineStatePresenter.getCameraInfo(mContext, mAccessToken, dataList.get(i).getId(),dataList.get(i).getYs_serial_number(),i);
        }
    }


    /**
     * The context must be a HomeOnlineActivity, since YSPlayer casts it to read its Intent. The
     * header player view is inflated and inserted at index 0 of the header's play container, and
     * holder is set, before YSPlayer is built, because the YSPlayer constructor attaches listeners
     * to holder's surface.
     */
    public HomeOnlineAdapter(Context context, List<HomeOnlineModel.DataBean> list,HomeOnlineActivity.ViewHolder headHolder,OnCameraMonitorListener l) {
        dataList = list;
        ResreshIsplay(list.size());
        this.mContext = context;
        mActivity = (Activity)mContext;
        this.headHolder = headHolder;
        mOnCameraMonitorListener = l;
        final View HeadView = View.inflate(mContext, R.layout.home_online_item_layout, null);
        holder = new ViewHolder(HeadView);
        this.headHolder.mPlayLin.addView(HeadView,0);
        ysPlayer = new YSPlayer(mActivity);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Integer getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row: names, watch-state controls, viewing periods, click handling and the
     * description toggle. A recycled view is reused only when it carries a holder tag; a newly
     * made holder has its state image tagged 0.
     */
    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final ViewHolderList holder;
        if (view == null || view.getTag() == null) {
            view = View.inflate(mContext, R.layout.home_online_item2_layout, null);
            holder = new ViewHolderList(view);
            holder.mStateImg.setTag(0);
            view.setTag(holder);
        } else {
            holder = (ViewHolderList) view.getTag();
        }
        final HomeOnlineModel.DataBean dataBean = dataList.get(i);
        holder.mClassNameTv.setText(TextUtils.isEmpty(dataBean.getName()) ? "未知" : dataBean.getName());
        holder.mCameraNameTv.setText(TextUtils.isEmpty(dataBean.getClass_name()) ? "所属班级： 未知" : "所属班级： " + dataBean.getClass_name());
        // State 1 with ys_status 1 shows the icon, which is stop with the playing marker only for
        // the row the player is playing and in STATUS_PLAY; ys_status other than 1 shows an
        // offline label; any other state shows a not-viewable label.
        if(dataBean.getState()==1){
            if(dataBean.getYs_status()==1){
                if (ysPlayer.mStatus == YSPlayer.STATUS_PLAY && ysPlayer.curPosition == i) {
                    holder.mPlaying_lin.setVisibility(View.VISIBLE);
                    holder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                } else {
                    holder.mPlaying_lin.setVisibility(View.GONE);
                    holder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }
                holder.mStateImg.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.GONE);
            }else{
                holder.mStateImg.setVisibility(View.GONE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("不在线");
            }
        }else {
            holder.mStateImg.setVisibility(View.GONE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText("不可观看");
        }


        // Joins the periods as start~end separated by 、, taking the first five characters of each
        // time and a placeholder for a blank one. Example: 08:00:00–09:30:00 and 14:00:00–15:00:00
        // give 08:00~09:30、14:00~15:00. With no periods the bean's message is shown instead.
        if (dataBean.getTime() != null && dataBean.getTime().size() > 0) {
            String time = "";
            for (int i1 = 0; i1 < dataBean.getTime().size(); i1++) {

                String startTime = "";
                String endTime = "";
                if (TextUtils.isEmpty(dataBean.getTime().get(i1).getStart_time())) {
                    startTime = "未知";
                } else {
                    startTime = dataBean.getTime().get(i1).getStart_time().substring(0, 5);
                }
                if (TextUtils.isEmpty(dataBean.getTime().get(i1).getEnd_time())) {
                    endTime = "未知";
                } else {
                    endTime = dataBean.getTime().get(i1).getEnd_time().substring(0, 5);
                }
                if (i1 < dataBean.getTime().size() - 1) {

                    time += startTime + "~" + endTime + "、";
                } else {

                    time += startTime + "~" + endTime;
                }

            }
            holder.mTimeTv.setText("观看时段:" + time);
        } else {
            holder.mTimeTv.setText("观看时段:" + dataBean.getMsg());
        }

        // Class name in parentheses appended to the header title, or nothing when it is blank.
        final String ban = TextUtils.isEmpty(dataBean.getClass_name())?"":"("+dataBean.getClass_name()+")";
        final ViewHolderList finalHolder = holder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped. A stopped player starts this row; a playing one
                // stops first and starts again only if another row was tapped, so tapping the
                // playing row acts as a stop.
                if (!CommonUtil.isFastDoubleClick()) {
                    if (ysPlayer.mStatus == YSPlayer.STATUS_STOP) {
                        ysPlayer.itemClick(i, finalHolder);
                    } else {
                        ysPlayer.stopYSP();
                        if (ysPlayer.curPosition != i) {
                            ysPlayer.itemClick(i, finalHolder);
                        }
                    }
                    headHolder.title.setText(dataBean.getName()+ban);
                }
            }
        });
        // Marks the row by curPosition alone, so it overrides the icon and marker chosen above for
        // this row.
        ysPlayer.setState(i, holder);
        onClickDesc(holder,dataBean);
        return view;
    }

    /**
     * Views of one list row, filled by ButterKnife through the generated binding and stored as the
     * row view's tag.
     */
    static class ViewHolderList {
        @BindView(R.id.id_className_tv)
        TextView mClassNameTv;
        @BindView(R.id.id_cameraName_tv)
        TextView mCameraNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_state_img)
        ImageView mStateImg;
        @BindView(R.id.id_item_lin)
        LinearLayout mItemLin;
        @BindView(R.id.id_playing_lin)
        LinearLayout mPlaying_lin;
        @BindView(R.id.id_desc_btn)
        LinearLayout mDescBtn;
        @BindView(R.id.id_desc_tv)
        TextView mDescTv;
        @BindView(R.id.id_click_more)
        TextView mClickMore;
        @BindView(R.id.id_detail_lin)
        LinearLayout mDetailLin;
        @BindView(R.id.id_click_more_iv)
        ImageView mClickMoreIv;

        ViewHolderList(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The block is shown only for a non-empty description, and the button toggles the text while
     * swapping its label and arrow icon. Because row views are recycled, the GONE branch hides a
     * block left visible by an earlier row, and the listener is set again on every bind.
     */
    private void onClickDesc(final ViewHolderList holder, HomeOnlineModel.DataBean dataBean) {
        if (dataBean.getDes() != null && !dataBean.getDes().equals("")) {
            holder.mDetailLin.setVisibility(View.VISIBLE);
            holder.mDescTv.setText(dataBean.getDes());
            holder.mDescBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mDescTv.getVisibility() == View.VISIBLE) {
                        holder.mDescTv.setVisibility(View.GONE);
                        holder.mClickMore.setText("查看");
                        holder.mClickMoreIv.setBackgroundResource(R.drawable.common_vector_icon);
                    } else {
                        holder.mDescTv.setVisibility(View.VISIBLE);
                        holder.mClickMore.setText("收起");
                        holder.mClickMoreIv.setBackgroundResource(R.drawable.lebaos_down_btn);
                    }
                }
            });
        } else {
            holder.mDetailLin.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Camera-info replies. A position from 0 to size-1 is a row poll: ys_status becomes 1 when the
     * data status is 1, and 0 otherwise, including null data. Position -1 comes from YSPlayer's
     * pre-play check: status 1 starts playback, anything else shows an offline message. The redraw
     * waits for the reply at the last index, so earlier row updates appear with it; with an empty
     * list size-1 is -1, so a -1 reply also redraws.
     */
    @Override
    public void onLoadComplete(Object o) {
        if (o instanceof CameraInfoModel) {
            CameraInfoModel cameraInfoModel = (CameraInfoModel) o;
            if (cameraInfoModel.getData() != null && cameraInfoModel.getData().getStatus() == 1) {
                if (cameraInfoModel.getPosition() != -1 && cameraInfoModel.getPosition() <= dataList.size() - 1) {
                    if (cameraInfoModel.getData().getStatus() == 1) {
                        dataList.get(cameraInfoModel.getPosition()).setYs_status(1);
                    } else {
                        dataList.get(cameraInfoModel.getPosition()).setYs_status(0);
                    }
                } else if (cameraInfoModel.getPosition() == -1) {
                    ysPlayer.startYSP();
                }
            } else {
                if (cameraInfoModel.getPosition() != -1 && cameraInfoModel.getPosition() <= dataList.size() - 1) {
                    dataList.get(cameraInfoModel.getPosition()).setYs_status(0);
                } else if (cameraInfoModel.getPosition() == -1) {
                    ysPlayer.errorYSP("当前设备不在线");
                }
            }
            if (cameraInfoModel.getPosition() == dataList.size() - 1) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replies tagged with a class are ignored here.
     */
    @Override
    public void onLoadComplete(Object object, Class aClass) {

    }


    /**
     * Callbacks to the host screen for watch accounting: onStart after the first successful play
     * with a time limit, onStopTime with the flow read at stop, and onUpStreamFlow with the flow
     * reading at the end of each reporting window.
     */
    public interface OnCameraMonitorListener{

        public abstract void onStart(String camera_id, String live_id, String watch_id, String uid, int interval, String device, String liveQuality, String backQuality, String exception);
        public abstract void onStopTime(long streamFlow);
        public abstract void onUpStreamFlow(long streamFlow);
    }

    /**
     * Views of the single header player: surface, preview cover, frame and status text.
     */
    class ViewHolder {
        @BindView(R.id.id_ysplayer_sv)
        SurfaceView mYsplayerSv;
        @BindView(R.id.id_preview_lin)
        ImageView mPreviewLin;
        @BindView(R.id.id_play_fr)
        FrameLayout mPlay_fr;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Owns the one EZPlayer, its status, the row being played, the loading progress shown and a
     * one-second timer for flow reporting. SDK messages arrive through mHandler and surface
     * lifecycle events from the header SurfaceView; mStatus moves only between STATUS_STOP and
     * STATUS_PLAY.
     */
    public class YSPlayer implements SurfaceHolder.Callback, Handler.Callback{
        private EZPlayer mEZPlayer;
        private CameraStateModel mCameraStateModel = null;
        private Handler mHandler = null;
        /**
         * Cap for the progress loop: ProgressRunnable shows 0, 20, 40, 60 and 80 and then stops.
         */
        private int maxProgress = 80;
        private String mRtspUrl = null;
        private RealPlaySquareInfo mRealPlaySquareInfo = null;
        private LocalInfo  mLocalInfo = null;
        private int startProgress = 0;
        private Timer mUpdateTimer = null;
        private TimerTask mUpdateTimerTask = null;

        /**
         * Flow reading at the start of the current reporting window.
         */
        private long lastStreamFlow = 0;
        /**
         * Reporting window in timer ticks of one second; replaced by check_time after a successful
         * play.
         */
        private int upStreamTime = 30;
        private int cumStreamTime = 0;
        /**
         * Set after a successful play with a time limit; the per-tick flow accounting only runs
         * once it is true.
         */
        private boolean isPlay = false;
        /**
         * Set by stopYSP and cleared by startYSP; while set, updateLoadingProgress ignores late
         * progress, so a stopped player is not put back into STATUS_PLAY.
         */
        private boolean isClickStop = false;

        private String qualityName = "";
        private String backPlafromQulityName = "";
        private String remark = "";

        /**
         * Any message schedules ProgressRunnable 300 ms later; this handler also carries the
         * viewing-limit runnable and its delayed reset.
         */
        private Handler mHandler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mHandler1.postDelayed(ProgressRunnable, 300);
            }
        };

        /**
         * Each run shows startProgress and, while under the cap, adds 20 and loops through
         * mHandler1, so a fresh start shows 0, 20, 40, 60, 80 about 300 ms apart.
         */
        private Runnable ProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (startProgress <= maxProgress) {
                    updateLoadingProgress(startProgress);
                    if (startProgress < maxProgress) {
                        startProgress = startProgress + 20;
                        mHandler1.sendEmptyMessage(0);
                    }
                }
            }
        };

        /**
         * Holder of the row currently marked as played; mOldviewHolder keeps the one before it.
         */
        private ViewHolderList mViewHolder = null;
        private ViewHolderList mOldviewHolder = null;
        private SurfaceHolder hold;
        private String  TAG = "YSPlayerActivity";
        private Activity mActivity;
        /**
         * Index into dataList and ispalyList of the row being played; -1 until a row is chosen,
         * which the header play button checks.
         */
        private int curPosition;
        private Context mContext;
        private UserInfoModel user;

        /**
         * At 100 the text is cleared and the preview hidden; a non-empty msg replaces the text in
         * every case.
         */
        private void updateLoadingProgress(int progress, String msg, HomeOnlineAdapter.ViewHolder holder) {
            holder.mStateTv.setText("正在缓冲..." + String.valueOf(progress) + "%");
            if (progress == 100) {
                holder.mStateTv.setText("");
                holder.mPreviewLin.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(msg)) {
                holder.mStateTv.setText(msg);
            }
        }

        /**
         * Must run after the adapter has set holder and headHolder, since it wires listeners onto
         * them. The activity's Intent supplies an optional RTSP extra that later picks the sound
         * rule, and the stored user is read once for later requests. The one-second timer starts
         * right away, so ticks arrive before any playback.
         */
        public YSPlayer(Context context) {
            mActivity = (Activity) context;
            mHandler = new Handler(this);
            curPosition = -1;
            this.mContext = context;
            user = LebaosApplication.mLebaoDataBase.loadUserInfo();
            mEZOpenSDK = EZOpenSDK.getInstance();
            mLocalInfo = LocalInfo.getInstance();
            Intent intent = ((HomeOnlineActivity)mContext).getIntent();
            mRealPlaySquareInfo = new RealPlaySquareInfo();
            if (intent != null) {
                mRtspUrl = intent.getStringExtra("com.videogo.EXTRA_RTSP_URL");
            }
            mRealPlayTouchListener = new CustomTouchListener() {

                // Zoom is allowed only while playing.
                @Override
                public boolean canZoom(float scale) {
                    return mStatus == STATUS_PLAY;
                }

                // Directions 0 to 3 are accepted only while playing and with a player present; any
                // other value is refused.
                @Override
                public boolean canDrag(int direction) {
                    if (mStatus != STATUS_PLAY) {
                        return false;
                    }

                    if (mEZPlayer != null) {
                        if (0 == direction || 1 == direction) {
                            return true;
                        } else if (2 == direction || 3 == direction) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public void onDoubleClick(MotionEvent e) {
                }

                // Toggles the header title bars. Showing them needs at least one row, picks the
                // play or stop icon from mStatus, and posts hideTitleRunnable to hide them after
                // 3000 ms; hiding cancels that pending post.
                @Override
                public void onSingleClick() {
                    Log.e("msg","点击");
                    if(isshow){
                        isshow = false;
                        headHolder.titleLin.setVisibility(View.GONE);
                        headHolder.titleLin1.setVisibility(View.GONE);
                        handler.removeCallbacks(hideTitleRunnable);
                    }else{
                        if(dataList!=null && dataList.size()>0){
                            isshow = true;
                            headHolder.titleLin1.setVisibility(View.VISIBLE);
                            headHolder.titleLin.setVisibility(View.VISIBLE);
                            if(mStatus==STATUS_PLAY){
                                headHolder.leftBtnImg1.setImageResource(R.drawable.online_stop_video_icon);
                            }else{
                                headHolder.leftBtnImg1.setImageResource(R.drawable.online_play_video_icon);
                            }
                            handler.postDelayed(hideTitleRunnable,3000);
                        }
                    }
                }

                // Only records the gesture scale through startZoom.
                @Override
                public void onZoom(float scale) {
                    LogUtil.debugLog(TAG, "onZoom:" + scale);
                    if (null == mEZPlayer) {
                        return;
                    }
                    if (null != mEZPlayer) {
                        startZoom(scale);
                    }
                }

                @Override
                public void onDrag(int direction, float xstart, float ystart) {
                    LogUtil.debugLog(TAG, "onDrag:" + direction);
                    if (null == mEZPlayer) {
                        return;
                    }
                    if (null != mEZPlayer) {
                        startDrag(direction, xstart, ystart);
                    }
                }

                // Clears the recorded zoom through stopZoom when a gesture ends.
                @Override
                public void onEnd(int direction) {
                    LogUtil.debugLog(TAG, "onEnd:" + direction);
                    if (null != mEZPlayer) {
                        stopDrag(false);
                    }
                    if (null != mEZPlayer) {
                        stopZoom();
                    }
                }

                @Override
                public void onZoomChange(float times, CustomRect oRect, CustomRect curRect) {
                    LogUtil.debugLog(TAG, "onZoomChange:" + times);

                    // 检测是否处于播放状态，不是播放状态，则忽略所有的拖动操作
                    if (mStatus != STATUS_PLAY) {
                        return;
                    }
                    // Scales just above 1 are raised to 1.1, so a small pinch still counts as
                    // zoomed: 1.05 becomes 1.1, while 1.0 stays at full view.
                    if (times > 1 && times < 1.1f) {
                        times = 1.1f;
                    }
                    final float scale = times;
                    setPlayScaleUI(scale, oRect, curRect);
                }
            };
            holder.mYsplayerSv.setKeepScreenOn(true);
            holder.mYsplayerSv.setOnTouchListener(mRealPlayTouchListener);
            holder.mYsplayerSv.getHolder().addCallback(this);
            initView();
            startUpdateTimer();
        }
        /**
         * Any earlier timer is stopped first so only one schedule exists. The task runs on the
         * Timer's thread and only posts MSG_PLAY_UI_UPDATE, so the accounting itself runs on
         * mHandler's thread; the first tick is immediate, then one every 1000 ms.
         */
        private void startUpdateTimer() {
            stopUpdateTimer();
            mUpdateTimer = new Timer();
            mUpdateTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                    }
                }
            };
            mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
        }

        /**
         * Also drops ticks already queued, so none are handled after stopping.
         */
        public void stopUpdateTimer() {
            mHandler.removeMessages(MSG_PLAY_UI_UPDATE);
            if (mUpdateTimer != null) {
                mUpdateTimer.cancel();
                mUpdateTimer = null;
            }
            if (mUpdateTimerTask != null) {
                mUpdateTimerTask.cancel();
                mUpdateTimerTask = null;
            }
        }
        /**
         * Keeps the gesture's scale in mZoomScale, 0 meaning none. Moving across 1.01 in either
         * direction resets it to 0, and a nonzero scale is stored only when none is recorded.
         * Example: recorded 1.5 and new scale 0.9 flip the zoom-in state, so it resets and then
         * records 0.9.
         */
        private void startZoom(float scale) {
            if (null == mEZPlayer) {
                return;
            }
            boolean oldZoomIn = false;
            if (mZoomScale > 1.01) {
                oldZoomIn = true;
            }
            boolean zoomIn = false;
            if (scale > 1.01) {
                zoomIn = true;
            }
            if (mZoomScale == 0) {
            } else if (oldZoomIn != zoomIn) {
                LogUtil.debugLog(TAG, "startZoom stop:" + mZoomScale);

                mZoomScale = 0;
            }

            if (scale == 0 || mZoomScale != 0) {
            } else {
                mZoomScale = scale;
                LogUtil.debugLog(TAG, "startZoom start:" + mZoomScale);

            }
        }
        private void stopZoom() {
            if (null == mEZPlayer) {
                return;
            }
            if (mZoomScale != 0) {
                LogUtil.debugLog(TAG, "stopZoom stop:" + mZoomScale);
                mZoomScale = 0;
            }
        }
        /**
         * At 1.0 the full view is restored only if the previous scale differed; any other scale
         * always applies the given rectangles. SDK errors are printed and ignored, and mPlayScale
         * takes the new scale either way.
         */
        private void setPlayScaleUI(final float scale, CustomRect oRect, CustomRect curRect) {
            if (scale == 1.0f) {
                if (mPlayScale == scale) {
                } else {
                    try {
                        if (null != mEZPlayer) {
                            mEZPlayer.setDisplayRegion(false, null, null);
                        }
                    } catch (BaseException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            } else {
                if (mPlayScale == scale) {
                    try {
                        if (null != mEZPlayer) {
                            mEZPlayer.setDisplayRegion(true, oRect, curRect);
                        }
                    } catch (BaseException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                } else {
                    try {
                        if (null != mEZPlayer) {
                            mEZPlayer.setDisplayRegion(true, oRect, curRect);
                        }
                    } catch (BaseException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            mPlayScale = scale;
        }
        /**
         * The left header button toggles play and stop only once a row has been chosen; tapping
         * the surface stops playback; the right button switches between portrait and landscape and
         * does nothing in any other orientation.
         */
        public void initView() {
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.GONE);
            headHolder.leftLay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(curPosition!=-1){
                        if (mStatus == STATUS_STOP) {
                            play();
                        } else {
                            stopYSP();
                        }
                    }
                }
            });
            holder.mYsplayerSv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopYSP();
                }
            });



            headHolder.rightLay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //切换为竖屏
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        //切换为横屏
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    }
                }
            });
        }
        /**
         * Marks the row by position only, whatever mStatus is; a null holder is ignored.
         */
        public void setState(int i,ViewHolderList mViewHolder) {
            if (curPosition == i) {
                if(mViewHolder!=null){
                    mViewHolder.mPlaying_lin.setVisibility(View.VISIBLE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                }
            } else {
                if(mViewHolder!=null){
                    mViewHolder.mPlaying_lin.setVisibility(View.GONE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }
            }

        }
        /**
         * Selects a row and marks it without starting playback.
         */
        public void firstInit(int i,ViewHolderList mViewHolder) {
            this.mViewHolder = mViewHolder;
            curPosition = i;
            setState();
        }

        /**
         * Keeps the previously marked holder, selects the new row and calls play() only when the
         * player is stopped.
         */
        public void itemClick(int i,ViewHolderList mViewHolder) {
            if (this.mViewHolder != null) {
                mOldviewHolder = this.mViewHolder;
            }
            this.mViewHolder = mViewHolder;
            curPosition = i;
            setState();
            if (mStatus == STATUS_STOP) {
                play();
            }
        }
        /**
         * Marks the current holder from mStatus rather than from position.
         */
        private void setState() {
            if (mViewHolder != null) {
                if (mStatus == STATUS_PLAY) {
                    mViewHolder.mPlaying_lin.setVisibility(View.VISIBLE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                } else {
                    mViewHolder.mPlaying_lin.setVisibility(View.GONE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }
            }
        }
        /**
         * Hides the title bars and cancels a pending viewing-limit stop, then checks the row's
         * flag and its cached ys_status. Failing either shows a message and sends no request;
         * passing both goes on to the server check in getCameraState.
         */
        public void play() {
            isshow = false;
            headHolder.titleLin.setVisibility(View.GONE);
            headHolder.titleLin1.setVisibility(View.GONE);
            handler.removeCallbacks(hideTitleRunnable);
            mHandler1.removeCallbacks(runnable);
            if (ispalyList.size() > 0 && ispalyList.get(curPosition)) {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("加载中。。。");
                if (dataList.get(curPosition).getYs_status() == 1) {
                    getCameraState();
                } else {
                    errorYSP("当前摄像头不在线！");
                }
            } else {
                errorYSP("当前摄像头不可观看~");
            }
        }
        /**
         * Sends the user id and token with the row's camera id and live id (empty when blank); the
         * reply arrives in customHttpHandler.
         */
        private void getCameraState() {
            Map<String, String> map = new HashMap<>();

            map.put("acc_id", user.getData().getId());
            map.put("camera_id", dataList.get(curPosition).getId());
            map.put("live_id", TextUtils.isEmpty(dataList.get(curPosition).getLive_id()) ?"":dataList.get(curPosition).getLive_id());
            map.put("token", user.getToken());
            Api.getInstance(mActivity).getData("https://203.0.113.10/AppTeacher/Live/lookState", map, customHttpHandler);
        }
        /**
         * An HttpErrorModel reply shows its message. Otherwise the JSON becomes mCameraStateModel,
         * which startYSP reads later; only isCanWatch "1" goes on to a camera-info query with
         * position -1, whose reply reaches onLoadComplete and then startYSP. Parse or access
         * errors show the exception message.
         */
        Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onSuccess(Object data) {
                try {
                    if (data instanceof HttpErrorModel) {
                        HttpErrorModel httpErrorModel = (HttpErrorModel) data;
                        errorYSP(httpErrorModel.getMsg());
                    } else {
                        mCameraStateModel = ParseJsonUtils.getBean((String) data, CameraStateModel.class);
                        if (!TextUtils.isEmpty(mCameraStateModel.getData().getIsCanWatch()) && mCameraStateModel.getData().getIsCanWatch().equals("1")) {
                            mOnlineStatePresenter.getCameraInfo(mContext, mCameraStateModel.getData().getToken(),mCameraStateModel.getData().getId(),mCameraStateModel.getData().getYs_serial_number(),-1);
                        }else{
                            errorYSP("不在开放时间");
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    errorYSP(e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpErrorModel model) {
                errorYSP(model.getMsg());
            }
        };

        /**
         * Stops any current player, then takes token, serial, camera number, quality and time
         * limits from mCameraStateModel. A blank token or serial, or camera number 0, ends with a
         * not-playable message. Otherwise status becomes STATUS_PLAY at once, and a new thread
         * creates the EZPlayer, sets the video level, looks up the camera's level for reporting,
         * attaches the surface, starts real play and then starts the progress loop.
         */
        private void startYSP() {
            stopYSP();
            String mAccessToken = "";
            String serial_number = "";
            int ys_camera_no = 0;
            isClickStop = false;
            String quality = "2";
            if(mCameraStateModel!=null && !TextUtils.isEmpty(mCameraStateModel.getData().getToken())) {
                mAccessToken = mCameraStateModel.getData().getToken();
                serial_number = mCameraStateModel.getData().getYs_serial_number();
                ys_camera_no = mCameraStateModel.getData().getYs_camera_no();
                quality = mCameraStateModel.getData().getFlow_pattern();
                // If reading either limit fails, both become -1, which skips the viewing-time
                // limit after play succeeds.
                try {
                    time = mCameraStateModel.getData().getTimelong();
                    longtime = mCameraStateModel.getData().getNtimelong();
                }catch (Exception e){
                    time = -1;
                    longtime = -1;
                }
                check_time = mCameraStateModel.getData().getCheck_time();

            }

            if (TextUtils.isEmpty(mAccessToken) || TextUtils.isEmpty(serial_number) || ys_camera_no == 0) {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("该视频不能播放");
                return;
            }

            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText("加载中。。。");

            mStatus = STATUS_PLAY;
            setState();


            backPlafromQulityName = quality;
            String finalYs_serial_number = serial_number;
            int finalYs_camera_no = ys_camera_no;
            String finalQuality = quality;
            new Thread(new Runnable() {
                @Override
                public void run() {
                        if (null != mEZPlayer) {
                            mEZPlayer.stopRealPlay();
                            mEZPlayer.release();
                            mEZOpenSDK.releasePlayer(mEZPlayer);
                            mEZPlayer = null;
                        }
                        mEZPlayer = mEZOpenSDK.createPlayer(finalYs_serial_number, finalYs_camera_no);
                        try {
                            boolean setstate = true;
                            // Strings "0" to "3" pick the fluent, balanced, HD and super-clear
                            // levels, and any other value picks HD; a false result stores a remark
                            // that onStart sends later.
                            switch (finalQuality){
                                case "0":
                                    setstate = mEZOpenSDK.setVideoLevel(finalYs_serial_number,finalYs_camera_no,EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel());
                                    break;
                                case "1":
                                    setstate = mEZOpenSDK.setVideoLevel(finalYs_serial_number,finalYs_camera_no,EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel());
                                    break;
                                case "2":
                                    setstate = mEZOpenSDK.setVideoLevel(finalYs_serial_number,finalYs_camera_no,EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());
                                    break;
                                case "3":
                                    setstate = mEZOpenSDK.setVideoLevel(finalYs_serial_number,finalYs_camera_no,EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel());
                                    break;
                                default:
                                    setstate = mEZOpenSDK.setVideoLevel(finalYs_serial_number,finalYs_camera_no,EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());
                                    break;
                            }
                            if(!setstate){
                                remark = "设置清晰度失败";
                            }
                        } catch (BaseException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        if (null == mEZPlayer) {
                            return;
                        }
                        mEZPlayer.setHandler(mHandler);
                    try {
                        // The level the device reports for this camera number becomes qualityName
                        // for onStart; a NullPointerException ends the thread before the progress
                        // loop starts.
                        for(EZCameraInfo info:mEZOpenSDK.getDeviceInfo(finalYs_serial_number).getCameraInfoList()){
                            if(info.getCameraNo() == finalYs_camera_no){
                                qualityName = info.getVideoLevel().getVideoLevel()+"";
                            }
                        }
                        mEZPlayer.setSurfaceHold(holder.mYsplayerSv.getHolder());
                        mEZPlayer.startRealPlay();
                    } catch (BaseException e) {
                        ThrowableExtension.printStackTrace(e);
                    } catch (NullPointerException e) {
                        ThrowableExtension.printStackTrace(e);
                        return;
                    }
                    // The loop is started from this thread, but mHandler1 runs ProgressRunnable on
                    // its own looper.
                    startProgress = 0;
                    mHandler1.sendEmptyMessage(0);
                }
            }).start();
        }
        /**
         * Sound is changed only when is_sound is "1". Without an RTSP extra the saved local sound
         * setting decides; with one, sound type 0 mutes and anything else unmutes.
         */
        private void setRealPlaySound() {
            if(mCameraStateModel.getData().getIs_sound() !=null && mCameraStateModel.getData().getIs_sound().equals("1") ){
                if (null != mEZPlayer) {
                    if (mRtspUrl == null) {
                        if (mLocalInfo.isSoundOpen()) {// 开启声音
                            mEZPlayer.openSound();
                        } else {// 关闭声音
                            mEZPlayer.closeSound();
                        }
                    } else {
                        if (mRealPlaySquareInfo.mSoundType == 0) {
                            mEZPlayer.closeSound();
                        } else {
                            mEZPlayer.openSound();
                        }
                    }
                }
            }
        }

        /**
         * Does nothing without a player, so the reset and onStopTime run once per player. The flow
         * is read before release because the player reference is dropped afterwards, and
         * isClickStop is set so late progress updates are ignored.
         */
        public void stopYSP() {
            if (mEZPlayer != null) {
                long flow = mEZPlayer.getStreamFlow();
                mEZPlayer.setSurfaceHold(null);
                mEZPlayer.stopRealPlay();
                if(mEZOpenSDK!=null){
                    mEZOpenSDK.releasePlayer(mEZPlayer);
                }
                isClickStop = true;
                mStatus = STATUS_STOP;
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.GONE);
                headHolder.leftBtnImg1.setImageResource(R.drawable.online_play_video_icon);
                headHolder.leftBtnImg1.setVisibility(View.VISIBLE);
                mHandler1.removeCallbacks(ProgressRunnable);

                mEZPlayer = null;
                setState();
                mOnCameraMonitorListener.onStopTime(flow);
            }
        }

        /**
         * Marks the player stopped and shows msg over the preview; any player present is left to
         * stopYSP.
         */
        public void errorYSP(String msg) {
            mStatus = STATUS_STOP;
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText(msg);
        }

        public static final int  STATUS_STOP = 2;
        public static final int  STATUS_PLAY = 3;
        private EZOpenSDK mEZOpenSDK;
        private CustomTouchListener mRealPlayTouchListener = null;
        public int  mStatus = STATUS_STOP;

        /**
         * Handles both SDK player messages and the timer tick on mHandler's thread, returning
         * false so the Handler's own handleMessage also runs.
         */
        @Override
        public boolean handleMessage(Message msg) {
            Log.d("handler", "handleMessage:" + msg.what + "\n"
                    + "handleMessage:" + msg.obj);
            int errorCode = msg.arg1;
            switch (msg.what) {
                // Codes 100, 125, 126 and 127 set the progress shown to 20, 40, 60 and 80.
                case 100:
                    updateLoadingProgress(20);
                    break;
                case 102:
                    // 播放成功
                    updateLoadingProgress(100);

                    // A limit other than -1 schedules the stop runnable after time seconds and,
                    // with a player present, opens a reporting window and calls onStart. Example:
                    // time 600 stops after 600000 ms. With -1 neither happens.
                    if (time != -1) {
                        mHandler1.postDelayed(runnable, time * 1000);
                        if (null != mEZPlayer) {
                            lastStreamFlow = mEZPlayer.getStreamFlow();
                            String terminalId = mEZOpenSDK.getTerminalId();
                            cumStreamTime =0;
                            upStreamTime = mCameraStateModel.getData().getCheck_time();
                            isPlay = true;
                            mOnCameraMonitorListener.onStart(dataList.get(curPosition).getId(),
                                    TextUtils.isEmpty(dataList.get(curPosition).getLive_id())?"":dataList.get(curPosition).getLive_id(),
                                    TextUtils.isEmpty(mCameraStateModel.getData().getWatch_id())?"":mCameraStateModel.getData().getWatch_id(),
                                    user.getData().getId(),
                                    mCameraStateModel.getData().getCheck_time(), terminalId, qualityName, backPlafromQulityName, remark);
                        }
                    }
                    setRealPlaySound();
                    break;
                case 103:
                    // Codes 103, 112 and 395404 stop playback and report the error code through
                    // errormsg.
                    errormsg("播放失败", errorCode);
                    break;
                case 112:
                    errormsg("图片加密，请联系星光客服！", errorCode);
                    break;
                case 125:
                    updateLoadingProgress(40);
                    break;
                case 126:
                    updateLoadingProgress(60);
                    break;
                case 127:
                    updateLoadingProgress(80);
                    break;
                case MSG_PLAY_UI_UPDATE:
                    Log.e("MSG_PLAY_UI_UPDATE","cumStreamTime = " + cumStreamTime+ "  lastStreamFlow = "+ lastStreamFlow);
                    // Counts ticks while a player exists after onStart. A reading below the window
                    // start moves the start down to it. Every upStreamTime ticks, onUpStreamFlow
                    // gets the current reading and a new window begins; with upStreamTime 30 that
                    // is every 30th tick.
                    if(null !=mEZPlayer && isPlay){
                        cumStreamTime ++;
                        long currentStreamFlow = mEZPlayer.getStreamFlow();
                        if(currentStreamFlow < lastStreamFlow){
                            lastStreamFlow = currentStreamFlow;
                        }
                        if(cumStreamTime >= upStreamTime ){
                            cumStreamTime = 0;
                            long uploadStreamFlow = currentStreamFlow - lastStreamFlow;
                            mOnCameraMonitorListener.onUpStreamFlow(currentStreamFlow);
                            lastStreamFlow = currentStreamFlow;
                        }

                    }
                    break;
                case 395404:
                    errormsg("当前设备不在线", errorCode);
                    break;
                default:
                    break;
            }
            return false;
        }

        /**
         * Viewing-time limit: blocks the current row, stops and shows a rest message, then after
         * longtime seconds unblocks the row at curPosition at that time and restores the header
         * play button. Example: longtime 300 waits 300000 ms.
         */
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ispalyList.set(curPosition,false);
                stopYSP();
                errorYSP("休息一会再看哦~");
                mHandler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ispalyList.set(curPosition,true);
                        headHolder.leftBtnImg1.setVisibility(View.VISIBLE);
                        holder.mStateTv.setVisibility(View.GONE);
                    }
                },longtime*1000);
            }
        };
        /**
         * Limits in seconds from the server state, -1 until startYSP reads them.
         */
        int time = -1;
        int longtime = -1;
        int check_time = -1;
        private Thread startThread = null;
        /**
         * Ignored after a stop. Otherwise each call sets STATUS_PLAY, resets the touch listener's
         * scale rectangle to the surface size and returns the view to full scale; at 100 the
         * progress loop is cancelled and the preview removed.
         */
        void updateLoadingProgress(int progress) {
            if (!isClickStop) {
                holder.mStateTv.setText("正在缓冲..." + String.valueOf(progress) + "%");
                mStatus = STATUS_PLAY;
                mRealPlayTouchListener.setSacaleRect((float) 4.0, 0, 0, holder.mYsplayerSv.getWidth(), holder.mYsplayerSv.getHeight());
                float testScale = 1.0f;
                setPlayScaleUI(testScale, null, null);
                if (progress == 100) {
                    mHandler1.removeCallbacks(ProgressRunnable);
                    holder.mStateTv.setText("");
                    holder.mPreviewLin.setVisibility(View.GONE);
                }
            }

        }

        /**
         * The text shown is live_msg followed by errorCode. When mPresenter is set, the failure is
         * reported with the user and the current row's camera identifiers.
         */
        void errormsg(String msg, int errorCode) {
            mStatus = STATUS_STOP;
            stopYSP();
            holder.mStateTv.setVisibility(View.VISIBLE);

            holder.mStateTv.setText(live_msg + errorCode);
            if (mPresenter != null) {
                mPresenter.addCamState(mContext, user.getToken(), user.getData().getId(), dataList.get(curPosition).getId(), dataList.get(curPosition).getName(), dataList.get(curPosition).getYs_camera_id(), dataList.get(curPosition).getYs_serial_number(), String.valueOf(errorCode));
            }

        }

        /**
         * Last applied display scale; 1.0 means full view.
         */
        private float mPlayScale = 1.0f;
        /**
         * Scale recorded at the start of a zoom gesture; 0 means none.
         */
        private float mZoomScale = 0.0f;

        //隐藏头部，底部
        private Runnable hideTitleRunnable = new Runnable() {
            // Posted on the adapter's handler 3000 ms after the title bars are shown.
            @Override
            public void run() {
                isshow = false;
                headHolder.titleLin.setVisibility(View.GONE);
                headHolder.titleLin1.setVisibility(View.GONE);
            }
        };
        /**
         * Whether the header title bars are showing; shared by the tap toggle, play() and the hide
         * task.
         */
        private boolean isshow = false;
        /**
         * Fixes the buffer size to the new surface size and keeps the holder.
         */
        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int width, int height) {
            arg0.setFixedSize(width, height);
            hold = arg0;
        }

        /**
         * Re-attaches an existing player to the newly created surface.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(holder);

            }
            hold = holder;

        }

        /**
         * Releases the surface and stops playback, which also reports the flow through stopYSP.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            holder.getSurface().release();
            stopYSP();
        }

        public void startDrag(int direction, float xstart, float ystart) {
        }
        public void stopDrag(boolean force) {
        }

    }


}
