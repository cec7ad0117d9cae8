/*
 * Fills the five view fields of a HomeSignLogAdapter row holder from a row view, and each lookup
 * fails if its id is missing or has the wrong type. unbind sets those fields back to null, and
 * calling it twice throws.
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

public class HomeSignLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignLogAdapter.ViewHolder target;

  @UiThread
  public HomeSignLogAdapter$ViewHolder_ViewBinding(HomeSignLogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.id_info, "field 'mInfo'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mTime = null;
    target.mInfo = null;
    target.mPicImg = null;
  }
}
