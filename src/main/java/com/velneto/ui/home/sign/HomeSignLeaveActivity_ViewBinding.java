/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the today,
 * back, previous and next views to the activity's onClick. Each lookup requires the id to exist
 * with the expected type, so a layout mismatch fails at bind time instead of leaving a null field.
 * The four clickable views are kept so unbind can later detach their listeners. unbind clears
 * every field and listener and may run only once per binding.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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

public class HomeSignLeaveActivity_ViewBinding implements Unbinder {
  private HomeSignLeaveActivity target;

  private View todayView;
  private View leftLayView;
  private View preWeekView;
  private View nextWeekView;

  @UiThread
  public HomeSignLeaveActivity_ViewBinding(HomeSignLeaveActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignLeaveActivity_ViewBinding(final HomeSignLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // id_today is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    todayView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mLeaveLv = Utils.findRequiredViewAsType(source, R.id.id_leave_lv, "field 'mLeaveLv'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.id_data_tv, "field 'mDateTv'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    // The back area is bound only for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    preWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    nextWeekView = view;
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
    // target is cleared first, so a second unbind throws IllegalStateException instead of clearing
    // twice.
    HomeSignLeaveActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mLeaveLv = null;
    target.mListView = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.mCommentLin = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.calendarLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    todayView.setOnClickListener(null);
    todayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    preWeekView.setOnClickListener(null);
    preWeekView = null;
    nextWeekView.setOnClickListener(null);
    nextWeekView = null;
  }
}
