/*
 * Finds each view of the sign list's header row and stores it in the matching field of a
 * HeardViewHolder, then clears those fields when unbound. The constructor is reached through
 * ButterKnife.bind in the holder's constructor. unbind reverses it and can run only once per
 * binding object. The header layout must hold every listed id with the listed widget type, or
 * binding fails at once.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignAdapter$HeardViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same holder. unbind sets it to null, which marks the binding as
   * spent.
   */
  private HomeSignAdapter.HeardViewHolder target;

  @UiThread
  public HomeSignAdapter$HeardViewHolder_ViewBinding(HomeSignAdapter.HeardViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the result. A missing view or
    // a wrong type throws IllegalStateException, whose message uses the quoted field description.
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.id_rank_tv, "field 'mRankTv'", TextView.class);
    target.mBindingBtn = Utils.findRequiredViewAsType(source, R.id.id_binding_btn, "field 'mBindingBtn'", ImageView.class);
    target.mSignTimes = Utils.findRequiredViewAsType(source, R.id.id_sign_times, "field 'mSignTimes'", TextView.class);
    target.mSignOutTimes = Utils.findRequiredViewAsType(source, R.id.id_signout_times, "field 'mSignOutTimes'", TextView.class);
    target.mLateTimes = Utils.findRequiredViewAsType(source, R.id.id_late_times, "field 'mLateTimes'", TextView.class);
    target.mLeaveEarlyTimes = Utils.findRequiredViewAsType(source, R.id.id_leave_early_times, "field 'mLeaveEarlyTimes'", TextView.class);
    target.mNosignTimes = Utils.findRequiredViewAsType(source, R.id.id_nosign_times, "field 'mNosignTimes'", TextView.class);
    target.mLeaveTimes = Utils.findRequiredViewAsType(source, R.id.id_leave_times, "field 'mLeaveTimes'", TextView.class);
    target.mRuleLin = Utils.findRequiredViewAsType(source, R.id.id_rule_lin, "field 'mRuleLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignAdapter.HeardViewHolder target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mRankTv = null;
    target.mBindingBtn = null;
    target.mSignTimes = null;
    target.mSignOutTimes = null;
    target.mLateTimes = null;
    target.mLeaveEarlyTimes = null;
    target.mNosignTimes = null;
    target.mLeaveTimes = null;
    target.mRuleLin = null;
  }
}
