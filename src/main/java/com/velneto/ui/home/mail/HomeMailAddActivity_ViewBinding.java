/*
 * Connects HomeMailAddActivity's fields and click handling to its layout. The constructor finds
 * each required view and stores the typed ones in the activity's fields. It attaches click
 * listeners to the right button, the left button and the anonymous row, and all three forward to
 * the activity's onClick. The one-argument constructor uses the window's decor view as the root.
 * unbind clears the fields, detaches the three listeners and drops the references, and it can run
 * only once.
 */
package com.velneto.ui.home.mail;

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

public class HomeMailAddActivity_ViewBinding implements Unbinder {
  private HomeMailAddActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners. The left
   * button and the anonymous row have no field in the activity, so these are the only references
   * to them.
   */
  private View mRightLayView;

  private View mLeftLayView;

  private View mNimingLinView;

  @UiThread
  public HomeMailAddActivity_ViewBinding(HomeMailAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMailAddActivity_ViewBinding(final HomeMailAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    mRightLayView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has moved
    // on, so a quick double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_et, "field 'mContentEt'", EditText.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    // Looked up without a cast, because the activity's field is declared as a plain View and is
    // only used for its selected state.
    target.mNimingView = Utils.findRequiredView(source, R.id.id_niming_view, "field 'mNimingView'");
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    mLeftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_niming_lin, "method 'onClick'");
    mNimingLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMailAddActivity target = this.target;
    // Like the row binder, a second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mRightImage = null;
    target.mNimingView = null;

    // Each listener is removed before its reference is cleared, so the views no longer hold a path
    // back to the activity.
    mRightLayView.setOnClickListener(null);
    mRightLayView = null;
    mLeftLayView.setOnClickListener(null);
    mLeftLayView = null;
    mNimingLinView.setOnClickListener(null);
    mNimingLinView = null;
  }
}
