/*
 * Binds the time and content TextViews of a RemmarkViewHolder and nulls them on unbind. Both
 * id_time_tv and id_content_tv must exist in the remark sub-item layout, or construction fails.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignRecondAdapter$RemmarkViewHolder_ViewBinding implements Unbinder {
  private HomeSignRecondAdapter.RemmarkViewHolder target;

  @UiThread
  public HomeSignRecondAdapter$RemmarkViewHolder_ViewBinding(HomeSignRecondAdapter.RemmarkViewHolder target,
      View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRecondAdapter.RemmarkViewHolder target = this.target;
    // The first unbind clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
