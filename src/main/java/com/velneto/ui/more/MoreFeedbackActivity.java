/*
 * Shows the signed-in user's feedback entries in a pull-to-refresh list with paged loading. On
 * create it reads the user record, fills the list from a cache keyed by the feedback URL plus
 * account, then asks the presenter for page 1. Results come back through onLoadComplete, which
 * merges each page into mDataList, a list the adapter shares. curPage is the only paging state:
 * refresh resets it to 1, load-more raises it, and a failed later page rolls it back. An OK result
 * from the add screen triggers a refresh.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFeedbackActivity extends BaseActivity implements ILoadPVListener, XListView.IXListViewListener {

    @BindView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    /**
     * Same list object the adapter is given, so adding here and then calling refreshData makes the
     * new rows appear.
     */
    private List<FeedbackListModel.DataBean> mDataList = new ArrayList<>();
    private MoreFeedbackAdapter mAdapter;
    private Context mContext;
    private UserInfoModel user;
    private FeedbackPresenter mPresenter;
    /**
     * Page the next request asks for; it starts at 1 and is never lowered below 1.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedback_activity_layout);
        ButterKnife.bind(this);

        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mAdapter = new MoreFeedbackAdapter(this, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);//设置listview线为空
        // 读取缓存
        FeedbackListModel model = (FeedbackListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.FEEDBACK_URL + user.getData().getAccount());
        // The cache entry is the model saved by the last page-1 load for this account; only a
        // non-empty one fills the list before the network answer arrives.
        if(model != null && model.getData().size() > 0 ){
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }
        // The loading indicator shows only when nothing was cached at all; a cached but empty
        // model skips it.
        if(model == null){
            showLoading();
        }
        // 加载数据
        getDataList();
    }

    private void getDataList(){
        // curPage is sent as a string; the answer arrives later in onLoadComplete.
        mPresenter.getFeedbackList(mContext, String.valueOf(curPage));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here; the add screen is started with 1001, and an OK result
        // reloads from page 1.
        if(resultCode == Activity.RESULT_OK){
            onRefresh();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_add_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad((Activity) mContext);
                finish();
                break;
            case R.id.id_add_lin:
                Intent intent = new Intent(mContext, MoreFeedbackAddActivity.class);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hides the keyboard first, then lets the normal back handling continue.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.closeInputPad((Activity) mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadComplete(Object data) {
        // Errors and data both stop the loading indicator and the list's refresh and load-more
        // state.
        dismissLoading();
        if (data instanceof HttpErrorModel) {
            onLoad();
            HttpErrorModel errorModel = (HttpErrorModel) data;
            // A 404 is treated as no entries; the empty text shows only on page 1, so an empty
            // later page keeps the rows already shown.
            if (errorModel.getState().equals("404")) {
                if (curPage == 1) {
                    mNodataTv.setVisibility(View.VISIBLE);
                }
            } else {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                // Steps back past the page that failed, so the next load-more asks for it again:
                // page 3 fails, curPage goes to 2, load-more asks for 3.
                if (curPage > 1) {
                    curPage = curPage - 1;
                }
            }
        } else if (data instanceof FeedbackListModel) {
            mNodataTv.setVisibility(View.GONE);
            onLoad();
            FeedbackListModel model = (FeedbackListModel) data;
            // Page 1 replaces the list and is the only page written to the cache that init reads.
            if(curPage == 1){
                mDataList.clear();
                // 对数据进行缓存
                CacheUtils.getInstance().saveCache(StaticDataUtils.FEEDBACK_URL + user.getData().getAccount(), model);
            }
            if (model != null && model.getData().size() > 0) {
                mDataList.addAll(model.getData());
                mAdapter.refreshData(mDataList);
            }
            // More pages are assumed only when isNext is exactly "1"; anything else turns
            // load-more off.
            if (!TextUtils.isEmpty(model.getIsNext()) && model.getIsNext().equals("1")) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onLoadComplete(Object data, Class model) {

    }

    @Override
    public void onLoadMore() {
        curPage = curPage + 1;
        getDataList();
    }

    /**
     * Date of the previous refresh, or empty before the first one.
     */
    String data = "";

    @Override
    public void onRefresh() {
        // Rows are cleared at once, so the adapter shows its no-data row while page 1 loads.
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        curPage = 1;
        getDataList();
        // The first refresh shows today's date, a later refresh on the same day shows the fixed
        // label instead, and one after the day changes shows the earlier date; the field is then
        // set to today for the next call.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    /**
     * 停止刷新、停止加载
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }
}
