/*
 * Connects the views of a clocking-in screen's layout to the fields of HomeClockingInActivity and
 * sends clicks on four views to its single onClick method. The constructor looks up each required
 * view in the source view, assigns it to the activity field, and keeps the clickable views so that
 * unbind can detach their listeners. Call the constructor once, after the activity's content view
 * is set, and call unbind once, when the views are no longer needed.
 */
package com.velneto.ui.home.sign;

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

public class HomeClockingInActivity_ViewBinding implements Unbinder {
  private HomeClockingInActivity target;

  private View mTodayView;

  private View mLeftLayView;

  private View mPreweekImgView;

  private View mNextweekImgView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated.
   */
  @UiThread
  public HomeClockingInActivity_ViewBinding(HomeClockingInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeClockingInActivity_ViewBinding(final HomeClockingInActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // A single lookup serves both the field and the click handler, so a missing view produces an
    // error that names both.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    mTodayView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mXListView'", ListView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    // This view has no field on the activity; this binding holds its only reference, which unbind
    // uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    mLeftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    mPreweekImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    mNextweekImgView = view;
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
    HomeClockingInActivity target = this.target;
    // A second call to unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mXListView = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable after unbind.
    mTodayView.setOnClickListener(null);
    mTodayView = null;
    mLeftLayView.setOnClickListener(null);
    mLeftLayView = null;
    mPreweekImgView.setOnClickListener(null);
    mPreweekImgView = null;
    mNextweekImgView.setOnClickListener(null);
    mNextweekImgView = null;
  }
}
