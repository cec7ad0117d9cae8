/*
 * Fills the twelve view fields of a HeardViewHolder from the header layout when ButterKnife.bind
 * runs on it, and clears them again on unbind. The constructor must receive the inflated header
 * root, because each lookup searches only that view tree by id. unbind can run only once, because
 * it drops its target before nulling the fields.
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

public class HomeSignRecondAdapter$HeardViewHolder_ViewBinding implements Unbinder {
  private HomeSignRecondAdapter.HeardViewHolder target;

  @UiThread
  public HomeSignRecondAdapter$HeardViewHolder_ViewBinding(HomeSignRecondAdapter.HeardViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view is not of the requested class, so a layout mismatch fails here
    // rather than at first use.
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.id_rank_tv, "field 'mRankTv'", TextView.class);
    // mBindingBtn is looked up as an ImageView, so the element with id_binding_btn must be an
    // ImageView or a subclass.
    target.mBindingBtn = Utils.findRequiredViewAsType(source, R.id.id_binding_btn, "field 'mBindingBtn'", ImageView.class);
    target.mSignTimes = Utils.findRequiredViewAsType(source, R.id.id_sign_times, "field 'mSignTimes'", TextView.class);
    target.mSignOutTimes = Utils.findRequiredViewAsType(source, R.id.id_signout_times, "field 'mSignOutTimes'", TextView.class);
    target.mLateTimes = Utils.findRequiredViewAsType(source, R.id.id_late_times, "field 'mLateTimes'", TextView.class);
    target.mLeaveEarlyTimes = Utils.findRequiredViewAsType(source, R.id.id_leave_early_times, "field 'mLeaveEarlyTimes'", TextView.class);
    target.mNosignTimes = Utils.findRequiredViewAsType(source, R.id.id_nosign_times, "field 'mNosignTimes'", TextView.class);
    target.mLeaveTimes = Utils.findRequiredViewAsType(source, R.id.id_leave_times, "field 'mLeaveTimes'", TextView.class);
    target.mSteadTimes = Utils.findRequiredViewAsType(source, R.id.id_stead_times, "field 'mSteadTimes'", TextView.class);
    target.mRuleLin = Utils.findRequiredViewAsType(source, R.id.id_rule, "field 'mRuleLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRecondAdapter.HeardViewHolder target = this.target;
    // Nulling target before the fields makes any later call throw, so each binder is unbound at
    // most once.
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
    target.mSteadTimes = null;
    target.mRuleLin = null;
  }
}
