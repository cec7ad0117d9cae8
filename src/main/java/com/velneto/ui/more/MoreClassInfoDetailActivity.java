/*
 * Shows one class's details, lets the user rename it and change its avatar, and saves both in one
 * request. The class arrives as the "class" intent extra, and its id drives every call to
 * ClassInfoPresenter. Results all come back through onLoadComplete, which dispatches on the result
 * type. A loaded student list triggers the teacher-list load, so the two counts always fill in
 * that order. Saving either sends the stored avatar value directly, or first uploads a local image
 * through UpdataImgUtils and then saves from onUpdataImgResult.
 */
package com.velneto.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.more.ClassUpdateModel;
import com.velneto.model.more.EditClassModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.model.more.TeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ClassInfoPresenter;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MoreClassInfoDetailActivity extends BaseActivity implements View.OnClickListener, ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {
    MoreClassInfoDetailActivity mActivity = this;
    @BindView(R.id.id_class_headimg_img)
    ImageView mClassHeadimgImg;
    private TextView mTitle;
    private TextView mTeacher;
    private RelativeLayout mTeacher_lists_rela;
    private RelativeLayout mClassName_rela;
    private RelativeLayout mStudent_lists_rela;

    private TextView mStudent;
    /**
     * Replaced in initData by the intent extra, so after that it can be null; initData returns
     * early in that case so no request uses it.
     */
    private ClassListModel.DataBean mClassInfo = new ClassListModel.DataBean();
    /**
     * Null until the student load completes; the click handler checks it before opening the
     * student list screen.
     */
    private StudentListModel mStudentListModel;
    private TeacherListModel mTeacherListModel;
    private ClassInfoPresenter mClassInfoPresenter;
    private Context mContext = this;
    private UserInfoModel user;
    private UpdataImgUtils mUpdataImgUtils;
    private TextView mClass;
    private LinearLayout mLeftLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    /**
     * The name to send on save; it starts as the class's current name and is changed only by the
     * rename dialog, not by the server's reply.
     */
    private String className = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_classinfodetail_activity_layout);
        ButterKnife.bind(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mClassInfoPresenter = new ClassInfoPresenter(this);
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        initView();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.id_title);
        mTeacher = findViewById(R.id.teacher_count_tv);
        mStudent = findViewById(R.id.student_count_tv);
        mClass = findViewById(R.id.className_tv);
        mLeftLay = findViewById(R.id.id_leftLay);
        mTeacher_lists_rela = findViewById(R.id.teacher_lists_rela);
        mClassName_rela = findViewById(R.id.className_rela);
        mStudent_lists_rela = findViewById(R.id.student_lists_rela);
        // A view keeps one click listener, so these calls replace the debounced listeners that
        // ButterKnife.bind installed on these four views; their clicks reach onClick directly.
        mLeftLay.setOnClickListener(this);
        mTeacher_lists_rela.setOnClickListener(this);
        mStudent_lists_rela.setOnClickListener(this);
        mClassName_rela.setOnClickListener(this);

        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
    }

    @Override
    public void onUpdataImgResult(String pic, boolean isSuccess) {
        if (isSuccess) {
            headerpic = pic;
            uploadedHeaderpic = pic;
            editClassInfo();
        } else {
            dismissLoading();
            Snackbar.make(mTitle, "头像上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        mTitle.setText("班级详情");
        mClassInfo = (ClassListModel.DataBean) getIntent().getSerializableExtra("class");
        // Without a class id none of the presenter calls can work, so the screen shows a message
        // and closes after 500 ms; the return keeps the rest of initData from touching a null
        // class.
        if (mClassInfo == null || TextUtils.isEmpty(mClassInfo.getId())) {
            Snackbar.make(mTitle, "班级id不存在", Snackbar.LENGTH_SHORT).show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return;
        }
        className = mClassInfo.getName();
        Glide.with(mContext)
                .load(Api.getUrl(mClassInfo.getHeaderpic()))
                .transform(new GlideRoundTransform(mContext, 10))
                .placeholder(R.drawable.class_default_icon)
                .into(mClassHeadimgImg);
        // Only the label gets the placeholder text; className stays empty, so the placeholder is
        // never sent as the name.
        mClass.setText(TextUtils.isEmpty(className) ? "暂无名称" : mClassInfo.getName());
        getStudentList();
    }

    private void getStudentList() {
        mClassInfoPresenter.getStudentList(this, mClassInfo.getId());
    }

    private void getTeacherList() {
        mClassInfoPresenter.getTeacherList(this, mClassInfo.getId());
    }

    private void updataClassName() {
        showLoading();
        mClassInfoPresenter.updateClassInfo(this, mClassInfo.getId(), className);
    }

    private void editClassInfo() {
        showLoading();
        // The name and the avatar value go out together; onLoadComplete receives the reply as an
        // EditClassModel.
        mClassInfoPresenter.editClassInfo(this, mClassInfo.getId(), className, headerpic);
    }

    private void editClassName() {
        CZDialogHelp.creatInputDialog(mContext, "修改班级名称", "请输入班级名称", ""
                , 2
                , 10
                , new CZDialogBaseBuilder.OnBtnClickListen() {

                    @Override
                    public void onBtnClick(Dialog dialog, int btnType, Object obj) {
                        dialog.dismiss();
                        // Button type 0 is the confirm button; any other button just closes the
                        // dialog. The new name is only shown and held in className until the user
                        // saves.
                        if (btnType == 0) {
                            className = obj.toString().trim();
                            mClass.setText(obj.toString().trim());
                        }
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay,
            R.id.teacher_lists_rela,
            R.id.className_rela,
            R.id.student_lists_rela,
            R.id.classHead_img,
            R.id.id_leftBtnImg,
            R.id.id_rightLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
            case R.id.id_leftBtnImg:
                finish();
                break;
            case R.id.id_rightLay:
                // An empty headerpic means the avatar is unchanged, so only the name is sent. A
                // value containing "http", or the key of a picture already uploaded, is remote and
                // is sent as is. Anything else is a local file that is uploaded first.
                if (!TextUtils.isEmpty(headerpic)) {
                    if (headerpic.contains("http") || headerpic.equals(uploadedHeaderpic)) {
                        editClassInfo();
                        return;
                    }
                    // The upload key is built from the day formatted by sdf, then the user id and
                    // the current milliseconds written together. User id "7" at time 1000 gives
                    // "class-headerpic/<day>/71000a0.jpg".
                    showLoading();
                    long time = System.currentTimeMillis();
                    String dateTime = sdf.format(new Date(time));
                    mUpdataImgUtils.updataImg("lebaos-img", "class-headerpic/" + dateTime + "/" + user.getData().getId() + time + "a0.jpg", headerpic);
                } else {
                    editClassInfo();
                }
                break;
            case R.id.className_rela:
                editClassName();
                break;
            case R.id.classHead_img:
                startActivityForResult(new Intent(mContext, MoreClassHeadImgActivity.class), 1);
                break;
            case R.id.teacher_lists_rela:
                // The teacher list screen opens only after the teacher list has loaded with at
                // least one teacher. The whole model is passed on as the "teacherlist" extra.
                if (mTeacherListModel != null && mTeacherListModel.getData() != null && mTeacherListModel.getData().getTeachers().size() > 0)
                    startActivity(new Intent(this, MoreTeacherListsActivity.class).putExtra("teacherlist", mTeacherListModel));
                break;
            case R.id.student_lists_rela:
                if (mStudentListModel != null && mStudentListModel.getData() != null && mStudentListModel.getData().getKids().size() > 0)
                    startActivity(new Intent(mActivity, MoreStudentListsActivity.class).putExtra("studentlist", mStudentListModel));
                break;
        }
    }

    @Override
    public <T> void onLoadComplete(T result, Class clas) {

    }

    @Override
    public <T> void onLoadComplete(T result) {
        // This runs for every result type, so it also clears the indicator shown by a save.
        dismissLoading();
        if (result instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) result;
            // A "404" state is silent; every other error shows the server's message.
            if (!errorModel.getState().equals("404"))
                Snackbar.make(getWindow().getDecorView(), errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (result instanceof StudentListModel) {
            mStudentListModel = (StudentListModel) result;
            if (mStudentListModel.getData().getKids().size() > 0)
                mStudent.setText(mStudentListModel.getData().getKids().size() + "人");
            else
                mStudent.setText("0人");
            // The teacher request goes out only after the students have arrived, so the two loads
            // never overlap.
            getTeacherList();
        } else if (result instanceof TeacherListModel) {
            mTeacherListModel = (TeacherListModel) result;
            if (mTeacherListModel.getData().getTeachers().size() > 0)
                mTeacher.setText(mTeacherListModel.getData().getTeachers().size() + "人");
            else
                mTeacher.setText("0人");
        } else if (result instanceof ClassUpdateModel) {
            ClassUpdateModel updateModel = (ClassUpdateModel) result;
            mClass.setText(TextUtils.isEmpty(updateModel.getData().getName()) ? "暂无名称" : updateModel.getData().getName());
            // The label text, which may be the placeholder, becomes the stored name, and then the
            // counts are reloaded.
            mClassInfo.setName(mClass.getText().toString());
            getStudentList();
        } else if (result instanceof EditClassModel) {
            EditClassModel editClassModel = (EditClassModel) result;
            Snackbar.make(mTitle, "班级信息完善成功！", Snackbar.LENGTH_SHORT).show();
            // Patches the cached class list so other screens reading the cache see the new name
            // and avatar. The cache is rewritten for each entry whose id matches.
            ClassListModel classListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
            if (classListModel != null) {
                for (int i = 0; i < classListModel.getData().size(); i++) {
                    if (classListModel.getData().get(i).getId().equals(editClassModel.getData().getId())) {
                        classListModel.getData().get(i).setName(editClassModel.getData().getName());
                        classListModel.getData().get(i).setHeaderpic(editClassModel.getData().getHeaderpic());
                        CacheUtils.getInstance().saveCache(StaticDataUtils.CLASSLIST_URL,classListModel);
                    }
                }

            }

            // Tells the caller that something changed; MoreClassListsActivity passes this result
            // on to the screen that opened it.
            setResult(RESULT_OK);
        }
    }

    /**
     * Empty, a remote URL, an uploaded key, or a local file path; the save branch in onClick
     * depends on which.
     */
    String headerpic = "";
    /**
     * The key returned by the last successful upload; it is null until then.
     */
    private String uploadedHeaderpic;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. A non-empty "pic" extra takes priority over "picPath".
        // Either way the image is previewed at once, but nothing is saved until the save button is
        // pressed.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String pic = data.getStringExtra("pic");
                if (TextUtils.isEmpty(pic)) {
                    String picPath = data.getStringExtra("picPath");
                    Glide.with(mContext)
                            .load(picPath)
                            .transform(new GlideRoundTransform(mContext, 10))
                            .placeholder(R.drawable.class_default_icon)
                            .into(mClassHeadimgImg);
                    // A local path here makes the next save upload the file first.
                    headerpic = picPath;
                } else {
                    headerpic = pic;
                    Glide.with(mContext)
                            .load(pic)
                            .transform(new GlideRoundTransform(mContext, 10))
                            .placeholder(R.drawable.class_default_icon)
                            .into(mClassHeadimgImg);
                }
            }
        }
    }
    /**
     * Formats the day part of the upload key.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
}
