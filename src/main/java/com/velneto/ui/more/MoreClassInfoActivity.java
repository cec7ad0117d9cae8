/*
 * Shows the class information screen. It loads the locally stored user record once in onCreate and
 * displays the user's job, falling back to the teacher text when no job is stored. Clicks on
 * either back view close the screen, and the class-list row opens the class list screen. Binding
 * must finish before init runs, because init writes to bound views.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;

public class MoreClassInfoActivity extends BaseActivity {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;//返回键
    @BindView(R.id.id_leftBtnImg)
    ImageView mIdLeftBtnImg;//返回图标
    @BindView(R.id.id_title)
    TextView mIdTitle;//标题
    @BindView(R.id.classinfo_lists_rela)
    RelativeLayout mClassinfoListsRela;//跳转到班级分组
    @BindView(R.id.classinfo_job_tv)
    TextView mClassinfoJobTv;//职务
    private MoreClassInfoActivity mActivity = this;//当前类
    private Context mContext;//上下文
    private UserInfoModel user;//本地用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_classinfo_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The user record is returned directly by the database call, so it is available before
        // init reads it.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mIdTitle.setText("班级信息");
        // An empty or null job counts as missing, since TextUtils.isEmpty treats both alike.
        mClassinfoJobTv.setText((TextUtils.isEmpty(user.getData().getJob())) ? "教师" : user.getData().getJob());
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
     * 点击监听
     * @param view 当前点击的view
     */
    @OnClick({R.id.id_leftLay, R.id.classinfo_lists_rela,R.id.id_leftBtnImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
            // The back area and the back icon share one case, so either of them finishes the
            // activity.
            case R.id.id_leftBtnImg:
                finish();
                break;
            case R.id.classinfo_lists_rela:
                startActivity(new Intent(mActivity, MoreClassListsActivity.class));
                break;
        }
    }
}
