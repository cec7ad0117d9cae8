/*
 * Binds the comment text view of a HomeTSignLeaveAdapter.CommentView holder from an inflated
 * comment row and nulls it on unbind.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeTSignLeaveAdapter$CommentView_ViewBinding implements Unbinder {
  private HomeTSignLeaveAdapter.CommentView target;

  @UiThread
  public HomeTSignLeaveAdapter$CommentView_ViewBinding(HomeTSignLeaveAdapter.CommentView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks id_content_tv or that view is not a
    // TextView, so a mismatched layout fails here at bind time.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTSignLeaveAdapter.CommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
  }
}
