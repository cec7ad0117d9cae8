/*
 * Wires a MoreFragment to its layout through Butter Knife. The constructor looks up each required
 * view under a source root, stores six of them in the fragment's fields, and attaches debouncing
 * click listeners to ten views that all forward to the fragment's single onClick(View). The
 * numbered View fields keep those ten click sources so unbind can detach their listeners.
 * Construct once while the layout exists, then unbind once; a second unbind throws. The only
 * constructor takes an explicit source view, so the caller supplies the fragment's inflated root.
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

import com.velneto.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MoreFragment target;

  /**
   * Holds the user picture view, the only view here that is both a fragment field and a click
   * source, so its listener can be removed later.
   */
  private View view2131297059;

  private View view2131297058;

  private View view2131296583;

  private View view2131296938;

  private View view2131296795;

  private View view2131296933;

  private View view2131296531;

  private View view2131296654;

  private View view2131296941;

  private View view2131296587;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    target.mLeftLay = Utils.findRequiredViewAsType(source, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType because this view is
    // needed twice: as the typed ImageView field and as the untyped click source.
    view = Utils.findRequiredView(source, R.id.id_userpic_img, "field 'mUserpicImg' and method 'onClick'");
    target.mUserpicImg = Utils.castView(view, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    view2131297059 = view;
    // Each listener is an anonymous class holding the final target, so it keeps the fragment
    // reachable until unbind clears it. The debouncing base class drops repeat clicks that arrive
    // before the first one is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mAccountsTv = Utils.findRequiredViewAsType(source, R.id.id_accounts_tv, "field 'mAccountsTv'", TextView.class);
    // Click-only views have no fragment field; the fragment's onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.id_userinfo_lin, "method 'onClick'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_classinfo_lin, "method 'onClick'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_share_lin, "method 'onClick'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_noice_lin, "method 'onClick'");
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting_lin, "method 'onClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_balance_lin, "method 'onClick'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_feedback_lin, "method 'onClick'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_show_lin, "method 'onClick'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_classphoto_lin, "method 'onClick'");
    view2131296587 = view;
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
    // Copies to a local first so the fields can still be cleared after this.target is nulled.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mAccountsTv = null;

    // Removes listeners before dropping the references because each listener still refers to the
    // fragment; clearing only the field would leave the view holding it.
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
