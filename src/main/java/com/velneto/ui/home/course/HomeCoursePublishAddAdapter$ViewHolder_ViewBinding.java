/*
 * Fills the adapter ViewHolder's picture and delete-icon fields from the item view; unbind clears
 * them, and a second call throws.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeCoursePublishAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCoursePublishAddAdapter.ViewHolder target;

  /**
   * Both lookups are required, so an item layout missing either id fails at bind time with the
   * field's name.
   */
  @UiThread
  public HomeCoursePublishAddAdapter$ViewHolder_ViewBinding(HomeCoursePublishAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDelpicImg = Utils.findRequiredViewAsType(source, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCoursePublishAddAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the repeat-call check stays accurate.
    this.target = null;

    target.mPicImg = null;
    target.mDelpicImg = null;
  }
}
