/*
 * Connects the activity's annotated fields to their views and routes clicks to its onClick. The
 * constructor looks up every required view by id under the source view and casts it to the field's
 * type. It attaches debounced click listeners to the today, right-layout and left-layout views.
 * unbind clears the target, every field and those three listeners, and a second unbind call
 * throws.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.CollapseCalendarView;

/**
 * One instance is tied to one activity; target is set to null on unbind and marks that the
 * bindings were cleared.
 */
public class HomeCourseNewActivity_ViewBinding implements Unbinder {
  private HomeCourseNewActivity target;

  /**
   * These three views carry click listeners, so they are kept here to detach the listeners in
   * unbind.
   */
  private View idTodayView;
  private View idRightLayView;
  private View idLeftLayView;

  @UiThread
  public HomeCourseNewActivity_ViewBinding(HomeCourseNewActivity target) {
    // With only an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCourseNewActivity_ViewBinding(final HomeCourseNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mBlackView = Utils.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
    // One lookup serves both the mToday field and the click binding, so a missing id fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    idTodayView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then passes the
    // view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    idRightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CollapseCalendarView.class);
    target.mCourseLin = Utils.findRequiredViewAsType(source, R.id.id_course_lin, "field 'mCourseLin'", LinearLayout.class);
    target.mMorningFl = Utils.findRequiredViewAsType(source, R.id.id_morning, "field 'mMorningFl'", FrameLayout.class);
    target.mAfternoonFl = Utils.findRequiredViewAsType(source, R.id.id_afternoon, "field 'mAfternoonFl'", FrameLayout.class);
    target.mMorningContentLin = Utils.findRequiredViewAsType(source, R.id.id_morning_content_lin, "field 'mMorningContentLin'", LinearLayout.class);
    target.mMorningContent = Utils.findRequiredViewAsType(source, R.id.id_morning_content_tv, "field 'mMorningContent'", TextView.class);
    target.mAfternoonContent = Utils.findRequiredViewAsType(source, R.id.id_afternoon_content_tv, "field 'mAfternoonContent'", TextView.class);
    target.mWeekCourseLin = Utils.findRequiredViewAsType(source, R.id.id_week_course_lin, "field 'mWeekCourseLin'", LinearLayout.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mWeekContent = Utils.findRequiredViewAsType(source, R.id.id_week_content, "field 'mWeekContent'", TextView.class);
    target.mNodataLin = Utils.findRequiredViewAsType(source, R.id.id_no_data_lin, "field 'mNodataLin'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.id_scroll, "field 'mScroll'", ScrollView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // The left layout has no field, only a click handler, so this reference in idLeftLayView is
    // the only way to reach it in unbind.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    idLeftLayView = view;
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
    HomeCourseNewActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBlackView = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mRightImage = null;
    target.mCalendar = null;
    target.mCourseLin = null;
    target.mMorningFl = null;
    target.mAfternoonFl = null;
    target.mMorningContentLin = null;
    target.mMorningContent = null;
    target.mAfternoonContent = null;
    target.mWeekCourseLin = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mWeekContent = null;
    target.mNodataLin = null;
    target.mScroll = null;
    target.view1 = null;

    // Removing the listeners drops the anonymous classes that point back at the target.
    idTodayView.setOnClickListener(null);
    idTodayView = null;
    idRightLayView.setOnClickListener(null);
    idRightLayView = null;
    idLeftLayView.setOnClickListener(null);
    idLeftLayView = null;
  }
}
