/*
 * Binds the four views of one comment row (avatar, name, time and text) to a ViewHolder and later
 * clears them. Construction fills every field, and unbind clears them once, throwing if it is
 * called again.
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

public class HomeNoticeDetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNoticeDetailCommentAdapter.ViewHolder target;

  /**
   * Must run on the UI thread; each lookup throws if the comment row layout lacks the id or the
   * view has another type.
   */
  @UiThread
  public HomeNoticeDetailCommentAdapter$ViewHolder_ViewBinding(HomeNoticeDetailCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mAddName = Utils.findRequiredViewAsType(source, R.id.id_add_name, "field 'mAddName'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.id_comment_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeDetailCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mAddName = null;
    target.mTimeTv = null;
    target.mContent = null;
  }
}
