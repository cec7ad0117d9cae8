/*
 * Connects MoreFeedbackActivity to its layout: the constructor looks up each bound field by id and
 * wires the two click targets to the activity's onClick, and unbind undoes all of it. The
 * one-argument constructor searches from the window's decor view, so it must run after
 * setContentView.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class MoreFeedbackActivity_ViewBinding implements Unbinder {
  private MoreFeedbackActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view.
   */
  private View view2131296717;

  private View view2131296502;

  @UiThread
  public MoreFeedbackActivity_ViewBinding(MoreFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFeedbackActivity_ViewBinding(final MoreFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time rather than later.
    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_lin, "method 'onClick'");
    view2131296502 = view;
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
    MoreFeedbackActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodataTv = null;
    target.mXListView = null;
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
