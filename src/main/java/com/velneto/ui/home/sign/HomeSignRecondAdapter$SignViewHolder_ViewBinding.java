/*
 * Binds the seven views of a SignViewHolder, which serves both sign-in and sign-out entries
 * because the adapter inflates the same layout for both, and nulls those views on unbind.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.DashView;

public class HomeSignRecondAdapter$SignViewHolder_ViewBinding implements Unbinder {
  private HomeSignRecondAdapter.SignViewHolder target;

  @UiThread
  public HomeSignRecondAdapter$SignViewHolder_ViewBinding(HomeSignRecondAdapter.SignViewHolder target,
      View source) {
    this.target = target;

    target.mCatagTv = Utils.findRequiredViewAsType(source, R.id.id_catag_tv, "field 'mCatagTv'", TextView.class);
    target.mStateLogo = Utils.findRequiredViewAsType(source, R.id.id_state_logo, "field 'mStateLogo'", ImageView.class);
    // mInfo1 and mInfo2 are both required even though the adapter hides one of them for each
    // entry, so a missing id fails here and not when that view is hidden.
    target.mInfo1 = Utils.findRequiredViewAsType(source, R.id.id_info_1, "field 'mInfo1'", TextView.class);
    target.mInfo2 = Utils.findRequiredViewAsType(source, R.id.id_info_2, "field 'mInfo2'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.id_dashview, "field 'mDashView'", DashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRecondAdapter.SignViewHolder target = this.target;
    // unbind can run only once per binder; a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatagTv = null;
    target.mStateLogo = null;
    target.mInfo1 = null;
    target.mInfo2 = null;
    target.mStateTv = null;
    target.mPicImg = null;
    target.mDashView = null;
  }
}
