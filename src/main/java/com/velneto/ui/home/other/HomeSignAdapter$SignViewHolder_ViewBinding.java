/*
 * Binds the seven views of a sign-in or sign-out entry into a SignViewHolder and clears them on
 * unbind. The adapter uses the same sub-item layout for both kinds, so one binding serves both.
 * ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.DashView;

public class HomeSignAdapter$SignViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a further unbind throws.
   */
  private HomeSignAdapter.SignViewHolder target;

  @UiThread
  public HomeSignAdapter$SignViewHolder_ViewBinding(HomeSignAdapter.SignViewHolder target,
      View source) {
    this.target = target;

    // id_catag_tv, id_state_tv and id_dashview are also bound by the leave binding, so both
    // sub-item layouts must declare them with these types.
    target.mCatagTv = Utils.findRequiredViewAsType(source, R.id.id_catag_tv, "field 'mCatagTv'", TextView.class);
    target.mStateLogo = Utils.findRequiredViewAsType(source, R.id.id_state_logo, "field 'mStateLogo'", ImageView.class);
    target.mInfo1 = Utils.findRequiredViewAsType(source, R.id.id_info_1, "field 'mInfo1'", TextView.class);
    target.mInfo2 = Utils.findRequiredViewAsType(source, R.id.id_info_2, "field 'mInfo2'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.id_dashview, "field 'mDashView'", DashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignAdapter.SignViewHolder target = this.target;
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
