/*
 * Records a make-up sign-in or sign-out for one child, with an optional camera photo. init reads
 * kid_id, date, categ and policy_id from the starting Intent and sets the title. Tapping the photo
 * slot sends the camera output to a temp file whose path survives activity recreation through the
 * saved-state bundle. On submit, checkData either sends the record straight to the presenter or
 * first uploads the photo through UpdataImgUtils, whose per-image callbacks count successes until
 * addGrow sends the record with the first object key. The presenter's reply reaches
 * onLoadComplete, which shows an error message, or shows a success popup and finishes with
 * RESULT_OK after 1.5 seconds.
 */
package com.velneto.ui.home.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignStudentPresenter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.imagechoose.utils.FileUtils;

/**
 * Serves as the date-picker listener, the image-upload callback and the presenter listener at
 * once, so all three asynchronous results update this activity's fields.
 */
public class HomeSginRatifyActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, UpdataImgUtils.UpdataImgCallBack, ILoadPVListener {
    @BindView(R.id.id_rightText)
    TextView    mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.sgin_time_tv)
    TextView mSginTimeTv;
    private DatePickerDialog     datePickerDialog;
    private int                  selectedYear  = 2016;
    private int                  selectedMonth = 3;
    private int                  selectedDay   = 1;
    private HomeSginRatifyActivity mActivity     = this;
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView     mTitle;
    @BindView(R.id.sgin_photograph_img1)
    ImageView mSginPhotographImg1;
    @BindView(R.id.sgin_photograph_img2)
    ImageView    mSginPhotographImg2;
    /**
     * Filled from Intent extras in init; date is also replaced whenever onDateSet runs.
     */
    private String kid_id         = "";
    private String categ          = "";
    private String date           = "";
    private String policy_id      = "";

    /**
     * Upload bookkeeping: updataNum is the expected image count, updataSusNum counts successes so
     * far, and isupdataAllSus drops to false at the first failure; checkData resets all three
     * before each batch.
     */
    private int    updataNum      = 0;
    private int    updataSusNum   = 0;
    private boolean isupdataAllSus = true;
    private String contentStr     = "";
    private UserInfoModel user       = new UserInfoModel();

    /**
     * One remote key per entry of mDataList, in the same order, rebuilt on every submit.
     */
    private List<String> objectKey     = new ArrayList<String>();
    /**
     * The trailing slash makes the formatted day a folder segment inside each object key.
     */
    private SimpleDateFormat sdf           = new SimpleDateFormat("yyyy-MM-dd/");
    private               UpdataImgUtils                          mUpdataImgUtils;
    /**
     * 图片集
     */
    List<String> mDataList = new ArrayList<>();
    //创建HomeSignStudentPresenter对象
    private HomeSignStudentPresenter mHomeSignStudentPresenter = new HomeSignStudentPresenter(this);
    private Bitmap                   photo                     = null;
    private PopupWindow mPopupWindow;
    private View        mPopupwindViwe;
    //拍照
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA       = 3023;
    private              String    picPath          = "";
    private static final int REQUEST_CAMERA         = 3023;
    /**
     * 拍照生成的临时文件
     */
    private              File      mTmpFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("tmpFilePath") != null) {
            mTmpFile = new File(savedInstanceState.getString("tmpFilePath"));
        }
        setContentView(R.layout.home_sgin_ratify_activity_layout);
        ButterKnife.bind(this);
        // The logged-in user's id goes into both the upload keys and the submitted record.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // This activity is passed as the upload callback, so each finished image calls
        // onUpdataImgResult.
        mUpdataImgUtils = new UpdataImgUtils(this, mActivity);
        init();
    }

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

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the popup's window from staying attached after the activity is
        // gone.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void init() {
        //获取班级信息,以及日期
        Intent intent = getIntent();
        kid_id = intent.getStringExtra("kid_id");
        date = intent.getStringExtra("date");
        categ = intent.getStringExtra("categ");
        policy_id = intent.getStringExtra("policy_id");
        //缺少必要信息直接关闭当前页面
        if (TextUtils.isEmpty(LebaosApplication.getCurrentClassId()) || TextUtils.isEmpty(kid_id)
                || TextUtils.isEmpty(date) || TextUtils.isEmpty(date) || TextUtils.isEmpty(policy_id)) {
            finish();
        }
        // Only categ "sign_in" gives the sign-in title; any other value, null included, gives the
        // sign-out title.
        if ("sign_in".equals(categ)) {
            mTitle.setText("补签到");
        } else {
            mTitle.setText("补签出");
        }
        // Turns the header's right-hand text into the submit button handled by checkData.
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mRightText.setTextColor(getResources().getColor(R.color.white));
        //准备用于显示提示信息的弹窗
        showPopupwindow();
    }

    /**
     * Bound by the generated view binding to the back layout, the submit layout and the photo
     * placeholder.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay,R.id.sgin_photograph_img1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:  //点击左侧返回按钮
                finish();
                break;
            case R.id.id_rightLay: //右侧按钮
                checkData();
                break;
            //拍照
            case R.id.sgin_photograph_img1:
                //启动相机,创建Intent
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                // resolveActivity returns null when no installed app can take a picture, and then
                // a message is shown instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    //指定存储路径的时候
                    mTmpFile = FileUtils.createTmpFile(mActivity);
                    if (Build.VERSION.SDK_INT < 24) {
                        //将拍摄的照片保存到指定的路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    } else {
                        Uri uri = FileProvider.getUriForFile(mActivity, "com.chuangshibao.teacher.provider", mTmpFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    Snackbar.make(mLeftLay, "摄像头不可用", Snackbar.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 准备要用于显示信息的弹窗
     */
    private void showPopupwindow() {
        // Built once during init and shown only after a successful submission.
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(R.layout.home_leave_popupwindow, null);
        ImageView imageView = (ImageView) mPopupwindViwe.findViewById(R.id.sign_img);
        imageView.setBackgroundResource(R.drawable.home_sign_qiandao_icon);
        // With focusable set to true the popup takes input, and the empty BitmapDrawable
        // background lets outside touches and the back key dismiss it on older platform versions.
        mPopupWindow = new PopupWindow(mPopupwindViwe, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindViwe);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity once the popup goes away, whatever dismissed it.
                backgroundAlpha(1f);
            }
        });
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void destoryBimap() {
        // Clearing the field after recycle keeps a second call from touching the recycled bitmap.
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    /**
     * Takes one of two paths: with a photo it uploads first and submits later from the upload
     * callback, and without one it submits at once.
     */
    private void checkData() {
        Utils.closeInputPad(this);

        if (mDataList.size() > 0) {
            objectKey.clear();
            // One timestamp is shared by the whole batch. With user id 42, timestamp 123 and index
            // 0, the key is "k-course/" plus the day folder plus "42123a0.jpg".
            long timeStamp = System.currentTimeMillis();
            String date = sdf.format(new Date(timeStamp));
            for (int i = 0; i < mDataList.size(); i++) {
                objectKey.add("k-course/" + date + user.getData().getId() + timeStamp + "a" + i + ".jpg");
            }
            // Counters are reset before the upload starts so results from an earlier batch cannot
            // start a submission.
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
        } else {
            // With no photo, an empty string is sent in the image-key slot.
            mHomeSignStudentPresenter.addSignStudentInfo(mActivity, LebaosApplication.getCurrentClassId(), user.getData().getId(), kid_id,
                    date, categ, "", policy_id);
        }

    }

    private void addGrow() {
        // Only the first key is sent; mDataList never holds more than one path because
        // onActivityResult clears it before adding.
        mHomeSignStudentPresenter.addSignStudentInfo(mActivity, LebaosApplication.getCurrentClassId(), user.getData().getId(), kid_id,
                date, categ, objectKey.get(0), policy_id);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        this.selectedYear = year;
        this.selectedMonth = monthOfYear;
        this.selectedDay = dayOfMonth;
        // monthOfYear is zero-based, so index 2 is written as 3, and no zero padding is added.
        date = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
        mSginTimeTv.setText("签到时间： " + date);
    }

    @Override
    public void onUpdataImgResult(String key, boolean isSucess) {
        // Example with one image: a success raises updataSusNum to 1, which meets updataNum 1
        // while isupdataAllSus is still true, so addGrow runs. After any failure the flag stays
        // false, and later successes never submit.
        if (isSucess) {
            updataSusNum ++;
        } else {
            isupdataAllSus = false;
            dismissLoading();
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            // Stops the remaining uploads of the batch once one has failed.
            mUpdataImgUtils.cancelUpdata();
        }
        if (updataSusNum >= updataNum && isupdataAllSus) {
            //图片上传完，开始上传文字
            addGrow();
        }
    }

    @Override
    public void onLoadComplete(Object o, Class classtype) {

    }

    @Override
    public void onLoadComplete(Object o) {
        // Every reply type hides the loading indicator started in checkData.
        if (o instanceof HttpErrorModel) { //失败
            dismissLoading();
            HttpErrorModel model = (HttpErrorModel) o;
            model.getState().equals("40020");
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (o instanceof HttpSuccessModel) { //成功
            dismissLoading();
            HttpSuccessModel model = (HttpSuccessModel) o;
            //弹出提示窗弹窗，过一段时间自动消失,关闭当前页面
            mPopupWindow.showAtLocation((View) this.findViewById(R.id.parent_line), Gravity.CENTER, 0, 0);
            backgroundAlpha(1.3f);
            //1500毫秒后返回结果并关闭页面

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(1500);
                        Intent intent = new Intent();
                        intent.putExtra("bl", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null until the camera has been launched at least once.
        if (mTmpFile != null) {
            outState.putString("tmpFilePath", mTmpFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns another result code and leaves the list and preview
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (mTmpFile != null) {
                // Files of 10000 bytes or less are treated as no usable photo and deleted; larger
                // files are accepted.
                if (mTmpFile.length() > (10000)) {
                    /**
                     * 通知系统有新照片产生
                     */
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(mTmpFile)));
                    /**
                     * 当前选中的图片路径
                     */
                    final String imgFilePath = mTmpFile.getAbsolutePath();
                    // Hides the placeholder and shows the preview, which stretches the image to
                    // the view's size.
                    mSginPhotographImg1.setVisibility(View.GONE);
                    mSginPhotographImg2.setVisibility(View.VISIBLE);
                    // Clearing first keeps exactly one photo in the list, so a retake replaces the
                    // previous one.
                    mDataList.clear();
                    mDataList.add(imgFilePath);
                    Glide.with(mActivity).load(imgFilePath).into(mSginPhotographImg2);
                    mSginPhotographImg2.setScaleType(ImageView.ScaleType.FIT_XY);

                } else if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
    }
}
