/*
 * Fills the four view fields of a video row's holder (cover image, play icon, title text, time
 * text) by looking each one up by id in the row, and sets them back to null on unbind. Each lookup
 * throws if the row has no view with that id.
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

public class KidPlayVideoSubFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidPlayVideoSubFragment.MyAdapter.ViewHolder target;

  @UiThread
  public KidPlayVideoSubFragment$MyAdapter$ViewHolder_ViewBinding(
      KidPlayVideoSubFragment.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mPlayImg = Utils.findRequiredViewAsType(source, R.id.id_play_img, "field 'mPlayImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayVideoSubFragment.MyAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here and never touches the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
    target.mPlayImg = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
  }
}
