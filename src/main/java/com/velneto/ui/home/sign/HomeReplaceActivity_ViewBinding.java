/*
 * Binds the views and click handlers that HomeReplaceActivity declares with ButterKnife
 * annotations, and undoes that in unbind. The constructor looks up each view in the source tree
 * and assigns it to the activity's fields. It also wires the four clickable views to the
 * activity's onClick through debouncing listeners. Each clickable view is kept in its own field so
 * that unbind can detach its listener.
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

public class HomeReplaceActivity_ViewBinding implements Unbinder {
  private HomeReplaceActivity target;

  private View view2131297035;

  private View view2131296717;

  private View view2131296848;

  private View view2131296772;

  @UiThread
  public HomeReplaceActivity_ViewBinding(HomeReplaceActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeReplaceActivity_ViewBinding(final HomeReplaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type, with
    // the quoted field name in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mInsteadLv = Utils.findRequiredViewAsType(source, R.id.id_instead_lv, "field 'mInsteadLv'", LinearLayout.class);
    // The id_today view is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    view2131297035 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onClick once.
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
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view2131296772 = view;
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
    HomeReplaceActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mInsteadLv = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mListView = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;

    // Each listener is removed before its view field is dropped, so the views no longer hold
    // references back to the activity.
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
