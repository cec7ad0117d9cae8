/*
 * A ListView with a collapsible header and a tappable footer that drives refresh and load-more
 * from touch and scroll events. onTouchEvent grows the header by a damped drag while the list is
 * at its top; on release it either starts a refresh at a fixed height or collapses the header.
 * onScrollStateChanged and the footer click both go through startLoadMore. mRefreshing and
 * mLoading block overlapping work: each is set before the listener is called and is cleared only
 * by stopRefresh, stopLoadMore or setPullLoadEnable(false). Scroll events come to this class,
 * which forwards them to the caller's listener.
 */
package com.common.lib.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down-to-refresh (header) and load-more (footer). Load-more starts when the
 * footer is tapped or when a scroll stops with the footer in view.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Each call leaves its flag set, and blocks further triggers, until the caller runs
     * stopRefresh or stopLoadMore.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** A scroll listener also told when the header height changes under a pull. */
    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        void onXScrolling(View view);
    }

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private final LinearLayout mHeaderContent;
    private final TextView mHeaderText;
    private final TextView mTimeText;
    private final TextView mFooterText;
    /**
     * A header taller than this on release starts a refresh, and the header is held at this height
     * while refreshing.
     */
    private final int mRefreshHeight;
    private boolean mFooterAdded;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 marks that no ACTION_DOWN position is known; every action other than DOWN and MOVE resets
     * it.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);

        LinearLayout header = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setText("下拉刷新");
        mTimeText = new TextView(context);
        mHeaderContent.addView(mHeaderText);
        mHeaderContent.addView(mTimeText);
        // The header content starts at height 0, so it is hidden; its layout-params height is the
        // only store of the pull distance.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so taps on the header give no item clicks.
        addHeaderView(header, null, false);

        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setMinHeight((int) (48 * density));
        mFooterText.setText("查看更多");
        // The footer stays hidden until setPullLoadEnable(true).
        mFooterText.setVisibility(GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });

        // Makes this the list's own scroll listener; the override of setOnScrollListener below
        // stores the caller's listener instead of replacing this one.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before the first adapter is set, even if setAdapter is called
        // again.
        if (!mFooterAdded) {
            mFooterAdded = true;
            LinearLayout footer = new LinearLayout(getContext());
            footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // While disabled, startLoadMore returns early, so neither a footer tap nor reaching the
        // bottom starts a load.
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            mLoading = false;
        }
    }

    public void setRefreshTime(String time) {
        mTimeText.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderText.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooterText.setText("查看更多");
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void startLoadMore() {
        // No load starts while disabled, while one is already running, or during a refresh.
        if (!mEnablePullLoad || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooterText.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Negative heights clamp to 0, so pushing up past closed keeps the header hidden.
        lp.height = Math.max(height, 0);
        mHeaderContent.setLayoutParams(lp);
        // The caller's OnXScrollListener is told on every height change, including collapses to 0.
        if (mScrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListener).onXScrolling(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers a MOVE with no preceding DOWN, so the first delta is 0 instead of a jump.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only at the top of the list: a downward drag opens the header, and once it is
                // open an upward drag shrinks it.
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // The drag is damped: a 90 px move adds 50 px. Moves under 1.8 px add nothing,
                    // because the cast truncates and mLastY has already moved on.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
                    mHeaderText.setText(getHeaderHeight() > mRefreshHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned at its first row so the growing header stays in view.
                    setSelection(0);
                }
                break;
            // Covers ACTION_UP, ACTION_CANCEL and every other action that is not DOWN or MOVE.
            default:
                mLastY = -1;
                if (mEnablePullRefresh && !mRefreshing && getHeaderHeight() > 0) {
                    // At density 2 the threshold is 120 px: a release at 130 px refreshes with the
                    // header set to 120, and a release at 100 px collapses it.
                    if (getHeaderHeight() > mRefreshHeight) {
                        mRefreshing = true;
                        mHeaderText.setText("正在刷新...");
                        setHeaderHeight(mRefreshHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event always reaches ListView, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, and the footer is last: with 10 items the count
        // is 12, so last index 11 means the footer is visible. This fires only when scrolling
        // stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
