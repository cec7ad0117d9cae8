/*
 * Connects HomeLeaveRatifyActivity's annotated fields and its onClick handler to the views of its
 * layout. The constructor looks up each required id under the source view and assigns it to the
 * target's field. It also attaches debouncing click listeners to the back layout and the approve
 * view, and both forward to target.onClick. unbind reverses this: it clears the target, nulls
 * every bound field and detaches both listeners, and it may succeed only once.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

/**
 * 请假批准
 */

public class HomeLeaveRatifyActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private HomeLeaveRatifyActivity target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View leftLayView;
  private View ratifyTvView;

  @UiThread
  public HomeLeaveRatifyActivity_ViewBinding(HomeLeaveRatifyActivity target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLeaveRatifyActivity_ViewBinding(final HomeLeaveRatifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must
    // contain every id listed here.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    leftLayView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on approve
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mLeaveConentTv = Utils.findRequiredViewAsType(source, R.id.leave_conent_tv, "field 'mLeaveConentTv'", TextView.class);
    target.mLeaveStarttimeTv = Utils.findRequiredViewAsType(source, R.id.leave_starttime_tv, "field 'mLeaveStarttimeTv'", TextView.class);
    target.mLeaveEndtimeTv = Utils.findRequiredViewAsType(source, R.id.leave_endtime_tv, "field 'mLeaveEndtimeTv'", TextView.class);
    target.mLineContent = Utils.findRequiredViewAsType(source, R.id.line_content, "field 'mLineContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ratify_tv, "field 'mRatifyTv' and method 'onClick'");
    target.mRatifyTv = Utils.castView(view, R.id.ratify_tv, "field 'mRatifyTv'", TextView.class);
    ratifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLeaveRatifyActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mLeaveConentTv = null;
    target.mLeaveStarttimeTv = null;
    target.mLeaveEndtimeTv = null;
    target.mLineContent = null;
    target.mRatifyTv = null;

    // Detaching the anonymous listeners stops the views from keeping a reference to the activity.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    ratifyTvView.setOnClickListener(null);
    ratifyTvView = null;
  }
}
