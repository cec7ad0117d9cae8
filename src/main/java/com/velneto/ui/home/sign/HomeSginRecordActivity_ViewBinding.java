/*
 * Wires the record screen's views into fields of HomeSginRecordActivity and routes clicks from
 * five views to that activity's single onClick method, then undoes both in unbind. The
 * one-argument constructor searches the window's decor view, so it only works once the activity's
 * content view is set. The two-argument constructor does the actual lookups and keeps each clicked
 * view in a field so unbind can later detach its listener. unbind may run once only: it clears
 * target first, so a second call finds null and throws.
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

public class HomeSginRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private HomeSginRecordActivity target;

  /**
   * Each of these five fields keeps a view whose click listener was set in the constructor, so
   * unbind can remove exactly those listeners.
   */
  private View view2131297035;

  private View view2131296906;

  private View view2131296717;

  private View view2131296848;

  private View view2131296772;

  @UiThread
  public HomeSginRecordActivity_ViewBinding(HomeSginRecordActivity target) {
    // Using the decor view as the root means every required id may sit anywhere in the activity's
    // window, including the title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSginRecordActivity_ViewBinding(final HomeSginRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mBlackView = Utils.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
    // This view is both stored in mToday and used as a click target, so it is fetched untyped
    // first, cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    view2131297035 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell the sources apart by
        // view id.
        target.onClick(p0);
      }
    });
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.id_month_tv, "field 'mMonthTv'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    // The left layout and the previous-week and next-week views are click targets only; no
    // activity field receives them.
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
    // Kept in a local so the field can be cleared first, which makes a later call fail the null
    // check below.
    HomeSginRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not read these fields, since each is now null.
    target.mTitle = null;
    target.mBlackView = null;
    target.mToday = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mMonthTv = null;
    target.mCalendarDateView = null;
    target.mListView = null;
    target.mCommentLin = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.calendarLayout = null;

    // Removing the listeners drops the references that the views held back to the activity through
    // the anonymous listener classes.
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
