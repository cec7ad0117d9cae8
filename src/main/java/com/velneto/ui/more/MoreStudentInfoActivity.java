/*
 * Shows one student's details, taken from the serialized "name" extra plus a "className" string,
 * and loads that student's parents through StudentPresenter. Answers, whether a parent list or an
 * HttpErrorModel, arrive in onLoadComplete. That method hides the loading indicator, shows errors
 * in a snackbar, or stores the ParentListModel and writes the parent count. The stored model is
 * what makes the parent-count label open MoreParentListsActivity. Tapping the avatar opens
 * ComonPicPagerActivity with the single picture.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.ParentListModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.StudentPresenter;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreStudentInfoActivity extends BaseActivity implements ILoadPVListener {

    private MoreStudentInfoActivity mActivity = this;
    @BindView(R.id.id_leftBtnImg)
    ImageView mLeftBtnImg;
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_studentPic_img)
    ImageView mStudentPicImg;
    @BindView(R.id.id_studentName_tv)
    TextView mStudentNameTv;
    @BindView(R.id.id_studentInfo_lin)
    LinearLayout mStudentInfoLin;
    @BindView(R.id.id_name_tv)
    TextView mNameTv;
    @BindView(R.id.id_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.id_sex_tv)
    TextView mSexTv;
    @BindView(R.id.id_borthday_tv)
    TextView mBorthdayTv;
    @BindView(R.id.id_className_tv)
    TextView mClassNameTv;
    @BindView(R.id.id_phone_tv)
    TextView mPhone_tv;
    @BindView(R.id.id_parent_count_tv)
    TextView mParent_count_tv;
    @BindView(R.id.id_add_lin)
    LinearLayout mAddLin;
    @BindView(R.id.id_parent_list_lin)
    LinearLayout mParent_list_lin;
    /**
     * Replaced in init by the intent extra. If that extra is missing, the activity finishes before
     * any getter is called on it.
     */
    StudentListModel.DataBean.KidsBean mStudent = new StudentListModel.DataBean.KidsBean();
    private Context mContext = this;
    /**
     * The presenter gets this activity, which implements ILoadPVListener; the parent-list request
     * made in init is answered through onLoadComplete below.
     */
    private StudentPresenter mStudentPresenter = new StudentPresenter(this);
    /**
     * Stays null until a ParentListModel arrives. While it is null, tapping the parent count does
     * nothing.
     */
    private ParentListModel mParentListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_student_detail_activity_layout);
        // Binding must follow setContentView so the views exist, and must precede init, which
        // writes to them.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The add row is hidden on this screen.
        mAddLin.setVisibility(View.GONE);
        Intent intent = getIntent();
        mStudent = (StudentListModel.DataBean.KidsBean) intent.getSerializableExtra("name");
        String className = intent.getStringExtra("className");
        // A missing student finishes the activity and returns before the setText calls below.
        // Otherwise the loading indicator goes up before the request; onLoadComplete takes it
        // down.
        if (mStudent != null) {
            //请求加载家长列表
            showLoading();
            mStudentPresenter.getParentList(mContext, mStudent.getId());
        } else {
            finish();
            return;
        }
        mTitle.setText(mStudent.getName());
        mNameTv.setText(mStudent.getName());
        mStudentNameTv.setText(mStudent.getName());
        // Sex code 1 shows 男, 2 shows 女, and any other value, such as 0, shows 未知.
        if (mStudent.getSex() == 1)
            mSexTv.setText("男");
        else if (mStudent.getSex() == 2)
            mSexTv.setText("女");
        else mSexTv.setText("未知");
        mBorthdayTv.setText(mStudent.getBirthday());
        mClassNameTv.setText(className);
        //头像
        int resDefault = R.drawable.user_default_man_icon;
        if (mStudent.getSex() == 2)
            resDefault = R.drawable.user_default_woman_icon;
        Glide.with(mActivity).load(Api.getUrl(mStudent.getHeaderpic())).transform(new GlideRoundTransform(mActivity, 6)).placeholder(resDefault).into(mStudentPicImg);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * The three ids here are the views given click listeners by the view binding.
     */
    @OnClick({R.id.id_leftLay, R.id.id_studentPic_img, R.id.id_parent_count_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay://返回
                finish();
                break;
            case R.id.id_studentPic_img://头像
                List<String> imgList = new ArrayList<>();
                // With no picture stored, the pager gets the default drawable's id (the one shown
                // on the screen) as a string instead of a path. "imgs" and the one-element list
                // carry the same value, and index 0 selects it.
                int resDefault = mStudent.getSex() == 2 ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
                imgList.add(TextUtils.isEmpty(mStudent.getHeaderpic()) ? String.valueOf(resDefault) : mStudent.getHeaderpic());
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                        .putExtra("imgs", TextUtils.isEmpty(mStudent.getHeaderpic()) ? String.valueOf(resDefault) : mStudent.getHeaderpic())
                        .putExtra("imgList", (Serializable) imgList)
                        .putExtra("img_index", 0).putExtra("is_local", false));
                break;
            case R.id.id_parent_count_tv://进入家长列表
                // The parent list opens only after a list has loaded and holds at least one entry.
                // The whole model is passed as "parentlist".
                if (mParentListModel != null) {
                    if (mParentListModel.getData().size() > 0) {
                        startActivity(new Intent(mContext, MoreParentListsActivity.class).putExtra("parentlist", mParentListModel));
                    }
                }
                break;
        }
    }


    @Override
    public void onLoadComplete(Object object) {
        // The loading indicator is dismissed for every result type, including ones neither branch
        // handles.
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) object;
            httpErrorModel.getState().equals("40020");
            // The server's message is shown on the window's decor view, since no other container
            // is bound for it.
            Snackbar.make(getWindow().getDecorView(), httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof ParentListModel) {
            mParentListModel = (ParentListModel) object;
            // An empty list leaves the label as laid out; three parents give "3人".
            if (mParentListModel.getData().size() > 0) {
                mParent_count_tv.setText(mParentListModel.getData().size() + "人");
            }
        }
    }

    /**
     * Results delivered with a provider class are ignored on this screen.
     */
    @Override
    public void onLoadComplete(Object o, Class provider) {

    }
}
