/*
 * Binds the two views of an album grid cell to the view holder's fields, and clears them again on
 * unbind. Each lookup throws if its required view id is missing from the item layout passed as
 * source.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class AlbumImgsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumImgsAdapter.ViewHolder target;

  @UiThread
  public AlbumImgsAdapter$ViewHolder_ViewBinding(AlbumImgsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mPicCount = Utils.findRequiredViewAsType(source, R.id.id_pic_count_tv, "field 'mPicCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumImgsAdapter.ViewHolder target = this.target;
    // Each binding can be cleared only once, because a second unbind finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mPicCount = null;
  }
}
