/*
 * Binds the seventeen views of one row of the clocking-in info list into the fields of
 * HomeClockingInInfoAdapter.ViewHolder, looking each one up by id under the row's root view. There
 * are no click bindings here, because the adapter sets its listeners itself in getView. unbind
 * nulls every field and may be called only once.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.CirclePercentView;
import com.velneto.ui.widget.SquareTypeOneViewGroup;

public class HomeClockingInInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks the bindings as cleared.
   */
  private HomeClockingInInfoAdapter.ViewHolder target;

  @UiThread
  public HomeClockingInInfoAdapter$ViewHolder_ViewBinding(HomeClockingInInfoAdapter.ViewHolder target,
      View source) {
    // Every lookup below is required, so a row layout lacking any of these ids fails here at bind
    // time rather than later with a null field.
    this.target = target;

    target.mStatisticsLin = Utils.findRequiredViewAsType(source, R.id.id_statistics_lin, "field 'mStatisticsLin'", LinearLayout.class);
    target.mSignNum = Utils.findRequiredViewAsType(source, R.id.id_sign_num, "field 'mSignNum'", TextView.class);
    target.mNoSignNum = Utils.findRequiredViewAsType(source, R.id.id_nosign_num, "field 'mNoSignNum'", TextView.class);
    // The view under id_sector must be a CirclePercentView and the one under myviewgroup a
    // SquareTypeOneViewGroup; otherwise the cast throws an exception that names the field.
    target.mCirclePercentView = Utils.findRequiredViewAsType(source, R.id.id_sector, "field 'mCirclePercentView'", CirclePercentView.class);
    target.mClassNum = Utils.findRequiredViewAsType(source, R.id.id_class_num, "field 'mClassNum'", TextView.class);
    target.mSignInNum = Utils.findRequiredViewAsType(source, R.id.id_sign_in_num, "field 'mSignInNum'", TextView.class);
    target.mNoSignInNum = Utils.findRequiredViewAsType(source, R.id.id_no_sign_in_num, "field 'mNoSignInNum'", TextView.class);
    target.mSignOutNum = Utils.findRequiredViewAsType(source, R.id.id_sign_out_num, "field 'mSignOutNum'", TextView.class);
    target.mRetroactiveLin = Utils.findRequiredViewAsType(source, R.id.id_retroactive_lin, "field 'mRetroactiveLin'", LinearLayout.class);
    target.goodsDetailPopViewGroup = Utils.findRequiredViewAsType(source, R.id.myviewgroup, "field 'goodsDetailPopViewGroup'", SquareTypeOneViewGroup.class);
    target.mSignInLin = Utils.findRequiredViewAsType(source, R.id.id_sign_in_lin, "field 'mSignInLin'", RelativeLayout.class);
    target.mSignOutLin = Utils.findRequiredViewAsType(source, R.id.id_sign_out_lin, "field 'mSignOutLin'", RelativeLayout.class);
    target.mSignInText = Utils.findRequiredViewAsType(source, R.id.id_sign_in_text, "field 'mSignInText'", TextView.class);
    target.mSignOutText = Utils.findRequiredViewAsType(source, R.id.id_sign_out_text, "field 'mSignOutText'", TextView.class);
    // The two indicator views are kept as plain View because the adapter only changes their
    // visibility.
    target.mSignInView = Utils.findRequiredView(source, R.id.id_sign_in_view, "field 'mSignInView'");
    target.mSignOutView = Utils.findRequiredView(source, R.id.id_sign_out_view, "field 'mSignOutView'");
    target.mAddSignBtn = Utils.findRequiredViewAsType(source, R.id.id_add_sign_btn, "field 'mAddSignBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClockingInInfoAdapter.ViewHolder target = this.target;
    // Guard against clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's references to the row's views.
    target.mStatisticsLin = null;
    target.mSignNum = null;
    target.mNoSignNum = null;
    target.mCirclePercentView = null;
    target.mClassNum = null;
    target.mSignInNum = null;
    target.mNoSignInNum = null;
    target.mSignOutNum = null;
    target.mRetroactiveLin = null;
    target.goodsDetailPopViewGroup = null;
    target.mSignInLin = null;
    target.mSignOutLin = null;
    target.mSignInText = null;
    target.mSignOutText = null;
    target.mSignInView = null;
    target.mSignOutView = null;
    target.mAddSignBtn = null;
  }
}
