/*
 * Shows a pull-to-refresh list of articles for one category, taken from a cached map keyed by
 * category name. After the view is inflated and bound, onActivityCreated calls init. init reads
 * the category from the "type" argument, looks up its list in the cache and hands that list to the
 * adapter. The adapter draws each row's cover, title and summary, and a tap opens the article in a
 * web view activity. The adapter reads dataList directly, so every change to that list must be
 * followed by notifyDataSetChanged.
 */
package com.velneto.ui.main.kidplayground;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.ui.common.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidPlayTextSubFragment extends Fragment implements XListView.IXListViewListener {
    private View mView;
    private int curPage = 1;
    protected Bundle fragmentArgs;
    private MyAdapter adapter;
    private FragmentActivity mActivity;
    private List<Map<String,Object>> dataList = new ArrayList<>();
    private Map<String,Object> map = new HashMap<>();
    private String tag_name = "";
    @BindView(R.id.id_listview) XListView mListview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kid_play_videosub_fragment_layout,null,false);
        ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        fragmentArgs = getArguments();
        // Arguments must be set before the fragment is shown and must carry a "type" string, which
        // becomes the key into the cached map.
        tag_name = fragmentArgs.getString("type");

        map = (Map<String, Object>) CacheUtils.getInstance().loadCache(StaticDataUtils.KIDPLAYTEXT);
        adapter = new MyAdapter();
        mListview.setAdapter(adapter);
        mListview.setXListViewListener(this);
        mListview.setPullLoadEnable(false);//是否允许加载更多数据
        mListview.setPullRefreshEnable(true);//是否允许下拉刷新

        // When the cache holds a list for this category, that cached list replaces the adapter's
        // list and pull-to-refresh is turned off. Otherwise refresh stays enabled and the list
        // stays empty.
        if (map.get(tag_name) != null){
            dataList.clear();
            dataList = (List<Map<String,Object>>) map.get(tag_name);
            adapter.notifyDataSetChanged();
            mListview.setPullRefreshEnable(false);//是否允许下拉刷新
            mListview.setPullLoadEnable(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (dataList.size()>0){

            }
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1 and empties the list, so the adapter shows no rows.
        curPage = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadMore() {
        curPage++;


    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row's map; row data is read from dataList by
            // index instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its holder in its tag, so the view lookups run only when a row
            // is first inflated.
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.kid_play_text_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Glide.with(mActivity)
                    .load(dataList.get(position).get("article_cover_url"))
                    .placeholder(R.drawable.default_pic_icon)
                    .dontAnimate()
                    .into(holder.mImg);

            // Concatenating with "" turns a missing key into the text "null" rather than throwing.
            holder.mTitle.setText(""+dataList.get(position).get("article_title"));
            holder.mContentTv.setText(""+dataList.get(position).get("article_summary"));

            // A fresh listener is set on every bind, so a recycled row opens the article for its
            // current position and not the one it was first created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the article title and a lesson page URL built by appending the row's
                    // lesson_id.
                    startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                            .putExtra("title",""+dataList.get(position).get("article_title"))
                            .putExtra("url","http://lessons.example/edu/manager/lesson?type=11&id="+dataList.get(position).get("lesson_id")));
                }
            });

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.id_img) ImageView mImg;
            @BindView(R.id.id_title) TextView mTitle;
            @BindView(R.id.id_content_tv) TextView mContentTv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
