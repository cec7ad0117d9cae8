/*
 * Binds HomeAddSignActivity's annotated fields and its single onClick handler to the views of its
 * layout. The one-argument constructor uses the window's decor view as the root. The main
 * constructor looks up each required view, casts it where a field is set, and attaches debouncing
 * listeners that forward clicks to onClick. The four clickable views are kept so that unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.velneto.R;

public class HomeAddSignActivity_ViewBinding implements Unbinder {
    private HomeAddSignActivity target;

    /**
     * Kept only so that unbind can remove the listeners set on these views.
     */
    private View rightLayView;
    private View leftLayView;
    private View preWeekImgView;
    private View nextWeekImgView;

    @UiThread
    public HomeAddSignActivity_ViewBinding(HomeAddSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeAddSignActivity_ViewBinding(final HomeAddSignActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        View view;
        // This id serves as both a field and a click source, so the view is found once, cast for
        // the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
        rightLayView = view;
        // DebouncingOnClickListener is ButterKnife's listener that filters rapid repeated clicks
        // before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.id_data_tv, "field 'mDateTv'", TextView.class);
        target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
        // The back, previous and next views are only click sources, so they are found but never
        // cast or stored on the activity.
        view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        leftLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
        preWeekImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
        nextWeekImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAddSignActivity target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRightLay = null;
        target.mRightText = null;
        target.mListView = null;
        target.mDateTv = null;
        target.mCalendarDateView = null;
        target.calendarLayout = null;

        // The listeners are removed as well, so these views no longer call into the unbound
        // activity.
        rightLayView.setOnClickListener(null);
        rightLayView = null;
        leftLayView.setOnClickListener(null);
        leftLayView = null;
        preWeekImgView.setOnClickListener(null);
        preWeekImgView = null;
        nextWeekImgView.setOnClickListener(null);
        nextWeekImgView = null;
    }
}
