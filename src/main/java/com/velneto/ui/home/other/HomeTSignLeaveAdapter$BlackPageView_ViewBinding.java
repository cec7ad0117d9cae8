/*
 * Binds the no-data TextView of a HomeTSignLeaveAdapter.BlackPageView holder from an inflated page
 * and nulls it again on unbind.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeTSignLeaveAdapter$BlackPageView_ViewBinding implements Unbinder {
  private HomeTSignLeaveAdapter.BlackPageView target;

  @UiThread
  public HomeTSignLeaveAdapter$BlackPageView_ViewBinding(HomeTSignLeaveAdapter.BlackPageView target, View source) {
    this.target = target;

    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTSignLeaveAdapter.BlackPageView target = this.target;
    // A second unbind call finds target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodataTv = null;
  }
}
