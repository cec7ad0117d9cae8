/*
 * Connects HomeSignActivity's view fields and its click handler to the layout. The constructor
 * looks up each view by id, casts it into the matching field and routes clicks on five views to
 * target.onClick; unbind reverses this. Every lookup is required, so a missing id or a wrong view
 * type fails during construction, and the error message quotes the field or method name. The five
 * clickable views are kept in fields of their own so that unbind can remove their listeners, even
 * where the activity has no field for them.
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

public class HomeSignActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks a binding that has
   * already been undone.
   */
  private HomeSignActivity target;

  /**
   * This and the next four fields hold the views that get click listeners. They are kept only so
   * that unbind can detach those listeners.
   */
  private View viewRightLay;

  private View viewToday;

  private View viewLeftLay;

  private View viewNextweekImg;

  private View viewPreweekImg;

  @UiThread
  public HomeSignActivity_ViewBinding(HomeSignActivity target) {
    // Uses the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for ids. Any view tree that holds the layout works here, not only
   * the decor view.
   */
  @UiThread
  public HomeSignActivity_ViewBinding(final HomeSignActivity target, View source) {
    this.target = target;

    View view;
    // id_rightLay and id_today are both bound fields and click targets, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    viewRightLay = view;
    // Clicks that come too soon after a click already handled are dropped, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick and pass the clicked view, which is how onClick
        // tells them apart.
        target.onClick(p0);
      }
    });
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'calendarLayout'", CalendarLayout.class);
    // Looked up with no cast, so any view type at id_black_view is accepted.
    target.mBlackView = Utils.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.id_month_tv, "field 'mMonthTv'", TextView.class);
    target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    // id_leftLay, id_nextweek_img and id_preweek_img have no field. They are only found to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    viewLeftLay = view;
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
    view = Utils.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    viewPreweekImg = view;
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
    HomeSignActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field, so the activity no longer holds these views after unbinding.
    target.mRightLay = null;
    target.mRightImage = null;
    target.mListView = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;
    target.mBlackView = null;
    target.mToday = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mMonthTv = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.mCommentLin = null;

    // Each listener is removed before its reference is dropped. After this, the views no longer
    // call back into the activity.
    viewRightLay.setOnClickListener(null);
    viewRightLay = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewLeftLay.setOnClickListener(null);
    viewLeftLay = null;
    viewNextweekImg.setOnClickListener(null);
    viewNextweekImg = null;
    viewPreweekImg.setOnClickListener(null);
    viewPreweekImg = null;
  }
}
