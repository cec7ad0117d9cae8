/*
 * Binds the adapter's row holder to its views. The constructor looks up the icon and name views in
 * the inflated row and stores them on the holder. unbind clears those fields again.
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

public class HomeNoticeDetailHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNoticeDetailHorizontalAdapter.ViewHolder target;

  @UiThread
  public HomeNoticeDetailHorizontalAdapter$ViewHolder_ViewBinding(
      HomeNoticeDetailHorizontalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNoReadUserIcon = Utils.findRequiredViewAsType(source, R.id.id_no_read_user_icon, "field 'mNoReadUserIcon'", ImageView.class);
    target.mNoReadUserName = Utils.findRequiredViewAsType(source, R.id.id_no_read_user_name, "field 'mNoReadUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeDetailHorizontalAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding, because the target is nulled right after this check
    // and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoReadUserIcon = null;
    target.mNoReadUserName = null;
  }
}
