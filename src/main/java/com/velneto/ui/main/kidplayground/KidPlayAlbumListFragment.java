/*
 * Shows the tracks of the album named by the "album_id" argument in an XListView, fetching them
 * page by page with CommonRequest.getTracks. The first page loads once the activity is created,
 * and later pages load when scrolling stops near the end of the list. The sort button flips
 * between "asc" and "desc" and starts over from page 1. The scroll listener, the request callbacks
 * and the click handler share Page, mPageId, isLoading, mTrackHotList and mDataList, and mDataList
 * is the same list the adapter shows.
 */
package com.velneto.ui.main.kidplayground;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidPlayAlbumListFragment extends Fragment implements XListView.IXListViewListener{


	@BindView(R.id.id_old_play_tv)
	TextView mOldPlayTv;
	@BindView(R.id.id_select_list_tv)
	TextView mSelectListTv;
    @BindView(R.id.id_sort_tv)
    TextView mSortTv;
    @BindView(R.id.id_sort_view)
    View mSortView;
    @BindView(R.id.id_listview)
	XListView mListview;

    private FragmentActivity mActivity;
	private KidPlayAlbumListAdapter mAdapter;
	private View mView;

    /**
     * One more than the number of non-empty pages received. After three pages it is 4, and if the
     * first reply said there are 3 pages, no further page is requested.
     */
    private int mPageId = 1;
    /**
     * The first non-empty reply, kept to supply the page total; later pages only append their
     * tracks to it.
     */
    private TrackList mTrackHotList = null;
    private String albumId;
    /**
     * Page number sent with the next request; it is raised before a scroll-triggered load and
     * lowered again when that page fails or comes back empty.
     */
    private int Page = 1;
    /** True while a page request waits for its reply, so the scroll listener asks for no other. */
    private boolean isLoading = false;
    /**
     * Handed to the adapter in init and afterwards only appended to or cleared, so the adapter and
     * the fragment keep one list.
     */
    private List<Track> mDataList = new ArrayList<>();
    private String sort="asc";

    public KidPlayAlbumListFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kid_play_album_list_layout, null, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The hosting activity must be a FragmentActivity, or this cast throws.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound mListview, because it sets the adapter and
        // the scroll listener on it.
        init();
    }

    private void init(){
        // The fragment needs arguments; without them getArguments returns null and this line
        // throws.
        albumId = getArguments().getString("album_id");
        mAdapter = new KidPlayAlbumListAdapter(mActivity,mDataList);
        mListview.setAdapter(mAdapter);
        mListview.setPullLoadEnable(false);
        mListview.setPullRefreshEnable(false);
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState==SCROLL_STATE_IDLE){
                    int count = view.getCount();
                    int lastCount = 0;
                    // With 20 rows the threshold is 15, so a load starts once the last visible
                    // position is 16 or more.
                    lastCount = (count - 5) > 0?count - 5:count - 1;
                    if(view.getLastVisiblePosition() > lastCount){
                        // Before the first response, mTrackHotList is null and loading is always
                        // allowed. Afterwards, loading stops once mPageId passes the server's
                        // page total, i.e. after the last page.
                        if(!isLoading && (mTrackHotList == null || mPageId <= mTrackHotList.getTotalPage())){
                            // Page rises before loadData because loadData reads it for the
                            // request.
                            Page = Page + 1;
                            loadData();
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        loadData();
    }

    private void loadData(){
        // Cleared in both callbacks, so a reply of either kind lets scrolling request again.
        isLoading = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("album_id", albumId);
        params.put("sort", sort);
        params.put("page", "" + Page);
        CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                Log.e("msg","onSuccess "+(trackList==null?false:true));
                isLoading = false;
                // A null or empty response leaves the list and mPageId unchanged, and Page goes
                // back, so the same page is requested again on the next scroll.
                if (trackList!=null && trackList.getTracks()!=null && trackList.getTracks().size()!=0) {
                    mPageId++;
                    if (mTrackHotList == null) {
                        mTrackHotList = trackList;
                    } else {
                        mTrackHotList.getTracks().addAll(trackList.getTracks());
                    }
                    // The same list goes back to the adapter, and since it is non-empty the
                    // adapter keeps it rather than replacing it.
                    mDataList.addAll(trackList.getTracks());
                    mAdapter.refershData(mDataList);
                } else if (Page > 1) {
                    Page = Page - 1;
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("msg","onError "+i+", "+s);
                isLoading = false;
                // A failed page is requested again on the next scroll.
                if (Page > 1) {
                    Page = Page - 1;
                }
                Toast.makeText(mActivity, "没数据", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private void stopPull(){
        mListview.stopLoadMore();
        mListview.stopRefresh();
    }

	@Override
	public void onDestroyView(){
		super.onDestroyView();
	}

	@OnClick({R.id.id_select_list_tv, R.id.id_sort_tv})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.id_select_list_tv:
			break;
        case R.id.id_sort_tv:
            // The selected state of mSortView marks descending order.
            if(mSortView.isSelected()){
                mSortView.setSelected(false);
                sort = "asc";
            }else{
                sort = "desc";
                mSortView.setSelected(true);
            }
            // reload from the first page in the new order
            Page = 1;
            mPageId = 1;
            // Clearing mTrackHotList lifts the page-total check until the first reply in the new
            // order arrives.
            mTrackHotList = null;
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            loadData();
            break;
		}

	}

}
