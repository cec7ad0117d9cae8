/*
 * Binds the three image views of one picture-grid cell into the adapter's holder and clears them
 * again. The constructor must run before the holder's fields are read, and unbind may run only
 * once.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeTSignLeaveaddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTSignLeaveaddAdapter.ViewHolder target;

  @UiThread
  public HomeTSignLeaveaddAdapter$ViewHolder_ViewBinding(HomeTSignLeaveaddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDelpicImg = Utils.findRequiredViewAsType(source, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
    target.mAddpicImg = Utils.findRequiredViewAsType(source, R.id.id_addpic_img, "field 'mAddpicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTSignLeaveaddAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
