package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

/**
 * Fills CommentView's content field. The comment item layout must hold a TextView with
 * id_content_tv, or binding throws.
 */
public class HomeSignLeaveAdapter$CommentView_ViewBinding implements Unbinder {
  private HomeSignLeaveAdapter.CommentView target;

  @UiThread
  public HomeSignLeaveAdapter$CommentView_ViewBinding(HomeSignLeaveAdapter.CommentView target,
      View source) {
    this.target = target;

    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignLeaveAdapter.CommentView target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
  }
}
