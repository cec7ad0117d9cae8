/*
 * Fills the five view fields of a music row holder from the row view and clears them again. The
 * constructor looks up each view by its resource id, checks it against the field's type and
 * assigns it to the holder. unbind may run only once after that, because a second call fails on
 * the cleared target.
 */
package com.velneto.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeCommunityMusicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCommunityMusicAdapter.ViewHolder target;

  @UiThread
  public HomeCommunityMusicAdapter$ViewHolder_ViewBinding(HomeCommunityMusicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view has a different class; the
    // quoted field name goes into that error message.
    target.mItemLin = Utils.findRequiredViewAsType(source, R.id.id_itme_lin, "field 'mItemLin'", RelativeLayout.class);
    target.mPlayStatus = Utils.findRequiredViewAsType(source, R.id.id_play_status, "field 'mPlayStatus'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommunityMusicAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so any later unbind call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLin = null;
    target.mPlayStatus = null;
    target.mNameTv = null;
    target.mSelectBtn = null;
    target.mSeekBar = null;
  }
}
