/*
 * Connects the eight fields of HomeRemindAdapter.ViewHolder to views inside one inflated list row
 * and clears them again on unbind. ButterKnife.bind(this, view) in the holder's constructor leads
 * here, and each lookup fails if its id is missing from the row layout.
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

public class HomeRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRemindAdapter.ViewHolder target;

  @UiThread
  public HomeRemindAdapter$ViewHolder_ViewBinding(HomeRemindAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.id_user_name_tv, "field 'mUserNameTv'", TextView.class);
    // mStateTv is looked up as an ImageView, matching the holder's declared type.
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", ImageView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.id_class_name_tv, "field 'mClassNameTv'", TextView.class);
    target.mRemindLin = Utils.findRequiredViewAsType(source, R.id.id_remind_lin, "field 'mRemindLin'", LinearLayout.class);
    // mTimeView is bound as a plain View because only its background is changed.
    target.mTimeView = Utils.findRequiredView(source, R.id.id_time_view, "field 'mTimeView'");
    target.mRemindRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mRemindRemarkTv'", TextView.class);
    target.mRemindTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mRemindTimeTv'", TextView.class);
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserpicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRemindAdapter.ViewHolder target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTv = null;
    target.mStateTv = null;
    target.mClassNameTv = null;
    target.mRemindLin = null;
    target.mTimeView = null;
    target.mRemindRemarkTv = null;
    target.mRemindTimeTv = null;
    target.mUserpicImg = null;
  }
}
