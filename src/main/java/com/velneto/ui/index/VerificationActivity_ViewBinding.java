/*
 * Connects VerificationActivity's fields and click handler to views in a layout. The constructor
 * looks up each required view by id and assigns it to the matching activity field. It also gives
 * the resend, back and submit views a debouncing listener that forwards to the activity's onClick.
 * unbind reverses all of this and may run only once.
 */
package com.velneto.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View view2131296663;

  private View view2131296717;

  private View view2131296997;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    // onCreate calls ButterKnife.bind after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mEditVerifican = Utils.findRequiredViewAsType(source, R.id.id_edit_verifican, "field 'mEditVerifican'", EditText.class);
    // A single lookup serves both the mGetVerifican field and its click listener.
    view = Utils.findRequiredView(source, R.id.id_get_verifican, "field 'mGetVerifican' and method 'onClick'");
    target.mGetVerifican = Utils.castView(view, R.id.id_get_verifican, "field 'mGetVerifican'", TextView.class);
    // Each clickable view is kept so unbind can remove its listener.
    view2131296663 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    view2131296997 = view;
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
    VerificationActivity target = this.target;
    // A second call fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEditVerifican = null;
    target.mGetVerifican = null;

    // Removing the listeners means the views no longer hold the activity through the forwarding
    // callbacks.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
