/*
 * Binds HomeReplaceRatifyActivity's views by resource id and sends clicks on the left bar, the
 * right bar and the first photo button to its onClick. The one-argument constructor binds against
 * the window's decor view, so setContentView must already have run. unbind clears the fields and
 * detaches the three click listeners, and it may be called only once.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeReplaceRatifyActivity_ViewBinding implements Unbinder {
  private HomeReplaceRatifyActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View rightLayView;

  private View photographImg1View;

  private View leftLayView;

  @UiThread
  public HomeReplaceRatifyActivity_ViewBinding(HomeReplaceRatifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeReplaceRatifyActivity_ViewBinding(final HomeReplaceRatifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not submit or launch the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_photograph_img1, "field 'mReplacePhotographImg1' and method 'onClick'");
    target.mReplacePhotographImg1 = Utils.castView(view, R.id.replace_photograph_img1, "field 'mReplacePhotographImg1'", ImageView.class);
    photographImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mReplacePhotographImg2 = Utils.findRequiredViewAsType(source, R.id.replace_photograph_img2, "field 'mReplacePhotographImg2'", ImageView.class);
    target.parentLine = Utils.findRequiredViewAsType(source, R.id.parent_line, "field 'parentLine'", LinearLayout.class);
    target.mBeizhuEt = Utils.findRequiredViewAsType(source, R.id.id_beizhu_et, "field 'mBeizhuEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReplaceRatifyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightText = null;
    target.mRightLay = null;
    target.mReplacePhotographImg1 = null;
    target.mLeftLay = null;
    target.mTitle = null;
    target.mReplacePhotographImg2 = null;
    target.parentLine = null;
    target.mBeizhuEt = null;

    // The listeners are removed because the anonymous handlers hold a reference to the activity.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    photographImg1View.setOnClickListener(null);
    photographImg1View = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
