/*
 * Shows a help screen whose rows each open CommonWebViewActivity with a title and url extra, while
 * the back area closes the activity. onCreate inflates the layout, binds views with Butter Knife,
 * loads the stored user info and then runs init, which hides the right header area and sets the
 * title.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.CommonWebViewActivity;

public class MoreHelpActivity extends BaseActivity {
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    private Context mContext;
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_help_activity_layout);
        // Binding must follow setContentView, or the required views are not found and Butter Knife
        // throws.
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    private void init() {
        // INVISIBLE, unlike GONE, keeps this slot's space in the header layout.
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("使用帮助");
    }

    @OnClick({R.id.id_leftLay, R.id.id_band_card_lin, R.id.id_register_help_lin, R.id.id_entry_class_lin})
    public void onClick(View view) {
        // Dispatches by view id. The three help rows differ only in the title extra, and each
        // launch pushes a new web-view activity on top of this one.
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_band_card_lin:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "怎么绑定接送卡")
                        .putExtra("url", "http://www.kids-portal.example/"));
                break;
            case R.id.id_register_help_lin:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "注册帮助")
                        .putExtra("url", "http://www.kids-portal.example/"));
                break;
            case R.id.id_entry_class_lin:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "如何加入班级")
                        .putExtra("url", "http://www.kids-portal.example/"));
                break;
        }
    }
}
