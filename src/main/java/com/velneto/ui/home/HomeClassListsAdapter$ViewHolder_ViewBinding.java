/*
 * Binds a HomeClassListsAdapter.ViewHolder's mClassTv field to the item_class_tv view when
 * constructed, failing if that view is absent or not a TextView, and clears the field again in
 * unbind.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeClassListsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeClassListsAdapter.ViewHolder target;

  @UiThread
  public HomeClassListsAdapter$ViewHolder_ViewBinding(HomeClassListsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.item_class_tv, "field 'mClassTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassListsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassTv = null;
  }
}
