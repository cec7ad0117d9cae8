/*
 * Binds the four view fields of HomeOnlineAdapter.ViewHolder (the video surface, preview image,
 * frame and status text) from a source view, and nulls them on unbind; a second unbind throws
 * because the first clears the target reference.
 */
package com.velneto.ui.home.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeOnlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOnlineAdapter.ViewHolder target;

  @UiThread
  public HomeOnlineAdapter$ViewHolder_ViewBinding(HomeOnlineAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another class; note the
    // preview field is requested as an ImageView.
    target.mYsplayerSv = Utils.findRequiredViewAsType(source, R.id.id_ysplayer_sv, "field 'mYsplayerSv'", SurfaceView.class);
    target.mPreviewLin = Utils.findRequiredViewAsType(source, R.id.id_preview_lin, "field 'mPreviewLin'", ImageView.class);
    target.mPlay_fr = Utils.findRequiredViewAsType(source, R.id.id_play_fr, "field 'mPlay_fr'", FrameLayout.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYsplayerSv = null;
    target.mPreviewLin = null;
    target.mPlay_fr = null;
    target.mStateTv = null;
  }
}
