/*
 * Fills a card row's ViewHolder with the four views from the row layout, failing if any id is
 * missing or has another type. unbind nulls those fields, and a second call throws.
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

public class HomeSignCardBandingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignCardBandingAdapter.ViewHolder target;

  @UiThread
  public HomeSignCardBandingAdapter$ViewHolder_ViewBinding(HomeSignCardBandingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup runs once per holder, and the adapter makes a new holder for every row it draws.
    target.mCardImg = Utils.findRequiredViewAsType(source, R.id.id_card_img, "field 'mCardImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'mName'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.id_card_no, "field 'mCardNo'", TextView.class);
    target.mDelBanding = Utils.findRequiredViewAsType(source, R.id.id_del_banding, "field 'mDelBanding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignCardBandingAdapter.ViewHolder target = this.target;
    // target becomes null after the first unbind, so calling it twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardImg = null;
    target.mName = null;
    target.mCardNo = null;
    target.mDelBanding = null;
  }
}
