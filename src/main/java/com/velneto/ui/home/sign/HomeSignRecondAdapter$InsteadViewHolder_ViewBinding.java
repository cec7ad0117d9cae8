/*
 * Connects the nine views of an InsteadViewHolder, including the custom DashView, to their ids in
 * the sub-item layout, and releases them on unbind. The adapter reads these fields right after
 * building the holder, so every id must exist in the inflated layout or construction fails with
 * IllegalStateException.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.DashView;

public class HomeSignRecondAdapter$InsteadViewHolder_ViewBinding implements Unbinder {
  private HomeSignRecondAdapter.InsteadViewHolder target;

  @UiThread
  public HomeSignRecondAdapter$InsteadViewHolder_ViewBinding(HomeSignRecondAdapter.InsteadViewHolder target,
      View source) {
    this.target = target;

    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mStoptimeTv = Utils.findRequiredViewAsType(source, R.id.id_stoptime_tv, "field 'mStoptimeTv'", TextView.class);
    target.mComfireTv = Utils.findRequiredViewAsType(source, R.id.id_comfire_tv, "field 'mComfireTv'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mComfireLin = Utils.findRequiredViewAsType(source, R.id.id_comfire_lin, "field 'mComfireLin'", LinearLayout.class);
    // The lookup only checks that the view found under id_dashview is a DashView instance; its
    // drawing is handled in that widget class.
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.id_dashview, "field 'mDashView'", DashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRecondAdapter.InsteadViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mNameTv = null;
    target.mStoptimeTv = null;
    target.mComfireTv = null;
    target.mPicImg = null;
    target.mComfireLin = null;
    target.mDashView = null;
  }
}
