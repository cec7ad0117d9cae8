/*
 * Binds the two views of one grid cell in the head-image picker to its view holder and releases
 * them again. The constructor looks up both views inside the inflated cell, and unbind nulls them
 * along with the stored holder, so a second unbind throws.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreClassHeadImgActivity$Myadapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreClassHeadImgActivity.Myadapter.ViewHolder target;

  @UiThread
  public MoreClassHeadImgActivity$Myadapter$ViewHolder_ViewBinding(MoreClassHeadImgActivity.Myadapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.id_head_img, "field 'mHeadImg'", ImageView.class);
    target.mImg_lin = Utils.findRequiredViewAsType(source, R.id.id_img_lin, "field 'mImg_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreClassHeadImgActivity.Myadapter.ViewHolder target = this.target;
    // A null target means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImg = null;
    target.mImg_lin = null;
  }
}
