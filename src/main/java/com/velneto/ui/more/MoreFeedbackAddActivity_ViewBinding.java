/*
 * Connects MoreFeedbackAddActivity to its layout. It fills the activity's five view fields by id
 * and routes clicks on the back and submit views to the activity's onClick. unbind reverses both
 * steps.
 */
package com.velneto.ui.more;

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

public class MoreFeedbackAddActivity_ViewBinding implements Unbinder {
  private MoreFeedbackAddActivity target;

  /**
   * The two click targets are kept here so that unbind can remove their listeners.
   */
  private View view2131296717;

  private View view2131296572;

  @UiThread
  public MoreFeedbackAddActivity_ViewBinding(MoreFeedbackAddActivity target) {
    // Uses the window's decor view as the root for looking up every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFeedbackAddActivity_ViewBinding(final MoreFeedbackAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail rather than leave the field
    // null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.id_recyView, "field 'mRecyView'", RecyclerView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_phone_tv, "field 'mPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
    // double submits from the checkout view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_checkout_tv, "method 'onClick'");
    view2131296572 = view;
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
    MoreFeedbackAddActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRecyView = null;
    target.mContentEt = null;
    target.mPhoneEt = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
