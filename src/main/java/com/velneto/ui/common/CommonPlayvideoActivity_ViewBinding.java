/*
 * Binds the five views of the video playback screen, the header layouts, title, VideoView and
 * progress bar, to the activity's fields by view id, and unbind sets each field back to null.
 */
package com.velneto.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class CommonPlayvideoActivity_ViewBinding implements Unbinder {
  private CommonPlayvideoActivity target;

  @UiThread
  public CommonPlayvideoActivity_ViewBinding(CommonPlayvideoActivity target) {
    // Looks the views up from the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPlayvideoActivity_ViewBinding(CommonPlayvideoActivity target, View source) {
    this.target = target;

    target.mLeftLay = Utils.findRequiredViewAsType(source, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mPlayvideoView = Utils.findRequiredViewAsType(source, R.id.id_playvideo_lin, "field 'mPlayvideoView'", VideoView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.id_progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPlayvideoActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mPlayvideoView = null;
    target.mProgressbar = null;
  }
}
