/*
 * Shows one clickable text tab per ViewPager page in a horizontally scrolling row, and paints a
 * full-width underline and a selected-tab indicator beneath them. setViewPager hooks a page
 * listener and an adapter observer. The listener records the scroll position and offset that
 * onDraw uses to slide the indicator between neighbouring tabs, and it scrolls the strip to centre
 * a newly selected tab. The observer rebuilds the tabs whenever the adapter reports a change. The
 * colour and text setters update shared fields, then restyle the tabs or redraw at once.
 */
package com.common.lib.widget.slidingtabstrip;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, showing the adapter's page titles. Tapping a tab
 * selects its page; a line under the selected tab follows the pager; a thin underline spans the
 * strip.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mUnderlineHeight;
    private final int mTabPadding;
    private ViewPager mPager;
    private PagerAdapter mAdapter;
    private int mIndicatorColor = 0xFF666666;
    private int mUnderlineColor = 0x1A000000;
    private int mTextColor = 0xFF666666;
    private int mTextSize;
    /**
     * mCurrent is the page whose left edge is showing and mOffset is the fraction from 0 to 1
     * scrolled toward the next page; onPageScrolled sets both and onDraw reads them.
     */
    private int mCurrent;
    private float mOffset;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrent = position;
            mOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            View tab = mTabs.getChildAt(position);
            if (tab != null) {
                // Centres the tab: with a 400 px strip and a 100 px tab at left 500, the scroll
                // target is 500 - 150 = 350; HorizontalScrollView clamps targets outside its
                // range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Fixed sizes: a 3 dp indicator, an underline of at least 1 px, 12 dp side padding, and 14
        // sp text, so the text follows the user's font scale.
        mIndicatorHeight = (int) (3 * density);
        mUnderlineHeight = (int) Math.max(1, density);
        mTabPadding = (int) (12 * density);
        mTextSize = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
        // fillViewport lets the weighted tabs stretch when they are narrower than the strip;
        // setWillNotDraw(false) is needed or this ViewGroup's onDraw would not run.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager must already have its adapter. A repeat call first detaches from the previous
     * pager and adapter, so no listener is registered twice. An adapter swapped on the pager later
     * is not followed.
     */
    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mPager = pager;
        mAdapter = pager.getAdapter();
        mAdapter.registerDataSetObserver(mObserver);
        pager.addOnPageChangeListener(mPageListener);
        // Starting from the current item with zero offset puts the indicator under the selected
        // tab before any scroll event arrives.
        mCurrent = pager.getCurrentItem();
        mOffset = 0;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilds every tab from the adapter; each click listener captures its own index in
        // position.
        mTabs.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mAdapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT with weight 1 sizes each tab to its text and then shares any spare
            // width equally.
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // New TextViews start with default styling, so the current colour and size are applied
        // after each rebuild.
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            // The cast holds only because notifyDataSetChanged adds nothing but TextViews.
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(mTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        mPaint.setColor(mUnderlineColor);
        // The underline spans mTabs' full width, which can be wider than the visible strip when
        // the tabs scroll.
        canvas.drawRect(0, height - mUnderlineHeight, mTabs.getWidth(), height, mPaint);
        View tab = mTabs.getChildAt(mCurrent);
        // With no tabs, or a stale index after a shrink, only the underline is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabs.getChildAt(mCurrent + 1);
        if (next != null && mOffset > 0) {
            // Interpolates toward the next tab: a tab at 0–100 with the next at 100–260 and offset
            // 0.25 gives an indicator from 25 to 140.
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    public void setIndicatorColorResource(int resId) {
        mIndicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        mUnderlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        setTextColor(getResources().getColor(resId));
    }

    /** Text size in pixels. */
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }
}
