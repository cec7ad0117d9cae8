/*
 * Connects each annotated field of HomeFoodActivity to its view in the layout and sends clicks on
 * the back area and the today icon to the activity's onClick, then reverses all of it on unbind.
 * The constructor looks up every view by id under a root view and stops on any that is missing or
 * of the wrong type. unbind nulls the fields and detaches both click listeners, and it can succeed
 * only once.
 */
package com.velneto.ui.home.food;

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

public class HomeFoodActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private HomeFoodActivity target;

  /**
   * Holds the back-area view, which has no field, so unbind can still reach it to remove its
   * listener.
   */
  private View view7f0901cd;

  /**
   * Holds the today icon, which is both the mToday field and a click source.
   */
  private View view7f09030b;

  @UiThread
  public HomeFoodActivity_ViewBinding(HomeFoodActivity target) {
    // Uses the window's decor view as the root, so this works only after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFoodActivity_ViewBinding(final HomeFoodActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // The today view is looked up once, then cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.id_today, "field 'mToday'", ImageView.class);
    view7f09030b = view;
    // The debouncing listener drops rapid repeat clicks, so a burst of taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CollapseCalendarView.class);
    target.mCourseLin = Utils.findRequiredViewAsType(source, R.id.id_course_lin, "field 'mCourseLin'", LinearLayout.class);
    target.mBreakfastFl = Utils.findRequiredViewAsType(source, R.id.id_breakfast, "field 'mBreakfastFl'", FrameLayout.class);
    target.mMorningMealFl = Utils.findRequiredViewAsType(source, R.id.id_morning_meal, "field 'mMorningMealFl'", FrameLayout.class);
    target.mLunchFl = Utils.findRequiredViewAsType(source, R.id.id_lunch, "field 'mLunchFl'", FrameLayout.class);
    target.mLunchMealFl = Utils.findRequiredViewAsType(source, R.id.id_lunch_meal, "field 'mLunchMealFl'", FrameLayout.class);
    target.mDinnerFl = Utils.findRequiredViewAsType(source, R.id.id_dinner, "field 'mDinnerFl'", FrameLayout.class);
    target.mBreakFasttv = Utils.findRequiredViewAsType(source, R.id.id_breakfast_content_tv, "field 'mBreakFasttv'", TextView.class);
    target.mMorningMealtv = Utils.findRequiredViewAsType(source, R.id.id_morning_meal_content_tv, "field 'mMorningMealtv'", TextView.class);
    target.mLunchtv = Utils.findRequiredViewAsType(source, R.id.id_lunch_content_tv, "field 'mLunchtv'", TextView.class);
    target.mLunchMealtv = Utils.findRequiredViewAsType(source, R.id.id_lunch_meal_content_tv, "field 'mLunchMealtv'", TextView.class);
    target.mDinnertv = Utils.findRequiredViewAsType(source, R.id.id_dinner_content_tv, "field 'mDinnertv'", TextView.class);
    target.mWeekFoodLin = Utils.findRequiredViewAsType(source, R.id.id_week_food_lin, "field 'mWeekFoodLin'", LinearLayout.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mWeekContent = Utils.findRequiredViewAsType(source, R.id.id_week_content, "field 'mWeekContent'", TextView.class);
    target.mNodataLin = Utils.findRequiredViewAsType(source, R.id.id_no_data_lin, "field 'mNodataLin'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.id_scroll, "field 'mScroll'", ScrollView.class);
    // view1 to view4 are declared as plain View, so no cast is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    // Only the click is bound here, so the error text mentions the method alone.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view7f0901cd = view;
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
    HomeFoodActivity target = this.target;
    // A second unbind call fails here instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mToday = null;
    target.mCalendar = null;
    target.mCourseLin = null;
    target.mBreakfastFl = null;
    target.mMorningMealFl = null;
    target.mLunchFl = null;
    target.mLunchMealFl = null;
    target.mDinnerFl = null;
    target.mBreakFasttv = null;
    target.mMorningMealtv = null;
    target.mLunchtv = null;
    target.mLunchMealtv = null;
    target.mDinnertv = null;
    target.mWeekFoodLin = null;
    target.mImgsRecy = null;
    target.mWeekContent = null;
    target.mNodataLin = null;
    target.mScroll = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;

    // Removing the listeners drops their references to the activity, which would otherwise outlive
    // the cleared fields.
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
  }
}
