/*
 * Collects feedback text, a phone number and optional picked images, then sends them to the
 * server. On submit, checkData validates the input and, when images were picked, builds one object
 * key per image and starts an asynchronous upload through UpdataImgUtils. Each upload reports back
 * to onUpdataImgResult, and only after every one succeeds does addCourse send the feedback through
 * FeedbackPresenter with the keys as an array string. The presenter's result arrives in
 * onLoadComplete. The counters updataNum and updataSusNum and the flag isupdataAllSus are shared
 * by checkData and the upload callback, so checkData resets them before each batch.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.common.CommonAddImgsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreFeedbackAddActivity extends BaseActivity implements ILoadPVListener,
        UpdataImgUtils.UpdataImgCallBack {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_recyView)
    RecyclerView mRecyView;
    @BindView(R.id.id_content_tv)
    EditText mContentEt;
    @BindView(R.id.id_phone_tv)
    EditText mPhoneEt;
    private Context mContext;
    private CommonAddImgsAdapter mAdapter;
    /**
     * Local paths of the picked images, shared with the adapter; its size decides whether
     * checkData uploads and how many uploads it starts.
     */
    List<String> mDataList = new ArrayList<>();
    //工具类
    private UpdataImgUtils mUpdataImgUtils;
    private int updataNum = 0;//上传图片数量
    private int updataSusNum = 0;//上传成功数量
    /**
     * Cleared by any failed upload, so later successes in the same batch cannot trigger the
     * submission.
     */
    private boolean isupdataAllSus = true;//是否上传成功
    /**
     * One key per entry of mDataList, in the same order; addCourse turns them into the array
     * string sent with the feedback.
     */
    private List<String> objectKey = new ArrayList<>();
    private String contentStr;
    private String phoneStr;
    private UserInfoModel user;
    private FeedbackPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedbackadd_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The loaded user supplies the id that checkData puts into every object key.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mAdapter = new CommonAddImgsAdapter(this, mDataList, mRecyView);
        mRecyView.setAdapter(mAdapter);
    }


    /**
     * The trailing slash in the pattern makes the date its own path segment inside each object
     * key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    private void checkData() {
        Utils.closeInputPad(this);
        contentStr = mContentEt.getText().toString().trim();
        phoneStr = mPhoneEt.getText().toString().trim();
        // Content is checked before phone, so when both are empty only the content message is
        // shown.
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "内容不能为空", Snackbar.LENGTH_SHORT).show();
            return ;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            Snackbar.make(mTitle, "电话不能为空", Snackbar.LENGTH_SHORT).show();
            return ;
        }
        if (mDataList.size() > 0) {
            objectKey.clear();
            // One timestamp is shared by the whole batch, and the index after "a" keeps the keys
            // apart: with two images the keys are "app-feedback/<date>/<user id><millis>a0.jpg"
            // and the same ending in "a1.jpg".
            long currentTimer = System.currentTimeMillis();
            Date date1 = new Date(currentTimer);
            String dateStr = sdf.format(date1);
            for (int i=0;i<mDataList.size();i++) {
                objectKey.add("app-feedback/"+dateStr+user.getData().getId()
                        +currentTimer+"a"+i+".jpg");
            }
            // The batch state is reset here; if it were not, a flag left false by an earlier
            // failed batch would block this submission.
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
        } else {
            // Cleared so that addCourse sends null for the images and no keys from an earlier
            // batch.
            objectKey.clear();
            addCourse("0");
        }
    }
    int week = 0;

    /**
     * Builds a bracketed, quoted, comma-joined list; keys k1 and k2 give "[\"k1\",\"k2\"]". With
     * no keys it passes null instead. Both callers pass "0" as imgs.
     */
    private void addCourse(String imgs) {
        if (objectKey.size() > 0) {
            String str = "[";
            for (String temp : objectKey) {
                str += "\""+temp+"\"";
                str +=",";
            }
            // Removes the comma after the last key; the size check above means at least one key
            // was appended.
            str = str.substring(0, str.length()-1);
            str += "]";
            mPresenter.addFeedback(mContext, contentStr, phoneStr, str,imgs);
        } else {
            mPresenter.addFeedback(mContext, contentStr, phoneStr, null,imgs);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change the selection; either request code replaces the whole list
        // rather than adding to it.
        if (resultCode == RESULT_OK && resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // Request 1001 returns an ArrayList under "select_result", and 1002 returns a
                // serializable list under "imgList".
                ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(selectList);
                mAdapter.refreshData(mDataList);

            }else if(requestCode==1002){
                List<String > imgs = (List<String >)data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(imgs);
                mAdapter.refreshData(mDataList);
            }
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_checkout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad((Activity) mContext);
                finish();
                break;
            case R.id.id_checkout_tv:
                checkData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            // The result is set before finishing so the caller sees RESULT_OK; the thread waits
            // one second before finish so the success Snackbar stays visible briefly.
            setResult(RESULT_OK);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class key) {

    }

    @Override
    public void onUpdataImgResult(String key, boolean isSuccess) {
        // A failure clears the flag, hides the loading view and cancels the remaining uploads.
        if (!isSuccess) {
            isupdataAllSus = false;
            dismissLoading();
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        }
        else {
            updataSusNum++;
        }
        // With 3 images, updataNum is 3 and addCourse runs on the third success; after any failure
        // the flag stays false and nothing is submitted.
        if (updataSusNum >= updataNum && isupdataAllSus) {
            addCourse("0");
        }
    }
    @Override
    public void onBackPressed() {
        Utils.closeInputPad((Activity) mContext);
        // While dismissLoading reports true, back cancels the uploads and keeps the screen open
        // instead of closing it.
        if (dismissLoading()) {
            mUpdataImgUtils.cancelUpdata();
        } else {
            super.onBackPressed();
        }
    }
}
