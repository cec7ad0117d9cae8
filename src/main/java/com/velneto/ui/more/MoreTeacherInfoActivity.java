/*
 * Shows one teacher's name, class, address, phone and avatar from the serialized "teacher" extra
 * and a "className" string. The message and delete buttons are hidden here. Tapping the avatar
 * opens ComonPicPagerActivity with that one picture, in the same way as the student info screen.
 * No data is loaded beyond the intent.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.velneto.model.more.TeacherListModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreTeacherInfoActivity extends BaseActivity {

    private MoreTeacherInfoActivity mActivity = this;
    /**
     * Replaced in init by the teacher from the intent.
     */
    private TeacherListModel.DataBean.TeachersBean mTeacher = new TeacherListModel.DataBean.TeachersBean();
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_teacherPic_img)
    ImageView mTeacherPicImg;
    @BindView(R.id.id_teacherName_tv)
    TextView mTeacherNameTv;
    @BindView(R.id.id_className_tv)
    TextView mClassNameTv;
    @BindView(R.id.id_duty_tv)
    TextView mDutyTv;
    private Context mContext;
    @BindView(R.id.id_phone_tv)
    TextView mPhone_tv;
    @BindView(R.id.id_location_tv)
    TextView mLocationTv;
    @BindView(R.id.send_message_btn)
    Button sendMessageBtn;
    @BindView(R.id.del_btn)
    Button delBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_teacher_detail_activity_layout);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The message and delete actions are hidden on this screen.
        sendMessageBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        Intent intent = getIntent();
        mTeacher = (TeacherListModel.DataBean.TeachersBean) intent.getSerializableExtra("teacher");
        String className = intent.getStringExtra("className");
        // The title is the name followed by 老师; for example, "X" becomes "X老师".
        mTitle.setText(mTeacher.getName() + "老师");
        mTeacherNameTv.setText(mTeacher.getName());
        mClassNameTv.setText(className);

        mLocationTv.setText(mTeacher.getContact_address());
        // An empty phone number leaves the label as laid out.
        if (!TextUtils.isEmpty(mTeacher.getTel()))
            mPhone_tv.setText(mTeacher.getTel());
        //头像
        int resDefault = R.drawable.user_default_man_icon;
        // The placeholder matches the sex code: 2 picks the woman icon, and any other value picks
        // the man icon.
        if (mTeacher.getSex() == 2)
            resDefault = R.drawable.user_default_woman_icon;
        Glide.with(mActivity).load(Api.getUrl(mTeacher.getHeaderpic())).transform(new GlideRoundTransform(mActivity, 6)).placeholder(resDefault).into(mTeacherPicImg);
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
     * Only the back row and the avatar are handled here.
     */
    @OnClick({R.id.id_leftLay, R.id.id_teacherPic_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay://返回
                finish();
                break;
            case R.id.id_teacherPic_img://头像
                List<String> imgList = new ArrayList<>();
                // With no picture stored, the pager gets the default drawable's id (the one shown
                // on the screen) as a string. Index 0 selects the only entry.
                int resDefault = mTeacher.getSex() == 2 ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
                imgList.add(TextUtils.isEmpty(mTeacher.getHeaderpic()) ? String.valueOf(resDefault) : mTeacher.getHeaderpic());
                // The extras match the ones the student info screen sends: the single entry
                // appears both as "imgs" and in "imgList", with index 0 and is_local false.
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                        .putExtra("imgs", TextUtils.isEmpty(mTeacher.getHeaderpic()) ? String.valueOf(resDefault) : mTeacher.getHeaderpic())
                        .putExtra("imgList", (Serializable) imgList)
                        .putExtra("img_index", 0).putExtra("is_local", false));
                break;
        }
    }


}
