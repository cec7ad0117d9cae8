/*
 * Wires the views of the clocking-in info screen into the fields of HomeClockingInInfoActivity and
 * routes taps on five of them to the activity's single onClick method. The one-argument
 * constructor looks views up under the window's decor view. The two-argument constructor does the
 * lookups and keeps each clickable view so that unbind can detach its listener. unbind undoes all
 * of this, and after it has run the binding cannot be used again.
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

public class HomeClockingInInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeClockingInInfoActivity target;

  /**
   * The five clickable views are held only so unbind can clear their listeners; in order, these
   * fields receive the views for id_today, id_rightLay, id_leftLay, id_preweek_img and
   * id_nextweek_img.
   */
  private View view7f090601;

  private View view7f0907bd;

  private View view7f090602;

  private View view7f090827;

  private View view7f090831;

  @UiThread
  public HomeClockingInInfoActivity_ViewBinding(HomeClockingInInfoActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeClockingInInfoActivity_ViewBinding(final HomeClockingInInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has the wrong type;
    // the description string names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.id_title_view, "field 'mTitleView'");
    target.mTitleLay = Utils.findRequiredViewAsType(source, R.id.id_titleLay, "field 'mTitleLay'", LinearLayout.class);
    target.mBlackView = Utils.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
    // A view that is both a field and a click target is found once, cast into the field, then
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    view7f090601 = view;
    // All five click targets share target.onClick, which must tell them apart by the id of the
    // view it is passed; ButterKnife's debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view7f0907bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    // id_leftLay and the previous/next week images are bound only for clicks, so the activity has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view7f090602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view7f090827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view7f090831 = view;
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
    HomeClockingInInfoActivity target = this.target;
    // A second call throws instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree.
    target.mTitle = null;
    target.mTitleView = null;
    target.mTitleLay = null;
    target.mBlackView = null;
    target.mToday = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mList = null;
    target.calendarLayout = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable.
    view7f090601.setOnClickListener(null);
    view7f090601 = null;
    view7f0907bd.setOnClickListener(null);
    view7f0907bd = null;
    view7f090602.setOnClickListener(null);
    view7f090602 = null;
    view7f090827.setOnClickListener(null);
    view7f090827 = null;
    view7f090831.setOnClickListener(null);
    view7f090831 = null;
  }
}
