/*
 * Binds the four views of a day row into a ViewHolder: avatar, name, date and the container that
 * receives that day's entries. It clears them again on unbind.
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

public class HomeSignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignAdapter.ViewHolder target;

  @UiThread
  public HomeSignAdapter$ViewHolder_ViewBinding(HomeSignAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    // mSubLin must be a LinearLayout, because the adapter empties it and adds one child per sign
    // entry.
    target.mSubLin = Utils.findRequiredViewAsType(source, R.id.id_sub_lin, "field 'mSubLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mTimeTv = null;
    target.mSubLin = null;
  }
}
