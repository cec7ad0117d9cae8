/*
 * Binds a ComminityAddAdapter.ViewHolder to its three ImageViews for ButterKnife. The constructor
 * looks up each view by id in the row view and stores it in the holder. unbind clears the holder's
 * fields and drops the target.
 */
package com.velneto.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class ComminityAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComminityAddAdapter.ViewHolder target;

  @UiThread
  public ComminityAddAdapter$ViewHolder_ViewBinding(ComminityAddAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDelpicImg = Utils.findRequiredViewAsType(source, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
    target.mAddpicImg = Utils.findRequiredViewAsType(source, R.id.id_addpic_img, "field 'mAddpicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComminityAddAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mDelpicImg = null;
    target.mAddpicImg = null;
  }
}
