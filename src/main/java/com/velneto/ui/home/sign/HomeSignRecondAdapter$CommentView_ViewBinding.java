/*
 * Binds the single TextView of a CommentView: ButterKnife.bind on the holder creates this binder,
 * which looks up id_content_tv in the inflated comment row and stores it in mContentTv. unbind
 * nulls that field and forgets the target, so it can run only once.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignRecondAdapter$CommentView_ViewBinding implements Unbinder {
  private HomeSignRecondAdapter.CommentView target;

  @UiThread
  public HomeSignRecondAdapter$CommentView_ViewBinding(HomeSignRecondAdapter.CommentView target,
      View source) {
    this.target = target;

    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRecondAdapter.CommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
  }
}
