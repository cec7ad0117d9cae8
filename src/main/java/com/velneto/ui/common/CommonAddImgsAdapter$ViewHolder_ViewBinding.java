/*
 * Binds the three image views of one adapter row to the holder's fields by view id, so the adapter
 * can switch between picture, delete badge and add tile; unbind later sets those fields to null
 * again.
 */
package com.velneto.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class CommonAddImgsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonAddImgsAdapter.ViewHolder target;

  @UiThread
  public CommonAddImgsAdapter$ViewHolder_ViewBinding(CommonAddImgsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDelpicImg = Utils.findRequiredViewAsType(source, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
    target.mAddpicImg = Utils.findRequiredViewAsType(source, R.id.id_addpic_img, "field 'mAddpicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddImgsAdapter.ViewHolder target = this.target;
    // The target reference doubles as the bound flag: unbind nulls it first, so a second unbind
    // call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
