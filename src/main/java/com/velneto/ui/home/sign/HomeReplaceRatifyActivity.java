/*
 * Lets a user confirm a pickup report by taking one on-site photo, writing a remark and submitting
 * both. The camera button leads to onActivityResult, which keeps the photo path in mDataList. The
 * submit button runs checkData, which builds storage keys and starts the upload through
 * UpdataImgUtils; each upload answer arrives in onUpdataImgResult. Once every upload has
 * succeeded, addGrow sends the report through HomeReplacePresenter. onLoadComplete handles the
 * answer by showing an error, or by showing a confirmation popup and then closing with a result.
 */
package com.velneto.ui.home.sign;

import android.content.Intent;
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
import android.widget.EditText;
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
import com.velneto.model.home.sign.HomeReplaceIsOkModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeReplacePresenter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.imagechoose.utils.FileUtils;

/**
 * @ClassName HomeReplaceRatifyActivity
 * @description 代接确定
 */
public class HomeReplaceRatifyActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.replace_photograph_img1)
    ImageView mReplacePhotographImg1;
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.replace_photograph_img2)
    ImageView mReplacePhotographImg2;
    @BindView(R.id.parent_line)
    LinearLayout parentLine;
    @BindView(R.id.id_beizhu_et)
    EditText mBeizhuEt;

    /**
     * An alias for this, used where a Context or Activity argument is needed, including inside
     * callbacks.
     */
    private HomeReplaceRatifyActivity mActivity = HomeReplaceRatifyActivity.this;
    /**
     * The presenter is built with this activity, which implements ILoadPVListener.
     */
    private HomeReplacePresenter mHomeReplacePresenter = new HomeReplacePresenter(this);
    private DatePickerDialog datePickerDialog;

    private int selectedYear = 2016;
    private int selectedMonth = 3;
    private int selectedDay = 01;
    private UserInfoModel user = new UserInfoModel();

    private String instead_id = "";

    private View mPopupwindViwe;
    private PopupWindow mPopupWindow;

    private UpdataImgUtils mUpdataImgUtils;
    /**
     * updataNum is the number of images in the current upload, updataSusNum counts how many have
     * succeeded so far, and isupdataAllSus turns false at the first failure. checkData resets all
     * three before each upload.
     */
    private int updataNum = 0;
    private int updataSusNum = 0;
    private boolean isupdataAllSus = true;
    /**
     * 打开相机
     */
    private static final int REQUEST_CAMERA = 3023;
    /**
     * 缓存图片
     */
    private File mTmpFile;
    private String contentStr = "";

    /**
     * Storage keys built by checkData, one per entry of mDataList and in the same order.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * Produces a per-day folder segment that already ends in a slash, used inside each object key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    /**
     * Local paths of the photos to upload; onActivityResult clears the list before adding, so it
     * holds at most one path.
     */
    private List<String> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved in onSaveInstanceState, so a photo taken while the
        // activity was recreated can still be read in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("tmpFilePath") != null) {
            mTmpFile = new File(savedInstanceState.getString("tmpFilePath"));
        }
        setContentView(R.layout.home_replace_ratify_activity_layout);
        ButterKnife.bind(this);
        // User info is loaded here because checkData and addGrow read the user's id from it.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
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
        // Dismissing a showing popup before the window goes away avoids a leaked-window error.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }
    private void init() {
        // The report id passed by HomeReplaceAdapter; it goes unchanged into addReplace.
        instead_id = getIntent().getStringExtra("instead_id");
        mTitle.setText("代接报备");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mRightText.setTextColor(getResources().getColor(R.color.white));

        // The success popup is built once here and shown only after a successful submit.
        showPopupwindow();
    }

    @OnClick({R.id.id_leftLay, R.id.replace_photograph_img1, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            // The camera writes the full image into mTmpFile through EXTRA_OUTPUT. resolveActivity
            // first checks that some app can handle the capture, and otherwise a message is shown.
            case R.id.replace_photograph_img1:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                if (camera.resolveActivity(getPackageManager()) != null) {
                    mTmpFile = FileUtils.createTmpFile(mActivity);
                    if (Build.VERSION.SDK_INT < 24) {
                        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    } else {
                        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.chuangshibao.teacher.provider", mTmpFile));
                    }
                    startActivityForResult(camera, REQUEST_CAMERA);
                } else {
                    Snackbar.make(mLeftLay, "摄像头不可用", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        selectedYear = year;
        // monthOfYear is zero-based, hence the +1 in the text form of the date.
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
        String date = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
    }

    @Override
    public void onLoadComplete(Object result, Class myClass) {
    }


    @Override
    public void onLoadComplete(Object result) {
        // An error model dismisses the loading dialog and shows the server's message, and the
        // activity stays open so the user can retry.
        if (result instanceof HttpErrorModel) {
            dismissLoading();
            HttpErrorModel model = (HttpErrorModel) result;
            model.getState().equals("40020");
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        }
        if (result instanceof HomeReplaceIsOkModel) {
            dismissLoading();
            final HomeReplaceIsOkModel model = (HomeReplaceIsOkModel) result;
            // On success the popup is shown over the root layout. A background thread then waits
            // 1500 ms, sets RESULT_OK with the extra bl=true for the caller, and finishes the
            // activity.
            mPopupWindow.showAtLocation((View) findViewById(R.id.parent_line), Gravity.CENTER, 0, 0);
            backgroundAlpha(1.3f);
            new Thread() {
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
    public void onUpdataImgResult(String key, boolean isSus) {
        // A failure marks the batch as failed and cancels the remaining uploads. Because
        // isupdataAllSus stays false until the next checkData, later successes in this batch
        // cannot trigger addGrow.
        if (!isSus) {
            isupdataAllSus = false;
            dismissLoading();
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        } else {
            updataSusNum++;
        }
        // With one photo, updataNum is 1, so the first success makes updataSusNum 1 and the report
        // is submitted.
        if (updataSusNum >= updataNum && isupdataAllSus)
            addGrow();
    }

    /**
     * 提交代接报备
     */
    private void addGrow() {
        String content = mBeizhuEt.getText().toString().trim();
        // Only the first key is sent; when there is no key, an empty string is passed.
        if (objectKey.size() > 0) {
            mHomeReplacePresenter.addReplace(mActivity, instead_id, user.getData().getId(), objectKey.get(0), content);
        } else {
            mHomeReplacePresenter.addReplace(mActivity, instead_id, user.getData().getId(), "", content);
        }
    }

    private void showPopupwindow() {
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(R.layout.home_leave_popupwindow, null);
        ImageView fatherImg = (ImageView) mPopupwindViwe.findViewById(R.id.sign_img);
        fatherImg.setBackgroundResource(R.drawable.home_sign_queren_icon);
        // The popup is focusable and touchable outside, so a tap outside it or the back key
        // dismisses it. The empty BitmapDrawable background is what lets outside touches dismiss
        // it on older platform versions.
        mPopupWindow = new PopupWindow(mPopupwindViwe, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindViwe);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, however it was
                // dismissed.
                backgroundAlpha(1.0f);
            }
        });
        // 设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Sets the alpha of the whole activity window, where 1.0 is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTmpFile != null) {
            outState.putString("tmpFilePath", mTmpFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //摄像头拍照
            if (mTmpFile != null && mTmpFile.length() > 10000) {
                // The scan broadcast lets the gallery pick up the new photo.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));
                String imgPath = mTmpFile.getAbsolutePath();
                // The take-photo button is swapped for the preview, and the new path replaces any
                // earlier one.
                mReplacePhotographImg1.setVisibility(View.GONE);
                mReplacePhotographImg2.setVisibility(View.VISIBLE);
                mDataList.clear();
                mDataList.add(imgPath);
                Glide.with(mActivity).load(imgPath).into(mReplacePhotographImg2);
                mReplacePhotographImg2.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
    }


    /**
     * 检查数据是否填写完整
     */
    private void checkData() {
        Utils.closeInputPad(this);
        String content = mBeizhuEt.getText().toString().trim();
        // Submitting needs both a photo and a non-empty trimmed remark; otherwise a hint is shown
        // and nothing is sent.
        if(mDataList.size() > 0 && !TextUtils.isEmpty(content)){
            objectKey.clear();
            // All keys share one timestamp and differ only by index. For example, user id 42, time
            // 1000 and index 0 give group/<day>/421000a0.jpg, where <day> is the folder segment
            // from sdf.
            long time = System.currentTimeMillis();
            String date = sdf.format(new Date(time));
            for (int i = 0; i < mDataList.size(); i++) {
                objectKey.add("group/" + date + user.getData().getId() + time + "a" + i + ".jpg");
            }
            // The counters are reset before uploading so that results from an earlier attempt do
            // not carry over.
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
        }else{
            Snackbar.make(mTitle, "请填写备注信息或添加现场确认图片", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While the inherited loading dialog is showing, back cancels the upload and the request
        // instead of leaving the screen.
        if (waitDialog != null && waitDialog.isShowing()) {
            mUpdataImgUtils.cancelUpdata();
            mHomeReplacePresenter.closeHttp();
            waitDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
