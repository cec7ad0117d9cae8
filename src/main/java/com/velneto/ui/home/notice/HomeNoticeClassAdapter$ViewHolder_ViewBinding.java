/*
 * Connects a HomeNoticeClassAdapter.ViewHolder to the views of one inflated class row. The
 * constructor finds the row container, the name label and the selection image by id and assigns
 * them to the holder's fields. unbind later sets those fields and its own target reference to
 * null.
 */
package com.velneto.ui.home.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeNoticeClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNoticeClassAdapter.ViewHolder target;

  @UiThread
  public HomeNoticeClassAdapter$ViewHolder_ViewBinding(HomeNoticeClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the quoted field.
    target.mClassLin = Utils.findRequiredViewAsType(source, R.id.id_class_lin, "field 'mClassLin'", RelativeLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeClassAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassLin = null;
    target.mNameTv = null;
    target.mSelectBtn = null;
  }
}
