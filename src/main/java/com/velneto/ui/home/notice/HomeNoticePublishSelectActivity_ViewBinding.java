/*
 * Binds the views and click handling of a HomeNoticePublishSelectActivity. The constructor looks
 * up six typed views by resource id and stores them into the activity's fields. It also wires five
 * clickable views so that a debounced click calls the activity's onClick with the clicked view.
 * unbind reverses this once: it clears the activity's fields, detaches each listener and drops the
 * kept view references, and a second call throws. The kept views exist only so unbind can reach
 * their listeners.
 */
package com.velneto.ui.home.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeNoticePublishSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private HomeNoticePublishSelectActivity target;

  /**
   * Each kept view is one whose click listener unbind must remove.
   */
  private View rightLayView;

  private View leftLayView;

  private View personLinView;

  private View confirmLinView;

  private View topLinView;

  @UiThread
  public HomeNoticePublishSelectActivity_ViewBinding(
      HomeNoticePublishSelectActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content. The findRequired lookups throw if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNoticePublishSelectActivity_ViewBinding(final HomeNoticePublishSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // One lookup serves both the field and the listener: the view is cast to LinearLayout for
    // mRightLay and also kept in rightLayView for unbind.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // The debouncing listener ignores a click while an earlier one is still pending, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPersonTv = Utils.findRequiredViewAsType(source, R.id.id_person_tv, "field 'mPersonTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.id_confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.id_top_tv, "field 'mTopTv'", TextView.class);
    // These views get no field. They are found only to attach the shared onClick, which must tell
    // them apart by clickedView's id.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_person_lin, "method 'onClick'");
    personLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_confirm_lin, "method 'onClick'");
    confirmLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_top_lin, "method 'onClick'");
    topLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticePublishSelectActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mPersonTv = null;
    target.mConfirmTv = null;
    target.mTopTv = null;

    // Each listener captures the activity, so clearing it removes the view's hold on the activity
    // before the reference is dropped.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    personLinView.setOnClickListener(null);
    personLinView = null;
    confirmLinView.setOnClickListener(null);
    confirmLinView = null;
    topLinView.setOnClickListener(null);
    topLinView = null;
  }
}
