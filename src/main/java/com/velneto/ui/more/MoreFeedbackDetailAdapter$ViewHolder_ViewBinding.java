/*
 * Binds the name, time and content text views of a reply row into
 * MoreFeedbackDetailAdapter.ViewHolder, and clears them on unbind.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreFeedbackDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and a second unbind call then throws.
   */
  private MoreFeedbackDetailAdapter.ViewHolder target;

  @UiThread
  public MoreFeedbackDetailAdapter$ViewHolder_ViewBinding(MoreFeedbackDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views are nulled, so at most one unbind can succeed.
    MoreFeedbackDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
