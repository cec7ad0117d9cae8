/*
 * Binds the views of the remark calendar activity. The constructor finds seven required views by
 * id and stores them in the activity's fields. It also gives four views debounced click listeners
 * that all call the activity's single onClick(View). Those four views are kept in fields here so
 * unbind can detach their listeners later. The constructor runs on the UI thread after the
 * activity's layout is set, and unbind works once; a second call throws because target is already
 * cleared.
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

public class HomeRemarkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, and that null also marks the
   * binding as already released.
   */
  private HomeRemarkActivity target;

  /**
   * Kept only so unbind can remove the listener. The four views held this way are exactly the ones
   * wired to onClick.
   */
  private View mTodayView;

  private View mLeftLayView;

  private View mPreweekImgView;

  private View mNextweekImgView;

  @UiThread
  public HomeRemarkActivity_ViewBinding(HomeRemarkActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content; call after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRemarkActivity_ViewBinding(final HomeRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // One lookup serves both the field and the click listener. The description string goes into
    // the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    mTodayView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap on the
    // today view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.id_data_tv, "field 'mDateTv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    // The left layout, previous week and next week views get listeners but no field. All four
    // listeners share target.onClick, which must branch on the view id.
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
    HomeRemarkActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mListView = null;
    target.mDateTv = null;
    target.calendarLayout = null;
    target.mCalendarDateView = null;

    // Each listener captures target, so listeners are removed before the view references are
    // dropped.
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
