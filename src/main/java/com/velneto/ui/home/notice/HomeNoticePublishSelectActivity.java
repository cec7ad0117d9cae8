/*
 * Lets the user pick a notice's target class, whether parents must confirm the notice, and whether
 * it is pinned, then returns these choices to the caller as an activity result. Starting values
 * come from intent extras, and the class list comes from a cache entry keyed by the class-list
 * URL. Three popups inflated from one layout edit the shared fields class_id/className, isConfirm
 * and isTop. Tapping a row in a popup writes those fields at once, while the popup's confirm
 * button only refreshes the label on the page. Save returns whatever the fields hold at that
 * moment with RESULT_OK, and back finishes without setting a result.
 */
package com.velneto.ui.home.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.ClassListModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
 * 通知发布选择页
 */
public class HomeNoticePublishSelectActivity extends Activity implements HomeNoticeClassAdapter.OperCallBack{

    private Context mContext;

    /**
     * Adapter over mClassList. It reports row taps through onOper and is told which row to
     * highlight.
     */
    private HomeNoticeClassAdapter mAdapter;

    private PopupWindow mPopupWindow;

    private View mPopupwindView;

    private PopupWindow mConfirmPopupWindow;

    private View mConfirmPopupwindView;

    private PopupWindow mTopPopupWindow;

