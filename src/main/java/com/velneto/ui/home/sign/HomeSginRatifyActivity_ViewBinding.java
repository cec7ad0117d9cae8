/*
 * Connects the activity's annotated fields to their views and sends clicks on three of those views
 * to its onClick method; unbind reverses all of it. The one-argument constructor uses the window's
 * decor view as the search root. The two-argument constructor performs the lookups and keeps each
 * clickable view in a field so that unbind can remove its listener.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSginRatifyActivity_ViewBinding implements Unbinder {
  private HomeSginRatifyActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131296906;

  private View view2131296717;

  private View view2131297262;

  @UiThread
  public HomeSginRatifyActivity_ViewBinding(HomeSginRatifyActivity target) {
    // Searching from the decor view lets every view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSginRatifyActivity_ViewBinding(final HomeSginRatifyActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes this call fail, and the quoted text names
    // the field in the error.
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view2131296906 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSginTimeTv = Utils.findRequiredViewAsType(source, R.id.sgin_time_tv, "field 'mSginTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sgin_photograph_img1, "field 'mSginPhotographImg1' and method 'onClick'");
    target.mSginPhotographImg1 = Utils.castView(view, R.id.sgin_photograph_img1, "field 'mSginPhotographImg1'", ImageView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSginPhotographImg2 = Utils.findRequiredViewAsType(source, R.id.sgin_photograph_img2, "field 'mSginPhotographImg2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSginRatifyActivity target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightText = null;
    target.mRightLay = null;
    target.mSginTimeTv = null;
    target.mLeftLay = null;
    target.mTitle = null;
    target.mSginPhotographImg1 = null;
    target.mSginPhotographImg2 = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // anonymous click handlers.
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
  }
}
