/*
 * Builds an advertisement carousel: a ViewPager fills the frame, and a banner strip above it holds
 * an optional caption and a page indicator drawn as drawable markers, coloured bars or a number.
 * Styled attributes are read once in the constructor; build then supplies the pages, captions and
 * auto-scroll choice and rebuilds the banner. A Timer ticks on its own thread and posts to a
 * Handler, which advances the pager on the view's thread. The page-change listener then keeps the
 * caption, the indicator and the external listener in step. The timer stops on detach and restarts
 * on attach when auto-scroll is on and there is more than one page.
 */
package com.common.lib.widget.advview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.utils.Utils;
import com.okd100.library.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollAdvView extends FrameLayout {
    /**
     * Seconds between automatic page changes; initAttrs overwrites this with the attribute value,
     * which defaults to 5.
     */
    int mAutoScrollDelay = 2;
    /**
     * Indicator style: 0 draws drawable markers, 1 coloured bars, 2 a selected/total number; any
     * other value adds no indicator.
     */
    int mIndexStyle = 0;
    float mIndexCircleDiameter = 0;
    float mIndexBarHeight = 0;
    int mIndexBarBackground_selected = 0;
    int mIndexBarBackground_normal = 0;
    int mIndexNumberTextColor_normal = 0;
    int mIndexNumberTextColor_selected = 0;
    int mBannerTextColor = 0;
    float mBannerTextSize = 0;
    int mBannerBackgroundColor = 0;
    int mBannerTextBackgroundColor = 0;

    /**
     * Uniform margin and padding for the banner strip; the per-side values are read only when the
     * uniform one is zero, so one of the two groups always stays zero.
     */
    float indexTag_margin;
    float indexTag_marginTop;
    float indexTag_marginBottom;
    float indexTag_marginLeft;
    float indexTag_marginRight;
    float indexTag_padding;
    float indexTag_paddingTop;
    float indexTag_paddingBottom;
    float indexTag_paddingLeft;
    float indexTag_paddingRight;
    /**
     * These three hold android Gravity values produced by parseSdkGravity: they position the
     * banner, align the caption text and place the indicator within the banner.
     */
    int indexTag_layout_gravity;
    int bannerTv_layout_gravitySet;
    int key_layout_gravitySet;
    float mIndexSelectedTextSize;
    float mIndexNormalTextSize;


    boolean isAutoScroll = false;
    String[] bannerstrs;

    Drawable mIndexCircleBackground_selected;
    Drawable mIndexCircleBackground_normal;
    int bannertvposition;
    FrameLayout banner;
    TextView bannertv, indextv_n, indextv_s;
    Timer timer;

    ScrollAdvViewChangeItemListener mListener;
    AttributeSet mAttrs;
    AdvAdapter mAdapter;
    Context mContext;
    ViewPager mViewPager;

    /**
     * mCount is the number of real pages, and mNowPosition is the pager position, which can exceed
     * mCount when the adapter loops. mIndexPosition is that position modulo mCount and selects the
     * caption and indicator marker.
     */
    int mCount = 0;
    int mNowPosition = 0;
    int mIndexPosition = 0;
    /**
     * Last scroll state reported by the pager; the timer task reads it to hold automatic moves
     * while the user drags.
     */
    int mScrollStatu = 0;
    //adbvuew第一次加入activity
    boolean mIsFirstIn = true;


    //gravity取值
    static final int TOP_CUSTOM = 48;
    /**
     * Custom gravity codes from the attributes; their numbers equal android's Gravity.CENTER,
     * BOTTOM, LEFT, RIGHT and TOP constants.
     */
    static final int CENTER_CUSTOM = 17;
    static final int BOTTOM_CUSTOM = 80;
    static final int LEFT_CUSTOM = 3;
    static final int RIGHT_CUSTOM = 5;


    public ScrollAdvView(Context context) {
        super(context);
    }

    /**
     * Reads the styled attributes and adds the empty pager; nothing is shown until build supplies
     * pages.
     */
    public ScrollAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mAttrs = attrs;
        initAttrs();
        initView();
    }

    /**
     * Reads only the indicator attributes of the chosen style, leaving the others at zero or null.
     * The text sizes default to 18, 17 and 14 sp converted to pixels, which is why they are later
     * applied with COMPLEX_UNIT_PX.
     */
    private void initAttrs() {

        TypedArray ta = mContext.obtainStyledAttributes(mAttrs, R.styleable.advViewStyle);
        mAutoScrollDelay = ta.getInteger(R.styleable.advViewStyle_autoscrollDelay, 5);
        mIndexStyle = ta.getInt(R.styleable.advViewStyle_indexStyle, 0);
        if (mIndexStyle == 0) {
            mIndexCircleDiameter = ta.getDimension(R.styleable.advViewStyle_indexCircleDiameter, Utils.dip2px(mContext, 4));
            mIndexCircleBackground_selected = ta.getDrawable(R.styleable.advViewStyle_indexCircleBackground_selected);
            if (mIndexCircleBackground_selected == null) {
                mIndexCircleBackground_selected = mContext.getResources().getDrawable(R.drawable.index_on_icon);
            }
            mIndexCircleBackground_normal = ta.getDrawable(R.styleable.advViewStyle_indexCircleBackground_normal);
            if (mIndexCircleBackground_normal == null)
                mIndexCircleBackground_normal = mContext.getResources().getDrawable(R.drawable.index_off_icon);
        } else if (mIndexStyle == 1) {

            mIndexBarHeight = ta.getDimension(R.styleable.advViewStyle_indexBarHeight, Utils.dip2px(mContext, 2));
            mIndexBarBackground_selected = ta.getInt(
                    R.styleable.advViewStyle_indexBarBackground_selected,
                    Color.rgb(255, 95, 93));
            mIndexBarBackground_normal = ta.getInt(
                    R.styleable.advViewStyle_indexBarBackground_normal,
                    Color.WHITE);
        } else if (mIndexStyle == 2) {
            mIndexNumberTextColor_normal = ta.getInt(R.styleable.advViewStyle_indexNumberTextColor_normal, Color.WHITE);
            mIndexNumberTextColor_selected = ta.getInt(R.styleable.advViewStyle_indexNumberTextColor_selected, Color.rgb(255, 95, 93));
        }
        mBannerTextColor = ta.getColor(R.styleable.advViewStyle_bannerTextColor, Color.WHITE);
        mBannerTextSize = ta.getDimensionPixelSize(
                R.styleable.advViewStyle_bannerTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, mContext.getResources().getDisplayMetrics()));
        mBannerBackgroundColor = ta.getColor(R.styleable.advViewStyle_bannerBackgroundColor, Color.TRANSPARENT);
        mBannerTextBackgroundColor = ta.getColor(R.styleable.advViewStyle_bannerTextBackgroundColor, Color.TRANSPARENT);

        mIndexSelectedTextSize = ta.getDimensionPixelSize(
                R.styleable.advViewStyle_indexSelectedTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, mContext.getResources().getDisplayMetrics()));
        mIndexNormalTextSize = ta.getDimensionPixelSize(
                R.styleable.advViewStyle_indexNormalTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, mContext.getResources().getDisplayMetrics()));

        isAutoScroll = ta.getBoolean(R.styleable.advViewStyle_isAutoScroll, false);
        initIndexTagAttr(ta);

        // The TypedArray is recycled only after initIndexTagAttr has read its values from it.
        ta.recycle();

    }

    private void initIndexTagAttr(TypedArray ta) {
        // A missing gravity attribute gives 0, which parseSdkGravity turns into left and
        // vertically centred.
        indexTag_layout_gravity = parseSdkGravity(ta.getInt(R.styleable.advViewStyle_indexTag_layout_gravitySet, 0));
        bannerTv_layout_gravitySet = parseSdkGravity(ta.getInt(R.styleable.advViewStyle_bannerTv_layout_gravitySet, 0));
        key_layout_gravitySet = parseSdkGravity(ta.getInt(R.styleable.advViewStyle_key_layout_gravitySet, 0));
        // Example: an indexTag_margin of 8px skips the per-side reads and leaves them 0, while a
        // margin of 0 reads each side separately.
        indexTag_margin = ta.getDimension(R.styleable.advViewStyle_indexTag_margin, 0);
        if (indexTag_margin == 0) {
            indexTag_marginTop = ta.getDimension(R.styleable.advViewStyle_indexTag_marginTop, 0);
            indexTag_marginBottom = ta.getDimension(R.styleable.advViewStyle_indexTag_marginBottom, 0);
            indexTag_marginLeft = ta.getDimension(R.styleable.advViewStyle_indexTag_marginLeft, 0);
            indexTag_marginRight = ta.getDimension(R.styleable.advViewStyle_indexTag_marginRight, 0);
        }

        indexTag_padding = ta.getDimension(R.styleable.advViewStyle_indexTag_padding, 0);
        if (indexTag_padding == 0) {
            indexTag_paddingTop = ta.getDimension(R.styleable.advViewStyle_indexTag_paddingTop, 0);
            indexTag_paddingBottom = ta.getDimension(R.styleable.advViewStyle_indexTag_paddingBottom, 0);
            indexTag_paddingLeft = ta.getDimension(R.styleable.advViewStyle_indexTag_paddingLeft, 0);
            indexTag_paddingRight = ta.getDimension(R.styleable.advViewStyle_indexTag_paddingRight, 0);
        }
    }

    private void initView() {
        mViewPager = new ViewPager(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(lp);
        // The listener is attached before any adapter, so every later page change, including the
        // timer's, updates the caption and the indicator.
        mViewPager.setOnPageChangeListener(new AdvPageScrollListener());
        // Index 0 keeps the pager beneath the banner, which build adds at index 1.
        addView(mViewPager, 0);

    }

    /**
     * Replaces the pages and rebuilds the banner, and it can be called again on the same view.
     * Captions, if given, need one entry per page, because they are indexed by mIndexPosition.
     */
    public void build(List<View> imgAdvList, String[] bannerstrs, boolean isAutoScroll) {
        mCount = imgAdvList.size();
        mAdapter = new AdvAdapter(imgAdvList, this.isAutoScroll);
        mViewPager.setAdapter(mAdapter);
        this.bannerstrs = bannerstrs;

        if (banner == null) {
            banner = new FrameLayout(mContext);
        } else {
            ScrollAdvView.this.removeView(banner);//只移除banner，广告视图中的其他控件保留
            banner = new FrameLayout(mContext);
        }

        initBannerLayout();
        // The banner's children are fixed: child 0 is the caption or a blank placeholder, and
        // child 1 is the indicator, which updateIndexView finds by that index.
        ScrollAdvView.this.addView(banner, 1);

        //banner文字
        String bannerstr = "";
        if (null == bannerstrs) {
            bannerstr = "";
        } else {
            // Only the first caption is shown until a page change replaces it.
            bannerstr = bannerstrs[0];
        }

        bannertv = new TextView(mContext);

        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bannertv.setGravity(bannerTv_layout_gravitySet);
        bannertv.setLayoutParams(lllp);
        bannertv.setMaxEms(15);
        bannertv.setEllipsize(TextUtils.TruncateAt.END);
        bannertv.setText(bannerstr);
        bannertv.setId(1);
        bannertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBannerTextSize);
        bannertv.setSingleLine(true);
        bannertv.setTextColor(mBannerTextColor);
        bannertv.setBackgroundColor(mBannerTextBackgroundColor);
        // The caption is shown only with the bar style and given captions; otherwise an empty
        // TextView takes child 0, so the indicator still lands at child 1.
        if (mIndexStyle == 1 && bannerstrs != null) {
            banner.setBackgroundColor(mBannerBackgroundColor);
            this.banner.addView(bannertv, 0);
        } else {
            TextView space = new TextView(mContext);
            banner.addView(space, 0);

        }
        initIndex();

        this.isAutoScroll = isAutoScroll;
        // Auto-scroll needs at least two pages; otherwise any running timer is stopped.
        if (this.isAutoScroll && imgAdvList.size() > 1) {
            initTimer();
        } else {
            stopTimer();
        }


    }


    public void scrollToPosition(int position) {
        // Takes a pager position, not a page index; onPageSelected then updates the caption and
        // the indicator.
        mViewPager.setCurrentItem(position);
    }


    /**
     * The banner is full width and 30dp high, placed by indexTag_layout_gravity; a positive
     * uniform margin or padding overrides the per-side values.
     */
    private void initBannerLayout() {


        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(mContext, 30));
        lp.gravity = indexTag_layout_gravity;
        if (indexTag_margin > 0) {
            lp.setMargins((int) indexTag_margin, (int) indexTag_margin, (int) indexTag_margin, (int) indexTag_margin);
        } else {
            lp.setMargins((int) indexTag_marginLeft, (int) indexTag_marginTop, (int) indexTag_marginRight, (int) indexTag_marginBottom);
        }
        if (indexTag_padding > 0) {
            banner.setPadding((int) indexTag_padding, (int) indexTag_padding, (int) indexTag_padding, (int) indexTag_padding);
        } else {
            banner.setPadding((int) indexTag_paddingLeft, (int) indexTag_paddingTop, (int) indexTag_paddingRight, (int) indexTag_paddingBottom);
        }
        banner.setLayoutParams(lp);

    }

    /**
     * Starts the repeating task at once with a period of mAutoScrollDelay seconds, so 5 gives 5000
     * ms. When a timer already exists, the current task is cancelled, the pager returns to page 0
     * and a fresh task is scheduled, because a TimerTask cannot be scheduled twice.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(task, 0, mAutoScrollDelay * 1000);
        } else {
            if (task != null) {
                task.cancel();
                mViewPager.setCurrentItem(0);
                mNowPosition = 0;
            }

            task = new MyTimerTask();
            timer.schedule(task, 0, mAutoScrollDelay * 1000);
        }

    }

    /**
     * Cancelling the Timer ends its thread. The task is replaced because initTimer schedules the
     * task field as it is, and a cancelled task cannot be scheduled again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            task = new MyTimerTask();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-scroll when the view returns to a window, since detaching stopped and
        // cleared the timer.
        if (isAutoScroll && mCount > 1 && timer == null) {
            initTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    TimerTask task = new MyTimerTask();

    /**
     * The first run since the view was created happens immediately and only clears mIsFirstIn, so
     * the first page stays visible for a full period. Later runs move on only when no drag is in
     * progress.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            if (mIsFirstIn) {
                mIsFirstIn = false;
            } else {
                if (mScrollStatu == ViewPager.SCROLL_STATE_IDLE
                        || mScrollStatu == ViewPager.SCROLL_STATE_SETTLING) {
                    // This runs on the Timer thread, so the position is advanced and the pager is
                    // moved only through the handler.
                    handler.sendEmptyMessage(0);

                }
            }


        }
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The position wraps at mCount: with 3 pages, position 2 moves to 0, not 3.
            mNowPosition++;
            if (mNowPosition == mCount) {
                mNowPosition = 0;
            }
            mViewPager.setCurrentItem(mNowPosition);

            String bannerstr;
            // The caption uses mIndexPosition, which onPageSelected updates when the page changes.
            if (bannerstrs != null) {
                bannerstr = bannerstrs[mIndexPosition];
                bannertv.setText(bannerstr);
            }

        }
    };


    /**
     * Adds the indicator as banner child 1 for style 0, 1 or 2; any other style adds nothing.
     */
    private void initIndex() {


        if (mIndexStyle == 0) {
            initRoundStyle();
        } else if (mIndexStyle == 1) {
            initTabStyle();
        } else if (mIndexStyle == 2) {
            initNumStyle();
        }

    }

    /**
     * Shows nothing for a single page. Each marker is a square of mIndexCircleDiameter pixels, and
     * every marker after the first gets a left margin of the diameter minus one, so 8px markers
     * sit 7px apart.
     */
    private void initRoundStyle() {
        if (mCount > 1) {
            LinearLayout l = new LinearLayout(mContext);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, (int) mIndexCircleDiameter);
            flp.gravity = key_layout_gravitySet;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) mIndexCircleDiameter, (int) mIndexCircleDiameter);
            for (int i = 0; i < mCount; i++) {
                ImageView iv = new ImageView(mContext);
                if (mIndexPosition == i) {

                    iv.setBackgroundDrawable(mIndexCircleBackground_selected);

                } else {
                    iv.setBackgroundDrawable(mIndexCircleBackground_normal);
                }

                if (i > 0) {
                    lp = new LinearLayout.LayoutParams(
                            (int) mIndexCircleDiameter, (int) mIndexCircleDiameter);
                    lp.leftMargin = (int) (mIndexCircleDiameter - 1);
                }
                l.addView(iv, i, lp);
            }
            this.banner.addView(l, 1, flp);
        }

    }

    /**
     * Divides the screen width, less the banner's horizontal margins and padding, evenly among the
     * pages. Example: a 1080px screen, 20px uniform padding and 4 pages give (1080 - 40) / 4 =
     * 260px bars, and all bars share one LayoutParams.
     */
    private void initTabStyle() {

        if (mCount > 1) {
            LinearLayout l = new LinearLayout(mContext);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, (int) mIndexBarHeight);
            flp.gravity = key_layout_gravitySet;
            float barWidth = (Utils.getScreenSize(mContext)[0] - (2 * indexTag_padding + 2 * indexTag_margin + indexTag_marginLeft + indexTag_paddingLeft + indexTag_marginRight + indexTag_paddingRight)) / mCount;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) barWidth, (int) mIndexBarHeight);
            for (int i = 0; i < mCount; i++) {
                View iv = new View(mContext);
                if (mIndexPosition == i) {

                    iv.setBackgroundColor(mIndexBarBackground_selected);

                } else {
                    iv.setBackgroundColor(mIndexBarBackground_normal);
                }
                l.addView(iv, i, lp);
            }
            this.banner.addView(l, 1, flp);
        }
    }

    /**
     * Shows the one-based selected number and a "/total" suffix as two TextViews, starting at "1"
     * and, for four pages, "/4".
     */
    private void initNumStyle() {

        if (mCount > 1) {

            LinearLayout l = new LinearLayout(mContext);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = key_layout_gravitySet;
            l.setOrientation(LinearLayout.HORIZONTAL);
            indextv_s = new TextView(mContext);
            indextv_n = new TextView(mContext);
            indextv_s.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndexSelectedTextSize);
            indextv_n.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndexNormalTextSize);

            indextv_s.setTextColor(mIndexNumberTextColor_selected);
            indextv_n.setTextColor(mIndexNumberTextColor_normal);

            if (mCount <= 1) {
                indextv_s.setText("");
                indextv_n.setText("");
            } else {
                indextv_s.setText("1");
                indextv_n.setText("/" + mCount);
            }
            l.addView(indextv_s);
            l.addView(indextv_n);
            this.banner.addView(l, 1, flp);
        }
    }

    /**
     * Recolours the markers or bars in banner child 1, marking only the child at mIndexPosition as
     * selected. For the number style the loop changes nothing, and the first TextView gets
     * mIndexPosition + 1; pager position 5 with 3 pages shows 3.
     */
    private void updateIndexView() {
        if (mCount > 1) {
            LinearLayout l = (LinearLayout) banner.getChildAt(1);
            View iv;
            for (int i = 0; i < l.getChildCount(); i++) {
                iv = l.getChildAt(i);
                if (mIndexPosition == i) {

                    if (mIndexStyle == 0) {
                        iv.setBackgroundDrawable(mIndexCircleBackground_selected);
                    } else if (mIndexStyle == 1) {
                        iv.setBackgroundColor(mIndexBarBackground_selected);
                    }
                } else {
                    if (mIndexStyle == 0) {
                        iv.setBackgroundDrawable(mIndexCircleBackground_normal);
                    } else if (mIndexStyle == 1) {
                        iv.setBackgroundColor(mIndexBarBackground_normal);
                    }
                }
            }

            if (mIndexStyle == 2) {
                indextv_s.setText(mIndexPosition + 1 + "");
            }
            if (l.getChildCount() <= 1) {
                indextv_s.setText("");
                indextv_n.setText("");
            }
        }
    }


    private class AdvPageScrollListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int statu) {
            // Stored for the timer task, which skips ticks while this is the dragging state.
            mScrollStatu = statu;
        }

        @Override
        public void onPageScrolled(int position, float dy, int dypx) {
        }

        @Override
        public void onPageSelected(int position) {
            // Example: position 7 with 3 pages gives index 1, so the second caption and marker are
            // shown.
            mNowPosition = position;
            mIndexPosition = position % mCount;

            String bannerstr;
            if (bannerstrs != null) {
                bannerstr = bannerstrs[mIndexPosition];
                bannertv.setText(bannerstr);
            }

            if (mIndexStyle != 3) {
                updateIndexView();
            }
            if (mListener != null) {
                // The listener gets the raw pager position, which can exceed the page count when
                // the adapter loops; position modulo mCount gives the page index.
                mListener.changeItem(position);
            }

        }

    }


    public ScrollAdvViewChangeItemListener getmListener() {
        return mListener;
    }

    public void setmListener(ScrollAdvViewChangeItemListener mListener) {
        this.mListener = mListener;
    }

    //不支持的取值按 左侧+垂直居中 处理
    private int parseSdkGravity(int custom_gravity) {

        // Each listed case returns the same Gravity value it receives, because the custom codes
        // equal android's constants; only unlisted values, including the attribute default 0, are
        // changed.
        switch (custom_gravity) {
            case LEFT_CUSTOM:
                return Gravity.LEFT;

            case RIGHT_CUSTOM:
                return Gravity.RIGHT;

            case CENTER_CUSTOM:
                return Gravity.CENTER;

            case Gravity.CENTER_VERTICAL | Gravity.LEFT:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;

            case Gravity.CENTER_VERTICAL | Gravity.RIGHT:
                return Gravity.CENTER_VERTICAL | Gravity.RIGHT;

            case TOP_CUSTOM:
                return Gravity.TOP;

            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            case Gravity.TOP | Gravity.LEFT:
                return Gravity.TOP | Gravity.LEFT;

            case Gravity.TOP | Gravity.RIGHT:
                return Gravity.TOP | Gravity.RIGHT;

            case BOTTOM_CUSTOM:
                return Gravity.BOTTOM;

            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            case Gravity.BOTTOM | Gravity.LEFT:
                return Gravity.BOTTOM | Gravity.LEFT;

            case Gravity.BOTTOM | Gravity.RIGHT:
                return Gravity.BOTTOM | Gravity.RIGHT;

            default:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }

    }

}
