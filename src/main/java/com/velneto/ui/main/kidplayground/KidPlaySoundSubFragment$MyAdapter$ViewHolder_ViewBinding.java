/*
 * Fills a list row's ViewHolder with its cover image and three text views taken from the row view,
 * when ViewHolder's constructor calls ButterKnife.bind. unbind sets all four fields back to null
 * and can run only once.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class KidPlaySoundSubFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a repeated unbind can be detected.
   */
  private KidPlaySoundSubFragment.MyAdapter.ViewHolder target;

  @UiThread
  public KidPlaySoundSubFragment$MyAdapter$ViewHolder_ViewBinding(
      KidPlaySoundSubFragment.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the row
    // layout must contain all four views.
    target.mImageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageview'", ImageView.class);
    target.mAlbumNameTv = Utils.findRequiredViewAsType(source, R.id.album_name_tv, "field 'mAlbumNameTv'", TextView.class);
    target.mAlbumContentTv = Utils.findRequiredViewAsType(source, R.id.album_content_tv, "field 'mAlbumContentTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.id_num_tv, "field 'mNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlaySoundSubFragment.MyAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageview = null;
    target.mAlbumNameTv = null;
    target.mAlbumContentTv = null;
    target.mNumTv = null;
  }
}
