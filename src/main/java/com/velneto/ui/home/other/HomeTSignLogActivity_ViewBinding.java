/*
 * Connects the sign-log activity's fields to its layout views and routes taps on the today, back,
 * previous-month and next-month views to its onClick. The one-argument constructor searches the
 * window's decor view. Each clickable view is kept in a field so unbind can detach its listener.
 * unbind clears everything and may run only once.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.velneto.R;

public class HomeTSignLogActivity_ViewBinding implements Unbinder {
  private HomeTSignLogActivity target;

  private View todayClickView;
  private View leftLayClickView;
  private View preWeekClickView;
  private View nextWeekClickView;

  @UiThread
  public HomeTSignLogActivity_ViewBinding(HomeTSignLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTSignLogActivity_ViewBinding(final HomeTSignLogActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // findRequiredView throws when the id is missing, naming the field and method in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    todayClickView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onClick, so a
    // quick double tap does not step the calendar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.id_data_tv, "field 'mDateTv'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    // The back view is bound only for its click and has no field.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    preWeekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    nextWeekClickView = view;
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
    HomeTSignLogActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach click views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mListView = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;

    // Removing the listeners stops these views from holding the activity through the forwarding
    // listeners.
    todayClickView.setOnClickListener(null);
    todayClickView = null;
    leftLayClickView.setOnClickListener(null);
    leftLayClickView = null;
    preWeekClickView.setOnClickListener(null);
    preWeekClickView = null;
    nextWeekClickView.setOnClickListener(null);
    nextWeekClickView = null;
  }
}
