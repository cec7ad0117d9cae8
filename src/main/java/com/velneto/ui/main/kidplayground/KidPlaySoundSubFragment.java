/*
 * Shows one tag's albums as a paged list. onActivityCreated reads the tag name from the arguments,
 * attaches the adapter and sends the first request. onRefresh resets the page to 1 and onLoadMore
 * advances it, and both reload through loadData. The reply callback replaces the rows for page 1
 * and appends them otherwise. The scroll listener turns pull-to-load on only when the list rests
 * near its end and the last reply does not show all pages received. Tapping a row opens
 * KidPlayAlbumActivity with that album.
 */
package com.velneto.ui.main.kidplayground;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 按标签展示专辑列表的子页面fragment
 */
public class KidPlaySoundSubFragment extends Fragment implements XListView.IXListViewListener {

    @BindView(R.id.id_listview)
    XListView mListview;

    private FragmentActivity mActivity;

    private View mView;

    private MyAdapter adapter;

    private CommonRequest mXimalaya;

    /**
     * Appended to by load-more and replaced when the first page arrives. Rows keep the order in
     * which pages arrived.
     */
    List<Album> albumList = new ArrayList<>();

    private String tag_name = "";

    /**
     * The page number sent with the next request. Grows by one per load-more, goes back by one
     * when a load-more fails, and returns to 1 on refresh.
     */
    private int Page = 1;

    /**
     * Counts successful replies since the last refresh, starting at 1. The scroll listener
     * compares it with the total page count to decide whether load-more stays on.
     */
    private int mPageId = 1;

    /**
     * The last reply received, or null before the first one arrives.
     */
    private AlbumList mAlbumList = null;

    protected Bundle fragmentArgs;

    private XmPlayerManager mPlayerManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // ButterKnife fills mListview from this view, so the list can be used only after
        // onCreateView.
        mView = inflater.inflate(R.layout.kid_play_sound_fragment_layout, null, false);

        ButterKnife.bind(this, mView);

        return mView;

    }


    @Override
    public void onAttach(Activity activity) {
        // The cast requires a FragmentActivity host and throws ClassCastException otherwise.
        this.mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragmentArgs = getArguments();

        // The parent puts the tag name in "type". If no arguments were set, getArguments returns
        // null and this call throws.
        tag_name = fragmentArgs.getString("type");

        adapter = new MyAdapter();

        mListview.setAdapter(adapter);

        mXimalaya = CommonRequest.getInstanse();

        mPlayerManager=XmPlayerManager.getInstance(mActivity);

        init();

    }


    private void init() {


        mListview.setXListViewListener(this);

        // Load-more starts off; only the scroll listener turns it on.
        mListview.setPullLoadEnable(false);

        //监听 listview是否停留在底部
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    int count = view.getCount();

                    // With 20 items, fetchSize is 15, so loading is offered once position 16 or
                    // later is visible. With 3 items, avaiCount is -2 and fetchSize falls back to
                    // 2, the last position.
                    int avaiCount = count - 5;

                    int fetchSize = avaiCount > 0 ? avaiCount : count - 1;
                    // 停止滚动且接近底部时，若还有下一页则允许上拉加载
                    if (view.getLastVisiblePosition() > fetchSize) {

                        // Before any response mAlbumList is null and loading is allowed. With
                        // totalPage 3, it turns off once mPageId passes 3, after the third page.
                        if (mAlbumList != null && mPageId > mAlbumList.getTotalPage()) {
                            mListview.setPullLoadEnable(false);
                        } else {
                            mListview.setPullLoadEnable(true);
                        }
                    } else {
                        // Resting away from the end turns load-more off again.
                        mListview.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        loadData();

    }


    //加载数据
    private void loadData() {

        Map<String, String> albumMap = new HashMap<String, String>();

        // Uses the same category as the parent's tag request; tag_name narrows it to this page's
        // tab.
        albumMap.put("category_id", "6");

        albumMap.put("tag_name", tag_name);
        // 排序规则
        albumMap.put("calc_dimension", "1");
        // 页数
        albumMap.put("page", Page + "");
        // 每页内容数量
        albumMap.put("count", 10 + "");

        CommonRequest.getAlbumList(albumMap, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {

                // Both stop calls run on every reply, so whichever indicator was showing is
                // hidden.
                mListview.stopRefresh();

                mListview.stopLoadMore();

                // Counts every successful reply, including one without albums.
                mPageId++;

                mAlbumList = albumList;

                if (mAlbumList != null && mAlbumList.getAlbums() != null) {

                    // The first page replaces the rows; later pages are appended.
                    if (Page == 1) {
                        KidPlaySoundSubFragment.this.albumList.clear();
                    }
                    KidPlaySoundSubFragment.this.albumList.addAll(albumList.getAlbums());

                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(int i, String s) {

                // Hides the indicators on failure too, so the list does not stay stuck in a
                // loading state.
                mListview.stopRefresh();

                mListview.stopLoadMore();

                // A failed load-more goes back one page so it is requested again next time.
                if (Page > 1) {
                    Page -= 1;
                }

                // The SDK's error message is shown as is.
                Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onRefresh() {

        // Both counters go back to 1, so the reply is treated as page 1 and replaces the rows.
        Page = 1;

        mPageId = 1;

        loadData();

    }

    @Override
    public void onLoadMore() {

        // Advanced before the request; a failed load-more steps it back in onError.
        Page += 1;

        loadData();

    }


    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The row count follows albumList, which the reply callback changes before calling
            // notifyDataSetChanged.
            return albumList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override

        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;

            if (convertView == null) {

                // Inflates a new row only when none is recycled. Recycled rows carry their holder
                // in the view tag.
                convertView = View.inflate(mActivity, R.layout.kid_paly_sound_fragment_item_layout, null);

                holder = new ViewHolder(convertView);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }


            final Album album = albumList.get(i);

            // A null or empty title shows "未知".
            holder.mAlbumNameTv.setText(TextUtils.isEmpty(album.getAlbumTitle()) ? "未知" : album.getAlbumTitle());

            String num;

            // Counts of 10000 or more are shown as a float in units of 万: 25000 becomes "2.5万次"
            // and 12345 becomes "1.2345万次". Smaller counts print as is, for example "999次".
            if (album.getPlayCount() >= 10000) {

                num = album.getPlayCount() / 10000f + "万次";

            } else {

                num = album.getPlayCount() + "次";

            }

            holder.mNumTv.setText(num);

            holder.mAlbumContentTv.setText(TextUtils.isEmpty(album.getAlbumIntro()) ? "未知" : album.getAlbumIntro());

            // The placeholder shows until the cover loads. dontAnimate makes recycled rows swap
            // images without a fade.
            Glide.with(mActivity).load(album.getCoverUrlMiddle()).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mImageview);

            // A new listener is set on every bind, so a recycled row opens the album it currently
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(mActivity, KidPlayAlbumActivity.class).putExtra("album", album));

                }
            });

            return convertView;

        }

        /**
         * Its fields are filled by the generated binding through ButterKnife.bind in the
         * constructor.
         */
        class ViewHolder {


            @BindView(R.id.imageview)

            ImageView mImageview;

            @BindView(R.id.album_name_tv)

            TextView mAlbumNameTv;

            @BindView(R.id.album_content_tv)

            TextView mAlbumContentTv;

            @BindView(R.id.id_num_tv)

            TextView mNumTv;


            ViewHolder(View view) {

                ButterKnife.bind(this, view);

            }

        }

    }


    private void initView() {

    }


}
