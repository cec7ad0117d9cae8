/*
 * Connects the publish-course activity's annotated fields to views in its layout and routes clicks
 * on the left and right title layouts to its onClick. The constructor looks up each required view
 * by id and assigns it to the target's field. It also keeps the two clickable views so unbind can
 * detach their listeners later. unbind clears every field and listener and may run only once.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomePublishCourseNewActiviy_ViewBinding implements Unbinder {
  private HomePublishCourseNewActiviy target;

  private View view2131296717;

  private View view2131296906;

  @UiThread
  public HomePublishCourseNewActiviy_ViewBinding(HomePublishCourseNewActiviy target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePublishCourseNewActiviy_ViewBinding(final HomePublishCourseNewActiviy target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // Kept so unbind can remove this listener.
    view2131296906 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick, so a
    // quick double tap on publish does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mPublishByDay = Utils.findRequiredViewAsType(source, R.id.id_publish_by_day, "field 'mPublishByDay'", LinearLayout.class);
    target.mPublishByWeek = Utils.findRequiredViewAsType(source, R.id.id_publish_by_week, "field 'mPublishByWeek'", LinearLayout.class);
    target.mMorningContentTv = Utils.findRequiredViewAsType(source, R.id.id_morning_course, "field 'mMorningContentTv'", EditText.class);
    target.mAfternoonContentTv = Utils.findRequiredViewAsType(source, R.id.id_afternoon_course, "field 'mAfternoonContentTv'", EditText.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", EditText.class);
    target.mPicRecyView = Utils.findRequiredViewAsType(source, R.id.pic_recyView, "field 'mPicRecyView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    // Kept so unbind can remove this listener.
    view2131296717 = view;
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
    HomePublishCourseNewActiviy target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mPublishByDay = null;
    target.mPublishByWeek = null;
    target.mMorningContentTv = null;
    target.mAfternoonContentTv = null;
    target.mContentTv = null;
    target.mPicRecyView = null;

    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
