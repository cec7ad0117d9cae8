/*
 * Connects the activity's annotated fields and click handlers to the views in its layout. The
 * two-argument constructor looks up each view by id; findRequiredView fails with an exception if a
 * required view is missing. It then wires the four clickable views to the activity's onClick. It
 * keeps those four views so that unbind can later detach their listeners and clear every field it
 * set.
 */
package com.velneto.ui.home.other;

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

public class HomeTSignLeaveActivity_ViewBinding implements Unbinder {
  private HomeTSignLeaveActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewToday;

  private View viewLeftLay;

  private View viewPreweekImg;

  private View viewNextweekImg;

  @UiThread
  public HomeTSignLeaveActivity_ViewBinding(HomeTSignLeaveActivity target) {
    // Searches the whole window, starting from the decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTSignLeaveActivity_ViewBinding(final HomeTSignLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    viewToday = view;
    // DebouncingOnClickListener ignores a second click that arrives too soon after the first,
    // before forwarding to onClick. The other three clickable views are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mLeaveLv = Utils.findRequiredViewAsType(source, R.id.id_leave_lv, "field 'mLeaveLv'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.id_data_tv, "field 'mDateTv'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    // id_leftLay, id_preweek_img and id_nextweek_img are bound only for clicks; no field of the
    // activity holds them.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    viewLeftLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    viewPreweekImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    viewNextweekImg = view;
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
    HomeTSignLeaveActivity target = this.target;
    // A second call throws because target is already null, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mLeaveLv = null;
    target.mListView = null;
    target.mRightImage = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.mCommentLin = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.calendarLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewLeftLay.setOnClickListener(null);
    viewLeftLay = null;
    viewPreweekImg.setOnClickListener(null);
    viewPreweekImg = null;
    viewNextweekImg.setOnClickListener(null);
    viewNextweekImg = null;
  }
}
