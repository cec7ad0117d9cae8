/*
 * Binds each view field of HomeOnlineAdapter.ViewHolderList to its child view of a list row by
 * resource id, and clears those fields again on unbind. The constructor must run before unbind,
 * and unbind works once per instance, because the first call nulls the stored target and a second
 * call then throws.
 */
package com.velneto.ui.home.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeOnlineAdapter$ViewHolderList_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  private HomeOnlineAdapter.ViewHolderList target;

  @UiThread
  public HomeOnlineAdapter$ViewHolderList_ViewBinding(HomeOnlineAdapter.ViewHolderList target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the requested class;
    // the quoted field name only appears in that error message.
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.id_className_tv, "field 'mClassNameTv'", TextView.class);
    target.mCameraNameTv = Utils.findRequiredViewAsType(source, R.id.id_cameraName_tv, "field 'mCameraNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.id_state_img, "field 'mStateImg'", ImageView.class);
    target.mItemLin = Utils.findRequiredViewAsType(source, R.id.id_item_lin, "field 'mItemLin'", LinearLayout.class);
    target.mPlaying_lin = Utils.findRequiredViewAsType(source, R.id.id_playing_lin, "field 'mPlaying_lin'", LinearLayout.class);
    target.mDescBtn = Utils.findRequiredViewAsType(source, R.id.id_desc_btn, "field 'mDescBtn'", LinearLayout.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.id_desc_tv, "field 'mDescTv'", TextView.class);
    target.mClickMore = Utils.findRequiredViewAsType(source, R.id.id_click_more, "field 'mClickMore'", TextView.class);
    target.mDetailLin = Utils.findRequiredViewAsType(source, R.id.id_detail_lin, "field 'mDetailLin'", LinearLayout.class);
    target.mClickMoreIv = Utils.findRequiredViewAsType(source, R.id.id_click_more_iv, "field 'mClickMoreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared before the fields are nulled, so the guard below
    // catches any second call.
    HomeOnlineAdapter.ViewHolderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassNameTv = null;
    target.mCameraNameTv = null;
    target.mTimeTv = null;
    target.mStateTv = null;
    target.mStateImg = null;
    target.mItemLin = null;
    target.mPlaying_lin = null;
    target.mDescBtn = null;
    target.mDescTv = null;
    target.mClickMore = null;
    target.mDetailLin = null;
    target.mClickMoreIv = null;
  }
}
