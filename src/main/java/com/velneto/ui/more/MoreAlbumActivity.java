/*
 * Shows the current class's album feed in a pull-to-refresh list, with a title popup for switching
 * class. onCreate loads the user and the cached class list and creates the presenter. init then
 * builds the header and popup and requests page one. MoreAlbumPresenter answers through
 * onLoadComplete with either an HttpErrorModel or a page of HomeCommunityListModel. The isClass
 * flag tells that callback whether to replace the list (after a refresh or class switch) or append
 * to it. The selected class id and name are kept in static LebaosApplication state.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreAlbumPresenter;
import com.velneto.ui.home.HomeClassListsAdapter;
import com.velneto.ui.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreAlbumActivity extends BaseActivity implements XListView
        .IXListViewListener, ILoadPVListener {

    @BindView(R.id.id_xListView)
    XListView mXListView;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_title_view)
    View mTitleView;

    @BindView(R.id.id_leftBtnImg)
    ImageView idLeftBtnImg;

    @BindView(R.id.id_titleLay)
    LinearLayout idTitleLay;
    /**
     * Selected state of the title arrow, toggled only by toggleTitleArrow.
     */
    private boolean isClick;

    private MoreAlbumAdapter mAdapter;

    private UserInfoModel user;

    private List<HomeCommunityListModel.DataBean> mDataList = new ArrayList<>();
    private List<ClassListModel.DataBean> mClassList = new ArrayList<>();
    /**
     * Refresh token taken from the last non-empty page and sent with every request.
     */
    private String refreshtime = "";
    /**
     * Page number starting at 1; onLoadMore increments it, and a refresh or class switch resets it
     * to 1.
     */
    private int curPage = 1;
    private PopupWindow mPopupWindow2;
    private View mPopupwindViwe2;
    private ClassListModel mClassListModel;
    private String[] ClassListStrs;
    private MoreAlbumPresenter mPresenter;
    private Context mContext;
    /**
     * Text last shown as the refresh time; each refresh leaves it holding today's date text.
     */
    String data = "";
    /**
     * 1 means the next result replaces the list; onLoadComplete sets it to 0 after every result,
     * so later pages append.
     */
    private int isClass = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_album_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // setHeardView reads this cached model without a null check, so the class list must
        // already be cached when this screen opens.
        mClassListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        mPresenter = new MoreAlbumPresenter(this);
        init();

    }


    private void init() {

        setHeardView();
        mAdapter = new MoreAlbumAdapter(this, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        getDataList();

    }



    private void setHeardView() {

        // If no current class name is set, the class list must hold at least one entry, because
        // the first class becomes the default.
        mClassList.addAll(mClassListModel.getData());
        if (TextUtils.isEmpty(LebaosApplication.getCurrentClassName())
                || TextUtils.isEmpty(LebaosApplication.getCurrentClassName())) {
            LebaosApplication.setCurrentClassId(mClassListModel.getData().get(0).getId());
            LebaosApplication.setCurrentClassName(mClassListModel.getData().get(0)
                    .getName());
        }
        mTitle.setText(LebaosApplication.getCurrentClassName());
        // With fewer than two classes, the arrow is hidden, a fixed title replaces the class name,
        // and onClick never opens the popup.
        if (mClassList.size() < 2) {
            mTitleView.setVisibility(View.GONE);
            mTitle.setText("班级相册");
        } else {
            mTitleView.setVisibility(View.VISIBLE);
        }
        showPopupwindow2();

    }


    private void getDataList() {
        // The loading indicator is shown only for the first page; onLoadComplete hides it for
        // every result.
        if (curPage == 1)
            showLoading();
        mPresenter.getAlbum(mContext, user.getData().getId(), LebaosApplication.getCurrentClassId
                (), refreshtime, String.valueOf(curPage));
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_titleLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_titleLay:
                if (mClassList.size() > 1) {
                    // Opens 61dp below the top. toggleTitleArrow runs here and again from the dismiss
                    // listener, so the arrow stays selected only while the popup is open.
                    mPopupWindow2.showAtLocation(idTitleLay, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                            Utils.dip2px(mContext, 61));
                    toggleTitleArrow();
                }
                break;
            case R.id.id_leftLay:
                // mPopupWindow2 is created in init, so leaving the screen toggles the arrow before
                // finishing.
                if (mPopupWindow2 != null) {
                    toggleTitleArrow();
                }
                finish();
                break;
            case R.id.id_rightLay:
                break;
        }
    }

    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {

        // Increments the page before requesting it; isClass is 0 here, so the result is appended.
        curPage++;
        getDataList();
    }

    @Override
    public void onRefresh() {
        // Clears the list and resets the page so the refresh replaces the content from page one.
        isClass = 1;
        mDataList.clear();
        curPage = 1;
        getDataList();

        CalendarUtil cal = new CalendarUtil();

        // The first refresh shows today's date, and any later refresh on the same day shows a
        // fixed label, because data is reset to today's date after each call.
        if (data.equals("")) {
            data = cal.getTayDate();
        } else if (data.equals(cal.getTayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = cal.getTayDate();
    }


    @Override
    public void onLoadComplete(Object t) {

        dismissLoading();
        if (t instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) t;
            // A "404" state skips the snackbar but, like other errors, still stops the list
            // animation and disables load-more.
            if (!model.getState().equals("404"))
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            onLoad();
            if (isClass == 1)
                mDataList.clear();

            mXListView.setPullLoadEnable(false);
            mAdapter.refreshData(mDataList);
        } else if (t instanceof HomeCommunityListModel) {
            // The list is cleared only when this result follows a refresh or class switch; later
            // pages are appended.
            if (isClass == 1)
                mDataList.clear();
            HomeCommunityListModel model = (HomeCommunityListModel) t;
            // refreshtime advances only when the page had items, so an empty page keeps the
            // previous token.
            if (model.getData().size() > 0) {
                refreshtime = model.getRefreshtime();
                mDataList.addAll(model.getData());
            }
            onLoad();
            mAdapter.refreshData(mDataList);
            // An islast value of 1 turns off pull-to-load; any other value enables it.
            if (model.getIslast() == 1) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }

        }
        // Reset after both error and data results, so only the first response after a reset
        // replaces the list.
        isClass = 0;

    }



    private void showPopupwindow2() {

        mPopupwindViwe2 = LayoutInflater.from(mContext).inflate(R.layout
                .home_select_class_popupwindow_layout, null);
        // The final true makes the popup focusable, and together with outside-touchable, a tap
        // outside dismisses it and runs the dismiss listener.
        mPopupWindow2 = new PopupWindow(mPopupwindViwe2, LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow2.setContentView(mPopupwindViwe2);
        // With more than eight classes the popup height is capped at 332dp; otherwise it wraps its
        // content.
        if (mClassList.size() > 8) {
            mPopupWindow2.setHeight(Utils.dip2px(mContext, 332));
        }
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // The width is a third of the screen plus 50px; for example, a 1080px screen gives 410.
        mPopupWindow2.setWidth(width / 3 + 50);
        mPopupWindow2.setBackgroundDrawable(getResources().getDrawable(R.color.theme_color));
        mPopupWindow2.setOutsideTouchable(true);
        mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleTitleArrow();
            }
        });
        ListView classListView = (ListView) mPopupwindViwe2.findViewById(R.id.lv_class);
        classListView.setAdapter(new HomeClassListsAdapter(mContext, mClassList));
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mClassListModel's data directly, which matches the adapter
                // because mClassList was filled from that same list in the same order.
                LebaosApplication.setCurrentClassId(mClassListModel.getData().get(position).getId());
                LebaosApplication.setCurrentClassName(mClassListModel.getData().get(position)
                        .getName());
                mTitle.setText(LebaosApplication.getCurrentClassName());
                // The old items are not cleared here; setting isClass to 1 makes onLoadComplete
                // replace them when the new class's first page arrives.
                isClass = 1;
                curPage = 1;
                getDataList();
                mPopupWindow2.dismiss();
            }
        });

    }

    /**
     * Flips isClick and sets the title view's selected state to match, so each call alternates the
     * arrow.
     */
    private void toggleTitleArrow() {
        if (!isClick) {
            mTitleView.setSelected(true);
        } else {
            mTitleView.setSelected(false);
        }
        isClick = !isClick;
    }

    @Override
    public void onLoadComplete(Object t, Class s) {
        dismissLoading();
    }
}
