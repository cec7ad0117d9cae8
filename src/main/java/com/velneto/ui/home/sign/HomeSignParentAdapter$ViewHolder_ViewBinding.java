/*
 * Wires one list row of the parent adapter. The constructor looks up the row's container, name
 * text and select image inside the row view and stores them on the holder, throwing if an id is
 * absent or the view has another type, and unbind clears those references again.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignParentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private HomeSignParentAdapter.ViewHolder target;

  @UiThread
  public HomeSignParentAdapter$ViewHolder_ViewBinding(HomeSignParentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTeacherLin = Utils.findRequiredViewAsType(source, R.id.id_teacher_lin, "field 'mTeacherLin'", RelativeLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignParentAdapter.ViewHolder target = this.target;
    // A second unbind call therefore throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherLin = null;
    target.mNameTv = null;
    target.mSelectBtn = null;
  }
}
