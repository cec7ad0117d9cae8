/*
 * Fills the five row views of a KidPlayAlbumListAdapter.ViewHolder from one inflated row and later
 * clears them. The constructor finds each view by id under source and casts it to the field's
 * type. unbind nulls the fields, and because it drops its target first, a second call throws.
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

public class KidPlayAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidPlayAlbumListAdapter.ViewHolder target;

  @UiThread
  public KidPlayAlbumListAdapter$ViewHolder_ViewBinding(KidPlayAlbumListAdapter.ViewHolder target,
                                                        View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted text names the field in that error.
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.id_num_tv, "field 'mNumTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mPlayImg = Utils.findRequiredViewAsType(source, R.id.id_play_img, "field 'mPlayImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayAlbumListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumTv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mStateTv = null;
    target.mPlayImg = null;
  }
}
