/*
 * ViewPager of month pages whose PagerAdapter has 1,201 positions. Position MIDDLE (600) is the
 * current month, and position p shows the month at offset p - 600, which is 50 years either way.
 * Each page is a CalendarView filled with 42 CalendarBean cells from monthCells. Built pages are
 * tracked by position in a SparseArray so refreshCalendarView can rebind them. Pages appear only
 * once setAdapter has stored the cell adapter, installed the pager adapter and jumped to the
 * middle. Item clicks on any page and page selections are forwarded to the listeners set on this
 * view.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pages month by month. Pages are numbered by their offset from the current month (0 is this
 * month, -1 the one before, 1 the one after); the current month shows first. Each page holds 42
 * cells (6 weeks, Sunday first) starting with the Sunday on or before the 1st.
 */
public class CalendarDateView extends ViewPager {

    public interface OnPageChangeListener {
        /** date: the 1st of the page's month at 00:00; page: the page's month offset. */
        void onCurSelectPage(Date date, int page);
    }

    /**
     * 600 months on each side of the current month, which is 50 years.
     */
    private static final int MIDDLE = 600;
    /**
     * Holds only the pages the pager has currently built: entries are added in instantiateItem and
     * removed in destroyItem.
     */
    private final SparseArray<CalendarView> mPages = new SparseArray<>();
    private CaledarAdapter mAdapter;
    private CalendarView.OnItemClickListener mOnItemClickListener;
    private OnPageChangeListener mPageChangeListener;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once in the constructor; mPageChangeListener is read at each selection, so a
        // listener set later still receives reports.
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mPageChangeListener != null) {
                    // position - MIDDLE gives the month offset: position 598 reports the 1st of
                    // the month two months back, with page -2.
                    mPageChangeListener.onCurSelectPage(monthStart(position - MIDDLE).getTime(), position - MIDDLE);
                }
            }
        });
    }

    public CalendarDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // 2 * 600 + 1 = 1,201 pages, so the current month sits exactly in the middle.
                return MIDDLE * 2 + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarView page = new CalendarView(getContext());
                page.setAdapter(mAdapter);
                // mOnItemClickListener is read on each click, so a listener set after the page was
                // built still receives its clicks.
                page.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, CalendarBean bean) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position, bean);
                        }
                    }
                });
                // The cells are computed when the page is built, from the current date at that
                // moment.
                page.setData(monthCells(position - MIDDLE));
                container.addView(page);
                // Keyed by pager position, which matches the removal in destroyItem.
                mPages.put(position, page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mPages.remove(position);
            }
        });
        // Not smooth-scrolled, so the view opens on the current month instead of animating there
        // from page 0.
        setCurrentItem(MIDDLE, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void preMonth() {
        // Moves one page back with animation; the pager stays on page 0 when it is already there.
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void nexMonth() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    /** Rebinds the cells of the built pages (the page at offset page and its neighbours). */
    public void refreshCalendarView(int page) {
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).refresh();
        }
    }

    /**
     * The day is set to the 1st at 00:00:00.000 before the months are added, so the result is
     * always the 1st of the target month.
     */
    private static Calendar monthStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, offset);
        return c;
    }

    private static List<CalendarBean> monthCells(int offset) {
        Calendar c = monthStart(offset);
        // Counts the leading days from the previous month: DAY_OF_WEEK is 1 for Sunday, so a month
        // that starts on a Wednesday (4) gets 3 leading cells.
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Steps back to the Sunday on or before the 1st, which becomes the first cell.
        c.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarBean> cells = new ArrayList<>();
        // 42 cells are six weeks, which fits any month: at most 6 leading days plus 31 days is 37
        // cells, and the rest come from the next month.
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean();
            bean.year = c.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added to store months as 1 to 12.
            bean.moth = c.get(Calendar.MONTH) + 1;
            bean.day = c.get(Calendar.DAY_OF_MONTH);
            bean.data = c.getTime();
            // With lead 3 and 31 days, cells 0-2 get -1, cells 3-33 get 0 and cells 34-41 get 1.
            bean.mothFlag = i < lead ? -1 : (i < lead + days ? 0 : 1);
            cells.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }
}