    private View mTopPopupwindView;

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_rightText)
    TextView mRightText;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.id_confirm_tv)
    TextView mConfirmTv;

    @BindView(R.id.id_person_tv)
    TextView mPersonTv;

    @BindView(R.id.id_top_tv)
    TextView mTopTv;

    /**
     * The yes/no label for confirmation, kept alongside the code isConfirm so the popup's confirm
     * button can copy it to mConfirmTv.
     */
    private String confrimStr = "否";

    private String topStr = "否";

    /**
     * Codes returned to the caller: "0" means no, and getData and the popups treat any other value
     * as yes.
     */
    private String isConfirm = "0";

    private String isTop = "0";

    /**
     * The selected class. It is set from the extras and overwritten by onOper on each list tap.
     */
    private String className = "";

    private String class_id = "";

    /**
     * Starts empty, so the adapter has a list even when the cache holds nothing.
     */
    private List<ClassListModel.DataBean> mClassList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_notice_publish_select_activity);
        ButterKnife.bind(this);
        mContext = this;
        // Reads the class list cached under the class-list URL key. If the cache misses or its
        // data is null, the list stays empty and the class popup shows no rows.
        ClassListModel dataModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        if (dataModel != null && dataModel.getData() != null) {
            mClassList = dataModel.getData();
        }
        // getData must follow bind because it writes to the bound TextViews. It must also come
        // before initUI, because the confirm and top popups read isConfirm and isTop to preselect
        // a row.
        getData();
        initUI();
    }

    public void initUI() {
        mTitle.setText("通知类型");
        mRightText.setText("保存");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        initPopupwindow();
        initConfirmPopupwindow();
        initTopPopupwindow();
    }

    /**
     * Expects isConfirm and isTop extras, which are compared with equals directly, so a missing
     * extra (null) throws here. Example: isConfirm "1" sets confrimStr and the label to yes, while
     * isTop "0" leaves topStr at its default of no.
     */
    public void getData() {
        isConfirm = getIntent().getStringExtra("isConfirm");
        isTop = getIntent().getStringExtra("isTop");
        class_id = getIntent().getStringExtra("class_id");
        className = getIntent().getStringExtra("className");
        if (isConfirm.equals("0")) {
            mConfirmTv.setText("否");
        } else {
            confrimStr = "是";
            mConfirmTv.setText("是");
        }
        if (isTop.equals("0")) {
            mTopTv.setText("否");
        } else {
            topStr = "是";
            mTopTv.setText("是");
        }
        mPersonTv.setText(className);
    }

    /**
     * One handler for the five clickable areas bound by ButterKnife, chosen by view id.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_person_lin, R.id.id_confirm_lin, R.id.id_top_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // The result carries the current field values. This includes row taps made in a
                // popup that was then closed without pressing its confirm button.
                Intent intent = new Intent();
                intent.putExtra("isConfirm", isConfirm);
                intent.putExtra("isTop", isTop);
                intent.putExtra("class_id", class_id);
                intent.putExtra("className", className);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.id_person_lin:
                // Popups are created once in initUI and only shown here, so each one keeps its
                // highlight from creation plus any later taps.
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
            case R.id.id_confirm_lin:
                mConfirmPopupWindow.showAtLocation(mConfirmPopupwindView, Gravity.CENTER, 0, 0);
                break;
            case R.id.id_top_lin:
                mTopPopupWindow.showAtLocation(mTopPopupwindView, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * The class picker: the shared layout with its list in use. List taps call onOper, confirm
     * copies className to the page, and cancel just closes, leaving any class_id already tapped in
     * place.
     */
    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
        // Full-screen and focusable (the last argument), so while shown the popup takes touches
        // and the back press.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        //设置背景透明度
        mPopupwindView.getBackground().setAlpha(40);
        // Touches outside the content dismiss the popup. The alpha just applied is on a 0–255
        // scale, so 40 leaves the backdrop about 16% opaque.
        mPopupWindow.setOutsideTouchable(true);

        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView confirm = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPersonTv.setText(className);
                mPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // Passing this as the callback sends row taps to onOper.
        mAdapter = new HomeNoticeClassAdapter(mContext, mClassList, this);
        listView.setAdapter(mAdapter);
    }

    /**
     * The confirmation picker reuses the class layout. It hides the list and cancel button, shows
     * the yes/no rows, and sets its title and tip in code.
     */
    private void initConfirmPopupwindow() {
        mConfirmPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
        mConfirmPopupWindow = new PopupWindow(mConfirmPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mConfirmPopupWindow.setContentView(mConfirmPopupwindView);
        //设置背景透明度
        mConfirmPopupwindView.getBackground().setAlpha(40);
        mConfirmPopupWindow.setOutsideTouchable(true);

        ListView listView = (ListView) mConfirmPopupwindView.findViewById(R.id.list);
        TextView confirm = (TextView) mConfirmPopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mConfirmPopupwindView.findViewById(R.id.id_cancel);
        RelativeLayout yesLin = (RelativeLayout) mConfirmPopupwindView.findViewById(R.id.id_yes_lin);
        RelativeLayout noLin = (RelativeLayout) mConfirmPopupwindView.findViewById(R.id.id_no_lin);
        final ImageView yesIv = (ImageView) mConfirmPopupwindView.findViewById(R.id.id_yes_select_btn);
        final ImageView noIv = (ImageView) mConfirmPopupwindView.findViewById(R.id.id_no_select_btn);
        TextView title = (TextView) mConfirmPopupwindView.findViewById(R.id.title_tv);
        TextView tip = (TextView) mConfirmPopupwindView.findViewById(R.id.id_notice_tv);
        title.setText("通知确认");
        tip.setText("请选择家长是否确认");

        yesLin.setVisibility(View.VISIBLE);
        noLin.setVisibility(View.VISIBLE);
        // The initial highlight mirrors isConfirm, so getData must already have run. As in
        // getData, only "0" counts as no.
        if (isConfirm.equals("0")) {
            yesIv.setBackgroundResource(R.drawable.unselected_btn);
            noIv.setBackgroundResource(R.drawable.selected_btn);
        } else {
            yesIv.setBackgroundResource(R.drawable.selected_btn);
            noIv.setBackgroundResource(R.drawable.unselected_btn);
        }
        yesLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap changes the returned code immediately; confirm only copies confrimStr to
                // the page label.
                isConfirm = "1";
                confrimStr = "是";
                yesIv.setBackgroundResource(R.drawable.selected_btn);
                noIv.setBackgroundResource(R.drawable.unselected_btn);
            }
        });
        noLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isConfirm = "0";
                confrimStr = "否";
                yesIv.setBackgroundResource(R.drawable.unselected_btn);
                noIv.setBackgroundResource(R.drawable.selected_btn);
            }
        });
        listView.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmTv.setText(confrimStr);
                mConfirmPopupWindow.dismiss();
            }
        });
    }

    /**
     * Same structure as the confirmation picker, but bound to isTop and topStr instead.
     */
    private void initTopPopupwindow() {
        mTopPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
        mTopPopupWindow = new PopupWindow(mTopPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mTopPopupWindow.setContentView(mTopPopupwindView);
        //设置背景透明度
        mTopPopupwindView.getBackground().setAlpha(40);
        mTopPopupWindow.setOutsideTouchable(true);

        ListView listView = (ListView) mTopPopupwindView.findViewById(R.id.list);
        TextView confirm = (TextView) mTopPopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mTopPopupwindView.findViewById(R.id.id_cancel);
        RelativeLayout yesLin = (RelativeLayout) mTopPopupwindView.findViewById(R.id.id_yes_lin);
        RelativeLayout noLin = (RelativeLayout) mTopPopupwindView.findViewById(R.id.id_no_lin);
        final ImageView yesIv = (ImageView) mTopPopupwindView.findViewById(R.id.id_yes_select_btn);
        final ImageView noIv = (ImageView) mTopPopupwindView.findViewById(R.id.id_no_select_btn);
        TextView title = (TextView) mTopPopupwindView.findViewById(R.id.title_tv);
        TextView tip = (TextView) mTopPopupwindView.findViewById(R.id.id_notice_tv);
        title.setText("置顶");
        tip.setText("请选择通知是否置顶");

        yesLin.setVisibility(View.VISIBLE);
        noLin.setVisibility(View.VISIBLE);
        // Preselects the no row only when isTop is exactly "0"; for example, an incoming "1"
        // highlights yes.
        if (isTop.equals("0")) {
            yesIv.setBackgroundResource(R.drawable.unselected_btn);
            noIv.setBackgroundResource(R.drawable.selected_btn);
        } else {
            yesIv.setBackgroundResource(R.drawable.selected_btn);
            noIv.setBackgroundResource(R.drawable.unselected_btn);
        }
        yesLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTop = "1";
                topStr = "是";
                yesIv.setBackgroundResource(R.drawable.selected_btn);
                noIv.setBackgroundResource(R.drawable.unselected_btn);
            }
        });
        noLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTop = "0";
                topStr = "否";
                yesIv.setBackgroundResource(R.drawable.unselected_btn);
                noIv.setBackgroundResource(R.drawable.selected_btn);
            }
        });
        listView.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the page label changes here; isTop was already set by the row tap.
                mTopTv.setText(topStr);
                mTopPopupWindow.dismiss();
            }
        });
    }

    /**
     * Adapter callback for a class row tap. It records the id and name and moves the highlight to
     * position, while the page label waits for the popup's confirm button.
     */
    @Override
    public void onOper(String id, String name, int position, int state) {
        class_id = id;
        className = name;
        mAdapter.setSelectPosition(position);
    }

    /**
     * Paired with onPause so the Umeng analytics SDK records this page's session.
     */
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
}
