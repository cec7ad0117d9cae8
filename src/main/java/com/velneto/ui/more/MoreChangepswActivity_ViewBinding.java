/*
 * Binds the change-password screen's views and its two click handlers for MoreChangepswActivity.
 * The one-argument constructor uses the window's decor view as the root; the other looks up each
 * view by id and assigns it to the activity's fields. Both title-bar layouts forward clicks to the
 * activity's onClick, which dispatches on the view id. unbind clears the fields and detaches both
 * listeners, and it may run only once.
 */
package com.velneto.ui.more;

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

public class MoreChangepswActivity_ViewBinding implements Unbinder {
  private MoreChangepswActivity target;

  /**
   * These fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296717;

  private View view2131296906;

  @UiThread
  public MoreChangepswActivity_ViewBinding(MoreChangepswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreChangepswActivity_ViewBinding(final MoreChangepswActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // The right layout is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view2131296906 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOldpswEt = Utils.findRequiredViewAsType(source, R.id.id_oldpsw_et, "field 'mOldpswEt'", EditText.class);
    target.mNewpswEt = Utils.findRequiredViewAsType(source, R.id.id_newpsw_et, "field 'mNewpswEt'", EditText.class);
    target.mNewpsw2Et = Utils.findRequiredViewAsType(source, R.id.id_newpsw2_et, "field 'mNewpsw2Et'", EditText.class);
    // The left layout is only a click target and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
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
    MoreChangepswActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mOldpswEt = null;
    target.mNewpswEt = null;
    target.mNewpsw2Et = null;

    // Detaching the listeners stops the views from calling into the activity after the binding is
    // cleared.
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
