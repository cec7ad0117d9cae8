/*
 * Lets a user publish a class's course either per day, as morning and afternoon text, or per week,
 * as a remark plus picked images. Intent extras set the mode, the date, the id and an optional
 * existing day entry. The right title button runs checkData. In week mode with images, every image
 * is first uploaded through UpdataImgUtils and each result is counted in onUpdataImgResult;
 * publishing starts only once all uploads succeed. Otherwise publishCourse sends straight to
 * CoursePresenter, whose reply reaches onLoadComplete, which closes the screen on success and
 * shows a message on failure.
 */
package com.velneto.ui.home.course;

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
import com.velneto.model.home.course.HomeCourseNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.CoursePresenter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomePublishCourseNewActiviy extends BaseActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {

    @BindView(R.id.id_title) TextView mTitle;
    @BindView(R.id.id_rightLay) LinearLayout mRightLay;
    @BindView(R.id.id_rightText) TextView mRightText;
    @BindView(R.id.id_publish_by_day) LinearLayout mPublishByDay;
    @BindView(R.id.id_publish_by_week) LinearLayout mPublishByWeek;
    @BindView(R.id.id_morning_course) EditText mMorningContentTv;
    @BindView(R.id.id_afternoon_course) EditText mAfternoonContentTv;
    @BindView(R.id.id_content_tv) EditText mContentTv;
    @BindView(R.id.pic_recyView) RecyclerView mPicRecyView;

    private CoursePresenter mPresenter;
    private Context mContext;
    private HomeCoursePublishAddAdapter mAdapter;
    /**
     * Mode flag compared against HomePublishNewActivity.DAY; initData overwrites it from the
     * intent, which defaults to 0.
     */
    private int publishType = HomePublishNewActivity.DAY;
    /**
     * Values sent by publishCourse. shang and xia are read from the inputs only in day mode,
     * remark only in week mode, and reslist is rebuilt only when upload keys exist.
     */
    private String shang="",xia="",remark="",reslist="",id="";
    private String publishDate;
    private UserInfoModel user;
    List<String> mDataList = new ArrayList<>();
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * updataNum is the size of the current upload batch and updataSusNum counts its successful
     * callbacks; together with isupdataAllSus they decide when publishing may start.
     */
    private int updataNum=0,updataSusNum=0;
    private boolean isupdataAllSus = true;
    /**
     * Storage keys for the current batch, one per picked image in the same order as mDataList;
     * publishCourse turns them into the resource list.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * The trailing slash makes the formatted date a folder segment of each upload key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    /**
     * Existing day entry passed in by the caller; in day mode its texts prefill the inputs.
     */
    private HomeCourseNewModel.DataBean model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_publish_activiy);
        ButterKnife.bind(this);
        mPresenter = new CoursePresenter(this);
        mContext = this;
        // Logged-in user whose id becomes part of every upload key.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // The activity serves as both context and upload callback, so upload results arrive in
        // onUpdataImgResult.
        this.mUpdataImgUtils = new UpdataImgUtils(this, this);
        // initData must run before init, because init branches on publishType and model, which are
        // read from the intent.
        initData();
        init();
    }

    private void initData(){
        publishType = getIntent().getIntExtra("publishType",0);
        publishDate = getIntent().getStringExtra("date");
        id = getIntent().getStringExtra("id");
        // The extra is optional, and model stays null when it is absent.
        if (getIntent().getSerializableExtra("model") != null)
            model = (HomeCourseNewModel.DataBean) getIntent().getSerializableExtra("model");
    }

    private void init(){
        mTitle.setText("发布课程");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发布");

        // The adapter shares mDataList, so onActivityResult can refill the list and refresh it.
        mAdapter = new HomeCoursePublishAddAdapter(this,mDataList,mPicRecyView);
        mPicRecyView.setAdapter(mAdapter);


        if (publishType == HomePublishNewActivity.DAY){

            // Only non-empty saved texts are copied into the inputs.
            if (model!=null){
                if (model.getShang()!=null && !model.getShang().equals("")){
                    mMorningContentTv.setText(model.getShang());

                }
                if (model.getXia()!=null && !model.getXia().equals("")){
                    mAfternoonContentTv.setText(model.getXia());
                }
            }

            mPublishByDay.setVisibility(View.VISIBLE);
            mPublishByWeek.setVisibility(View.GONE);
        }else {
            mPublishByDay.setVisibility(View.GONE);
            mPublishByWeek.setVisibility(View.VISIBLE);
        }
    }

    private void checkData(){

        Utils.closeInputPad(this);
        if (publishType == HomePublishNewActivity.DAY){
            shang = mMorningContentTv.getText().toString().trim();
            xia = mAfternoonContentTv.getText().toString().trim();

            // Day mode needs at least one of the two fields; an empty morning with a filled
            // afternoon still publishes.
            if (TextUtils.isEmpty(shang) && TextUtils.isEmpty(xia)){
                Snackbar.make(mTitle,"上午和下午的课程不能同时为空",Snackbar.LENGTH_SHORT).show();
                return;
            }
            publishCourse();
        }else {
            remark = mContentTv.getText().toString().trim();
            if (mDataList.size()>0){
                objectKey.clear();
                // One timestamp is shared by every key in a batch, so keys differ only by the
                // trailing index; two images give names ending in a0.jpg and a1.jpg.
                long time = System.currentTimeMillis();
                String dir = sdf.format(new Date(time));

                // upload key: k-course/<date>/<userId><time>a<index>.jpg
                for (int i = 0;i<mDataList.size();i++){
                    objectKey.add("k-course/"+dir + user.getData().getId()+time + "a" + i +".jpg");
                }
                // Counters are reset before the upload starts so that an earlier batch cannot
                // block or trigger this one.
                this.isupdataAllSus = true;
                this.updataNum = mDataList.size();
                this.updataSusNum = 0;
                // The loading indicator stays up until an upload fails or the presenter replies.
                showLoading();
                mUpdataImgUtils.updataImgs("lebaos-img",objectKey,mDataList);
            }else {
                // Clearing the keys keeps publishCourse from building a resource list out of an
                // earlier batch.
                objectKey.clear();
                publishCourse();
            }
        }
    }

    private  void publishCourse(){
        if (objectKey.size()>0) {
            // Builds a JSON-style string array by hand: keys k1 and k2 become ["k1","k2"], and the
            // substring drops the comma after the last key.
            reslist = "[";
            for (String key : objectKey) {
                reslist += "\"" + key + "\",";
            }
            reslist = reslist.substring(0, reslist.length() - 1) + "]";
            // The class id is read from the intent at send time.
            mPresenter.addCourse(mContext,getIntent().getStringExtra("class_id"),shang,xia,remark,reslist,publishDate,id,publishType);
        }else {
            mPresenter.addCourse(mContext,getIntent().getStringExtra("class_id"),shang,xia,remark,reslist,publishDate,id,publishType);
        }
    }

    @OnClick({R.id.id_leftLay,R.id.id_rightLay}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            default:
                break;
        }
    }


    @Override public void onLoadComplete(Object obj, Class clazz) {
    }

    /**
     * An error hides the loading indicator and shows a failure message; a success model closes the
     * screen.
     */
    @Override public void onLoadComplete(Object obj) {
        if (obj instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) obj;
            error.getState().equals("40013");
            dismissLoading();
            Snackbar.make(mTitle,"发布失败",Snackbar.LENGTH_SHORT).show();

        }else if (obj instanceof HttpSuccessModel){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns the picked image paths under select_result, and they replace the
        // whole list rather than being appended.
        if (requestCode == 1001) {

            if (resultCode == RESULT_OK) {
                ArrayList<String> mediaPaths = data.getStringArrayListExtra("select_result");

                mDataList.clear();
                mDataList.addAll(mediaPaths);
                mAdapter.refreshData(mDataList);
            }
        }
    }

    @Override public void onUpdataImgResult(String key, boolean isSuccess) {
        // A failure calls cancelUpdata and clears isupdataAllSus, so later success callbacks can
        // no longer trigger publishing.
        if (!isSuccess){
            this.isupdataAllSus = false;
            dismissLoading();
            Snackbar.make(mTitle,"图片上传失败",Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        }else {
            updataSusNum ++;
        }

        // With three images, the third success raises updataSusNum to 3, which equals updataNum,
        // and publishing starts.
        if (updataSusNum>=updataNum && isupdataAllSus){
            publishCourse();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
