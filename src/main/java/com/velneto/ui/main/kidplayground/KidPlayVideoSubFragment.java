/*
 * Shows a paged, pull-to-refresh list of videos for one tag, taken from the fragment's "type"
 * argument, and opens a tapped video in a web view. init creates the presenter and adapter once
 * the activity exists, and loadData asks the presenter for page curPage. The presenter answers
 * through onLoadComplete with either an HttpErrorModel or a HomeKidplayVideoModel. Refresh
 * restarts at page 1 with an empty list, load-more moves to the next page, and most failed loads
 * step the page back. dataList is shared by the fragment and MyAdapter, which draws rows straight
 * from it.
 */
package com.velneto.ui.main.kidplayground;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeKidplayVideoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidplayVideoPresenter;

import java.util.ArrayList;
import java.util.List;

public class KidPlayVideoSubFragment extends Fragment implements XListView.IXListViewListener, ILoadPVListener {
    @BindView(R.id.id_listview)
    XListView mListview;
    private View mView;
    private HomeKidplayVideoPresenter mPresenter;
    private FragmentActivity mActivity;
    /**
     * Pages are appended here in arrival order; only onRefresh empties it.
     */
    private List<HomeKidplayVideoModel.VideosBean> dataList = new ArrayList<>();
    private MyAdapter adapter;
    private String tag_name = "";
    /**
     * 1-based page for the next request; advanced before a load-more request and stepped back when
     * that request fails with a non-"404" error.
     */
    private int curPage = 1;
    /**
     * Server's total item count from the latest page, compared against dataList.size() to decide
     * whether load-more stays enabled.
     */
    private int allCount = 0;
    /**
     * Bound to the looper of the thread that builds the fragment; the delayed retry in
     * onLoadComplete posts through it so loadData runs there and not on the sleeping worker
     * thread.
     */
    private Handler handler = new Handler();
    protected Bundle fragmentArgs;
    private String videoHeardUrl = "http://player.youku.com/embed/";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kid_play_videosub_fragment_layout, null, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs mListview, bound in onCreateView, and mActivity, set in onAttach; both have
        // run by this point.
        init();
    }

    private void init() {
        mPresenter = new HomeKidplayVideoPresenter(this);
        fragmentArgs = getArguments();
        // The fragment must be created with arguments, otherwise getArguments() is null and this
        // line throws.
        tag_name = fragmentArgs.getString("type");

        adapter = new MyAdapter();
        mListview.setAdapter(adapter);
        mListview.setXListViewListener(this);
        // Starts with pull-to-refresh only. Load-more is switched on while a page leaves rows to
        // come, and off on a "404" reply and once every item is held.
        mListview.setPullLoadEnable(false);
        mListview.setPullRefreshEnable(true);
        loadData();
    }

    private void loadData() {
        mPresenter.getVideoList(mActivity, tag_name, curPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null mView marks the view as gone; onLoad, onLoadComplete and the retry thread check
        // it and drop late results.
        mView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dataList.size();
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared before requesting page 1 so the fresh rows are not appended after
        // the old ones; the notify shows the empty list at once.
        curPage = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore() {
        curPage = curPage + 1;
        loadData();
    }

    /**
     * Ends whichever spinner is running, since the same callback serves both refresh and
     * load-more.
     */
    private void onLoad() {
        if (mView != null) {
            mListview.stopRefresh();
            mListview.stopLoadMore();
        }
    }


    @Override
    public void onLoadComplete(Object data) {
        if (mView != null) {
            onLoad();
            if (data instanceof HttpErrorModel) {
                HttpErrorModel mHttpErrorModel = (HttpErrorModel) data;
                // A "404" state only turns load-more off and leaves curPage and the list alone,
                // with no message.
                if (mHttpErrorModel.getState().equals("404")) {
                    mListview.setPullLoadEnable(false);
                } else {
                    // Stepping back lets the next load-more ask for the failed page again, e.g. a
                    // failed page 3 returns curPage to 2 and the next pull requests 3; page 1 is
                    // never stepped below 1.
                    if (curPage > 1) {
                        curPage = curPage - 1;
                    }
                    Snackbar.make(mListview, mHttpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            } else if (data instanceof HomeKidplayVideoModel) {
                HomeKidplayVideoModel mHomeKidplayVideoModel = (HomeKidplayVideoModel) data;
                dataList.addAll(mHomeKidplayVideoModel.getVideos());
                allCount = mHomeKidplayVideoModel.getTotal();
                // Paging goes on while held rows are fewer than the server total, and stops once
                // they reach it, e.g. 20 held with a total of 20.
                mListview.setPullLoadEnable(dataList.size() < allCount);
                adapter.notifyDataSetChanged();

                // An empty first page starts a retry after a 2 s sleep on a separate thread.
                // Emptiness and mView are checked again after the sleep because a refresh or
                // onDestroyView may have happened meanwhile. If the retry is empty too, this
                // branch runs again, so retries repeat until rows arrive or the view is destroyed.
                if (dataList.size() == 0 && curPage == 1 && mView != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //缓冲请求数据
                                Thread.sleep(2000);
                                if (dataList.size() == 0 && mView != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadData();
                                        }
                                    });
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Nothing is done with results delivered through this overload.
     */
    @Override
    public void onLoadComplete(Object data, Class values) {

    }

    /**
     * Reads dataList directly, so every change to that list must be followed by
     * notifyDataSetChanged, as onRefresh and onLoadComplete do.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row's bean; code that needs the bean
            // must index dataList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is offered; its holder is stored as the
            // view's tag and reused after that.
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.kid_play_video_item_layout, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each field is set on every call because a recycled row still shows the previous
            // item's values.
            Glide.with(mActivity).load(dataList.get(position).getThumbnail()).placeholder(R.drawable.default_pic_icon).dontAnimate().into(viewHolder.mPicImg);
            viewHolder.mTitleTv.setText(dataList.get(position).getTitle());
            viewHolder.mTimeTv.setText(dataList.get(position).getPublished());

            // The listener is replaced on each call so a recycled row opens the item now at this
            // position, passing its title and the embed prefix joined with its id.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, com.velneto.ui.common.CommonWebViewActivity.class).putExtra("title", dataList.get(position).getTitle()).putExtra("url", videoHeardUrl + dataList.get(position).getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * ButterKnife.bind in the constructor fills these four fields from the row by id.
         */
        class ViewHolder {
            @BindView(R.id.id_pic_img)
            ImageView mPicImg;
            @BindView(R.id.id_play_img)
            ImageView mPlayImg;
            @BindView(R.id.id_title_tv)
            TextView mTitleTv;
            @BindView(R.id.id_time_tv)
            TextView mTimeTv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
