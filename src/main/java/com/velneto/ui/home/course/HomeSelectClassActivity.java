/*
 * Shows the cached class list and lets the user pick one class in a popup before opening
 * HomePublishNewActivity with that class's id and name. The list is read once from CacheUtils
 * under the class-list URL key, and the same list feeds both the on-screen adapter and the popup's
 * adapter. Taps in the popup come back through onOper, which stores the chosen id and name and
 * marks the row. The confirm button then either starts the next screen or asks for a class. The
 * popup is built once in init and only shown when the right title-bar item is clicked.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.ClassListModel;
import com.velneto.ui.home.notice.HomeNoticeClassAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 课程安排之选择班级
 */
public class HomeSelectClassActivity extends Activity implements HomeNoticeClassAdapter.OperCallBack {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_class_list)
    ListView mListView;
    private HomeSelectClassAdapter mAdapter = null;
    /**
     * Stays null when the cache has no class list or the list has no data; both adapters receive
     * this same reference.
     */
    private List<ClassListModel.DataBean> mDataList = null;
    // 声明一个上下文对象
    private Context mContext;
    private View mPopupwindView;
    private PopupWindow mPopupWindow;
    /**
     * Selected class, set by onOper; null or empty means nothing chosen yet, which confirm
     * rejects.
     */
    private String class_id;
    private String class_name;
    public HomeNoticeClassAdapter homeNoticeClassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_select_class_activity);
        ButterKnife.bind(this);
        mContext = this;
        // Both the cached model and its data are checked for null before the list is taken.
        ClassListModel classListModel = (ClassListModel) CacheUtils.getInstance().loadCache
                (StaticDataUtils.CLASSLIST_URL);
        if (classListModel != null) {
            if (classListModel.getData() != null) {
                mDataList = classListModel.getData();
            }
        }
        init();
    }

    private void init() {
        mTitle.setText("课程安排");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发布");
        mAdapter = new HomeSelectClassAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);
        initPopupwindow();
    }

    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout
                .home_notice_publish_selectclass_pop, null);
        // Full-screen popup; the final true makes it focusable, so it takes focus while shown.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置一个PopupWindow的View
        mPopupWindow.setContentView(mPopupwindView);
        // 设置pop透明效果
        mPopupwindView.getBackground().setAlpha(40);
        // 设置点击pop外侧消失
        mPopupWindow.setOutsideTouchable(true);
        ListView list = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView confirm = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        TextView noticetv = (TextView) mPopupwindView.findViewById(R.id.id_notice_tv);
        noticetv.setText("请选择要发布的班级");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed after either branch, so with no choice it closes and the
                // message shows on the screen below.
                if (class_id == null || class_id.equals("")) {
                    Snackbar.make(mTitle,"请选择班级" , Snackbar.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(HomeSelectClassActivity.this, HomePublishNewActivity.class)
                            .putExtra("class_id", class_id).putExtra("class_name", class_name));
                }
                mPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // This activity is passed as the callback, so selections in the popup list arrive in
        // onOper.
        homeNoticeClassAdapter = new HomeNoticeClassAdapter(mContext, mDataList, this);
        list.setAdapter(homeNoticeClassAdapter);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Shows the popup built in init; it is not rebuilt, so an earlier selection is
                // kept between openings.
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Records the chosen class and tells the popup adapter which row to mark; code is not used
     * here.
     */
    @Override
    public void onOper(String class_id, String class_name, int position,
                       int code) {
        this.class_id = class_id;
        this.class_name = class_name;
        homeNoticeClassAdapter.setSelectPosition(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟 页面统计
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //友盟 页面统计
        MobclickAgent.onPause(this);
    }
}
