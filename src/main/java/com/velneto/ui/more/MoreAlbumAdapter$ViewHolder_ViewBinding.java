/*
 * Connects each field of a MoreAlbumAdapter.ViewHolder to its view inside one inflated album row,
 * and later clears those fields. The constructor looks up every view by resource id under the
 * given root and stores it on the holder. unbind drops the holder reference first and then nulls
 * the same nine fields, so it can succeed only once.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind so that a repeated unbind can be detected.
   */
  private MoreAlbumAdapter.ViewHolder target;

  @UiThread
  public MoreAlbumAdapter$ViewHolder_ViewBinding(MoreAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has another class,
    // so the row layout must contain all nine ids with these exact view types.
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.id_day_tv, "field 'mDayTv'", TextView.class);
    target.mTimeVt = Utils.findRequiredViewAsType(source, R.id.id_time_vt, "field 'mTimeVt'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAlbumAdapter.ViewHolder target = this.target;
    // Reading and clearing target before nulling the fields makes a second call throw instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayTv = null;
    target.mTimeVt = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
  }
}
