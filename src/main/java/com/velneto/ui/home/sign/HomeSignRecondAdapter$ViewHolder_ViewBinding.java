/*
 * Binds the four views of a day row's ViewHolder: icon, name, date text and the LinearLayout that
 * receives sub-items. unbind releases them. mSubLin must really be a LinearLayout, because the
 * adapter clears it and adds one child per record.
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

public class HomeSignRecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignRecondAdapter.ViewHolder target;

  @UiThread
  public HomeSignRecondAdapter$ViewHolder_ViewBinding(HomeSignRecondAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mSubLin = Utils.findRequiredViewAsType(source, R.id.id_sub_lin, "field 'mSubLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRecondAdapter.ViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mTimeTv = null;
    target.mSubLin = null;
  }
}
