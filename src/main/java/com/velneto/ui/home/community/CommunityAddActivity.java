/*
 * Composes and sends a community post of text plus either a set of images or one video with its
 * thumbnail, with the publish range and class picked in popups and optional music picked in
 * another screen. The intent's "type" extra sets the mode: processBundle reads it and initView
 * builds either the image grid or the video preview. Send runs checkData, which builds storage
 * object keys and passes the local files to UpdataImgUtils. Each file's result comes back through
 * onUpdataImgResult, which counts successes and calls addGrow once every file has succeeded.
 * addGrow sends the keys to CommunityAddPresenter as an array string, and onLoadComplete then
 * either allows another try or closes the screen with RESULT_OK.
 */
package com.velneto.ui.home.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.community.CommunityAddPresenter;
import com.velneto.ui.home.notice.HomeNoticeClassAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The presenter listener, the upload callback and the class-list callback are all this activity,
 * so their results meet in the fields below.
 */
public class CommunityAddActivity extends BaseActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack, HomeNoticeClassAdapter.OperCallBack {

    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @BindView(R.id.id_content_tv)
    EditText mContentEt;
    @BindView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @BindView(R.id.id_range_lin)
    LinearLayout mRangeLin;
    @BindView(R.id.id_range_name)
    TextView mRangeName;
    @BindView(R.id.id_class_lin)
    LinearLayout mClassLin;
    @BindView(R.id.id_class_tv)
    TextView mClassTv;

    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_videothumb_img)
    ImageView mVideothumbImg;
    @BindView(R.id.id_playvideo_img)
    ImageView mPlayvideoImg;
    @BindView(R.id.id_video_lin)
    FrameLayout mVideoLin;
    @BindView(R.id.id_add_music_lin)
    LinearLayout mMusicLin;
    @BindView(R.id.id_music_name)
    TextView mMusicName;


    /**
     * Filled by processBundle from the intent. type must be "imgs" or "video"; any other value
     * calls finish().
     */
    private String from;
    private String type;
    private String videoPath;
    private String videoThumbPath;

    /**
     * The adapter is given mDataList itself and is created only in image mode.
     */
    private ComminityAddAdapter mAdapter;
    /**
     * Local image paths in display order. Index i matches the key ending in "a" + i in objectKey,
     * so the two lists stay aligned by position during upload.
     */
    private List<String> mDataList = new ArrayList<>();
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    private HomeNoticeClassAdapter homeNoticeClassAdapter;

    private PopupWindow mRangePopupWindow;
    private View mRangePopupwindView;

    private UserInfoModel user;
    private CommunityAddPresenter mPresenter;

    private ClassListModel mClassListModel;
    private List<ClassListModel.DataBean> mClassList = new ArrayList<>();
    private String imgs;
    private String contentStr;
    private String musicName = "";
    private String musicUrl = "";
    /**
     * Index of the chosen music, -1 when none. It goes out to the music picker with request 5001
     * and is replaced by the index the picker returns.
     */
    private int position = -1;

    /**
     * publishRange is the label shown in the range row and categ is the value sent to the
     * presenter. The range popup always sets the two together: "class" or "school".
     */
    private String publishRange = "班级圈";
    private String categ = "class";
    private String className = "";
    /**
     * Starts as the application's current class in setHeardView and is replaced by onOper when a
     * row in the class popup is picked.
     */
    private String classId = "";

    private int categInt = -1;

    private PopupWindow mPopupWindowUpdatePic;
    private View mPopupwindViewUpdatePic;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * updataNum is the size of the current upload batch and updataSusNum counts its success
     * callbacks. isupdataAllSus stays true until a failure or until addGrow has run, so each batch
     * posts at most once.
     */
    private int updataNum = 0;
    private int updataSusNum = 0;
    private boolean isupdataAllSus = true;
    /**
     * Remote keys for the current batch, cleared and rebuilt by checkData on every send.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * Formats the send time as a day folder ending in "/"; this goes right after "group/" in each
     * object key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    private boolean canSend = true;

    /**
     * Message 1 refreshes the progress count. Message 2 puts the upload popup into its failure
     * state and shows confirm so the user can close it. Both messages are sent from
     * onUpdataImgResult.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updataprogress.setText("已上传" + updataSusNum + "张，还剩" + (updataNum - updataSusNum) + "张");
            } else if (msg.what == 2) {
                updataImg.setBackgroundResource(R.drawable.lebaos_updataimg_fail);
                updataState.setText("图片上传失败");
                updataprogress.setText("网络开小差了，图片已上传" + updataSusNum + "张，剩" + (updataNum - updataSusNum) + "张，请继续上传");
                confirm.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Views inside the upload popup, assigned by initPopupwindowUpdatePic during onCreate and used
     * later by the handler and by checkData.
     */
    TextView confirm;
    TextView updataprogress;
    ImageView updataImg;
    TextView updataState;

    /**
     * Order matters: ButterKnife.bind must come before processBundle, which hides mMusicLin in
     * video mode, and processBundle must come before initView, which reads type and imgs. The
     * class list comes from the cache entry keyed by CLASSLIST_URL; when that entry is missing,
     * mClassList stays empty and the class popup shows no rows. mContext is set before the popups
     * are inflated with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_add_activity_layout);
        ButterKnife.bind(this);
        processBundle();
        mContext = this;
        mPresenter = new CommunityAddPresenter(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mClassListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        if (mClassListModel != null && mClassListModel.getData() != null) {
            mClassList = mClassListModel.getData();
        }
        initView();
        setHeardView();
        initPopupwindow();
        initRangePopupwindow();
        initPopupwindowUpdatePic();
        mUpdataImgUtils = new UpdataImgUtils(this,mContext);
    }

    /**
     * In video mode the music row is hidden, and both videoPath and videoThumbPath must be
     * non-empty or the screen finishes.
     */
    private void processBundle() {
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        if (type.equals("imgs")) {
            imgs = getIntent().getStringExtra("imgs");
        } else if (type.equals("video")) {
            mMusicLin.setVisibility(View.GONE);
            videoPath = getIntent().getStringExtra("videoPath");
            videoThumbPath = getIntent().getStringExtra("videoThumbPath");
            if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoThumbPath)) {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * With classId taken from the application here, a post goes to the current class unless the
     * class popup picks another one.
     */
    private void setHeardView() {
        mRangeName.setText(publishRange);
        mClassTv.setText(LebaosApplication.getCurrentClassName());
        classId = LebaosApplication.getCurrentClassId();
    }

    /**
     * Builds the media list by hand. For keys k0 and k1 the loop gives ["k0","k1", then the
     * substring drops the trailing comma and "]" closes it, giving ["k0","k1"]. The size check
     * keeps that trim off an empty loop. The seventh argument is "0" for images and "1" for video.
     */
    private void addGrow() {
        if (type.equals("imgs")) {
            if (objectKey.size() > 0) {
                String dataStr = "[";
                for (String str : objectKey) {
                    dataStr += "\"" + str + "\",";
                }
                dataStr = dataStr.substring(0, dataStr.length() - 1) + "]";
                mPresenter.addCommunity(CommunityAddActivity.this, user.getData().getId(), contentStr, musicUrl, categ, classId, "0", dataStr);
            } else {
                // A text-only post skips the upload popup, so the loading indicator is shown here;
                // onLoadComplete dismisses it.
                showLoading();
                mPresenter.addCommunity(CommunityAddActivity.this, user.getData().getId(), contentStr, musicUrl, categ, classId, "0", null);
            }
        } else if (type.equals("video")) {
            if(objectKey.size() > 0){
                // Only the video key at index 0 is listed. The thumbnail key at index 1 is
                // uploaded but not sent in the post.
                String dataStr = "[\"" + objectKey.get(0) + "\"]";
                mPresenter.addCommunity(CommunityAddActivity.this, user.getData().getId(), contentStr, musicUrl, categ, classId, "1", dataStr);
            }else{
                mPresenter.addCommunity(CommunityAddActivity.this, user.getData().getId(), contentStr, musicUrl, categ, classId, "1", null);
            }

        }
    }

    /**
     * Closes the keyboard, stops on empty trimmed text, then starts the upload for the current
     * mode. Every key in one batch shares a single millisecond reading and differs only by index
     * and extension.
     */
    private void checkData() {
        Utils.closeInputPad(CommunityAddActivity.this);
        contentStr = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "内容不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (type.equals("imgs")) {
            if(mDataList.size() > 0){
                objectKey.clear();
                long currentTimeMillis = System.currentTimeMillis();
                String timeStamp = sdf.format(new Date(currentTimeMillis));
                for (int i = 0; i < mDataList.size(); i++) {
                    // The match uses contains, so any path with ".gif" anywhere gets a .gif key
                    // and every other path gets .jpg. Example: user id 42, millis 1700000000000
                    // and index 1 give "group/" + day folder + "421700000000000a1.gif".
                    if (mDataList.get(i).contains(".gif")) {
                        objectKey.add("group/" + timeStamp + user.getData().getId() + currentTimeMillis + "a" + i + ".gif");
                    } else {
                        objectKey.add("group/" + timeStamp + user.getData().getId() + currentTimeMillis + "a" + i + ".jpg");
                    }
                }
                isupdataAllSus = true;
                updataNum = mDataList.size();
                updataSusNum = 0;
                // The counters and progress text are reset before the upload starts, so a retry
                // after a failure uploads the whole batch again from zero.
                updataprogress.setText("已上传" + updataSusNum + "张，还剩" + (updataNum - updataSusNum) + "张");
                mUpdataImgUtils.updataImgs("lebaos-img",objectKey,mDataList);
                mPopupWindowUpdatePic.showAtLocation(mPopupwindViewUpdatePic, Gravity.CENTER, 0, 0);
            }else{
                objectKey.clear();
                addGrow();
            }
        } else if (type.equals("video")) {
            // The two keys share index a0 and differ only by extension. The list below follows the
            // same order, video first and thumbnail second, so each file gets its matching key.
            objectKey.clear();
            long currentTimeMillis = System.currentTimeMillis();
            String timeStamp = sdf.format(new Date(currentTimeMillis));
            objectKey.add("group/" + timeStamp + user.getData().getId() + currentTimeMillis + "a0.mp4");
            objectKey.add("group/" + timeStamp + user.getData().getId() + currentTimeMillis + "a0.jpg");

            List<String> list = new ArrayList<>();
            list.add(videoPath);
            list.add(videoThumbPath);
            isupdataAllSus = true;
            // Both files must succeed before addGrow runs. Video mode shows the loading indicator
            // instead of the progress popup.
            updataNum = 2;
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs("lebaos-img",objectKey,list);
        }

    }

    private void initView() {
        mTitle.setText("发布圈子");
        mRightText.setText("发送");
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        if (type.equals("imgs")) {
            mImgsLin.setVisibility(View.VISIBLE);
            mVideoLin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(imgs)) {
                // The imgs extra holds paths joined by "&"; for example "a.jpg&b.png" adds two
                // entries.
                String[] str = imgs.split("&");
                for (int i = 0; i < str.length; i++) {
                    mDataList.add(str[i]);
                }
            }
            mAdapter = new ComminityAddAdapter(this, mDataList, mImgsRecy);
            mImgsRecy.setAdapter(mAdapter);
        } else if (type.equals("video")) {
            mImgsLin.setVisibility(View.GONE);
            mVideoLin.setVisibility(View.VISIBLE);
            Glide.with(this).load(videoThumbPath).into(mVideothumbImg);
        }
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contentStr = mContentEt.getText().toString().trim();
            }
        });
    }


    /**
     * Request code 5001 matches the music branch in onActivityResult, which reads back musicName,
     * musicUrl and position.
     */
    @OnClick({R.id.id_add_music_lin, R.id.id_rightLay, R.id.id_leftLay, R.id.id_class_lin,R.id.id_range_lin})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_add_music_lin:
                startActivityForResult(new Intent(this, HomeCommunityChooseMusicActivity.class).putExtra("position", position)
                        .putExtra("musicName", musicName).putExtra("musicUrl", musicUrl), 5001);
                break;
            case R.id.id_rightLay:
                // canSend becomes false after a successful post, so further taps on send do nothing.
                // An error response sets it back to true so the user can retry.
                if(canSend) {
                    checkData();
                }
                break;
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_class_lin:
                // The class row is hidden while the range is "school", so this popup can only be
                // opened in the class range.
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
            case R.id.id_range_lin:
                mRangePopupWindow.showAtLocation(mRangePopupwindView, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Reuses the class-selection layout for a two-choice range picker: the list and the cancel
     * button are hidden and the two option rows are shown. Tapping a row sets categ, publishRange
     * and the class row's visibility right away. The mRangeName label changes only on confirm.
     */
    private void initRangePopupwindow() {
        mRangePopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
        mRangePopupWindow = new PopupWindow(mRangePopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mRangePopupWindow.setContentView(mRangePopupwindView);
        // setAlpha takes 0 to 255, so 40 leaves the popup backdrop mostly see-through.
        mRangePopupwindView.getBackground().setAlpha(40);
        mRangePopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) mRangePopupwindView.findViewById(R.id.list);
        TextView confirm = (TextView) mRangePopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mRangePopupwindView.findViewById(R.id.id_cancel);
        final RelativeLayout id_yes_lin = (RelativeLayout) mRangePopupwindView.findViewById(R.id.id_yes_lin);
        RelativeLayout id_no_lin = (RelativeLayout) mRangePopupwindView.findViewById(R.id.id_no_lin);
        final ImageView btn1 = (ImageView) mRangePopupwindView.findViewById(R.id.id_yes_select_btn);
        final ImageView btn2 = (ImageView) mRangePopupwindView.findViewById(R.id.id_no_select_btn);
        TextView tv1 = (TextView) mRangePopupwindView.findViewById(R.id.id_yes_tv);
        TextView tv2 = (TextView) mRangePopupwindView.findViewById(R.id.id_no_tv);
        TextView title_tv = (TextView) mRangePopupwindView.findViewById(R.id.title_tv);
        TextView id_notice_tv = (TextView) mRangePopupwindView.findViewById(R.id.id_notice_tv);
        btn1.setBackgroundResource(R.drawable.selected_btn);
        btn2.setBackgroundResource(R.drawable.unselected_btn);
        title_tv.setText("发布范围");
        id_notice_tv.setText("请选择圈子的发布范围");
        tv1.setText("班级圈");
        tv2.setText("校园圈");
        id_yes_lin.setVisibility(View.VISIBLE);
        id_no_lin.setVisibility(View.VISIBLE);
        id_yes_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categ = "class";
                publishRange = "班级圈";
                mClassLin.setVisibility(View.VISIBLE);
                btn1.setBackgroundResource(R.drawable.selected_btn);
                btn2.setBackgroundResource(R.drawable.unselected_btn);
            }
        });
        id_no_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categ = "school";
                publishRange = "校园圈";
                mClassLin.setVisibility(View.GONE);
                btn1.setBackgroundResource(R.drawable.unselected_btn);
                btn2.setBackgroundResource(R.drawable.selected_btn);
            }
        });
        listView.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRangeName.setText(publishRange);
                mRangePopupWindow.dismiss();
            }
        });
    }

    /**
     * Lists mClassList through HomeNoticeClassAdapter, which reports a picked row to onOper.
     * classId changes as soon as a row is picked, so cancel only closes the popup. Confirm copies
     * className into the label, and className stays "" until some row has been picked.
     */
    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        mPopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView confirm = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClassTv.setText(className);
                mPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        homeNoticeClassAdapter = new HomeNoticeClassAdapter(mContext, mClassList, CommunityAddActivity.this);
        listView.setAdapter(homeNoticeClassAdapter);
    }


    /**
     * An error shows the server message and sets canSend again. A success blocks further sends,
     * sets RESULT_OK and finishes after a one-second sleep on a separate thread, so the message
     * stays on screen for about that long.
     */
    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        if (data instanceof HttpErrorModel) {
            HttpErrorModel result = (HttpErrorModel) data;
            Snackbar.make(mTitle, result.getMsg(), Snackbar.LENGTH_SHORT).show();
            canSend = true;
        } else if (data instanceof HttpSuccessModel) {
            HttpSuccessModel result = (HttpSuccessModel) data;
            canSend = false;
            Snackbar.make(mTitle, result.getMsg(), Snackbar.LENGTH_SHORT).show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommunityAddActivity.this.setResult(RESULT_OK);
                        Thread.sleep(1000);
                        CommunityAddActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * This two-argument form only hides the loading indicator.
     */
    @Override
    public void onLoadComplete(Object data, Class type) {
        dismissLoading();
    }

    /**
     * Codes 1001 and 1002 both replace the whole image list, from the ArrayList extra
     * "select_result" or the serializable "imgList", and refresh the grid. Code 5001 stores the
     * music choice. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                ArrayList<String> select = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(select);
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 1002) {
                List<String> objects = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(objects);
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 5001) {
                musicName = data.getStringExtra("musicName");
                musicUrl = data.getStringExtra("musicUrl");
                position = data.getIntExtra("position", -1);
                mMusicName.setText(musicName);
            }
        }
    }

    /**
     * Example: with updataNum 3, the third success makes updataSusNum 3, addGrow runs, and the
     * flag is cleared so the same batch does not post again. A failure clears the flag, cancels
     * the remaining uploads and switches the popup to its failure state. updataSusNum then stays
     * below updataNum and nothing is posted until send starts a new batch.
     */
    @Override
    public void onUpdataImgResult(String result, boolean isSuccess) {
        if (!isSuccess) {
            isupdataAllSus = false;
            handler.sendEmptyMessage(2);
            dismissLoading();
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        }else{
            handler.sendEmptyMessage(1);
            updataSusNum++;
        }

        if (updataSusNum >= updataNum && isupdataAllSus) {
            addGrow();
            isupdataAllSus = false;
        }
    }

    /**
     * Stores the picked class id and name and marks the row selected. The name reaches the screen
     * only when the popup's confirm is pressed.
     */
    @Override
    public void onOper(String id, String name,int position, int categInt) {
        classId = id;
        className = name;
        homeNoticeClassAdapter.setSelectPosition(position);
    }

    /**
     * Confirm starts hidden and is shown only by handler message 2. Cancel zeroes both counters
     * and stops the uploads before closing.
     */
    private void initPopupwindowUpdatePic() {
        mPopupwindViewUpdatePic = LayoutInflater.from(mContext).inflate(R.layout.lebaos_updataimg_pop, null);
        mPopupWindowUpdatePic = new PopupWindow(mPopupwindViewUpdatePic, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindowUpdatePic.setContentView(mPopupwindViewUpdatePic);
        mPopupWindowUpdatePic.setOutsideTouchable(true);
        confirm = (TextView) mPopupwindViewUpdatePic.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mPopupwindViewUpdatePic.findViewById(R.id.id_cancel);
        updataImg = (ImageView) mPopupwindViewUpdatePic.findViewById(R.id.id_updata_img_notice);
        updataprogress = (TextView) mPopupwindViewUpdatePic.findViewById(R.id.id_updata_progress);
        updataState = (TextView) mPopupwindViewUpdatePic.findViewById(R.id.id_updata_state);
        confirm.setVisibility(View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowUpdatePic.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataSusNum = 0;
                updataNum = 0;
                mUpdataImgUtils.cancelUpdata();
                mPopupWindowUpdatePic.dismiss();
            }
        });
    }

    /**
     * Paired with the call in onPause, so MobclickAgent records each period this screen is in the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
