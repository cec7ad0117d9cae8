/*
 * Connects a HomeNoticeConfirmHorizontalAdapter.ViewHolder to one inflated user item. It finds the
 * avatar image and the name label by id and assigns them to the holder, and unbind nulls both
 * fields and the target reference.
 */
package com.velneto.ui.home.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeNoticeConfirmHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNoticeConfirmHorizontalAdapter.ViewHolder target;

  @UiThread
  public HomeNoticeConfirmHorizontalAdapter$ViewHolder_ViewBinding(HomeNoticeConfirmHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNoReadUserIcon = Utils.findRequiredViewAsType(source, R.id.id_no_read_user_icon, "field 'mNoReadUserIcon'", ImageView.class);
    target.mNoReadUserName = Utils.findRequiredViewAsType(source, R.id.id_no_read_user_name, "field 'mNoReadUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeConfirmHorizontalAdapter.ViewHolder target = this.target;
    // Clearing target right after this check makes any later unbind call fail here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoReadUserIcon = null;
    target.mNoReadUserName = null;
  }
}
