package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

/**
 * Fills BlackPageView's text field from the inflated placeholder page. A missing id or a view of
 * the wrong type throws at bind time.
 */
public class HomeSignLeaveAdapter$BlackPageView_ViewBinding implements Unbinder {
  private HomeSignLeaveAdapter.BlackPageView target;

  @UiThread
  public HomeSignLeaveAdapter$BlackPageView_ViewBinding(HomeSignLeaveAdapter.BlackPageView target,
      View source) {
    this.target = target;

    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignLeaveAdapter.BlackPageView target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodataTv = null;
  }
}
