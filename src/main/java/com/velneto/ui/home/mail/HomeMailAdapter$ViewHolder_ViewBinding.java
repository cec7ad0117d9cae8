/*
 * Binds a mail list row's views into a HomeMailAdapter.ViewHolder and later clears them. The
 * constructor looks up each required view in the row by id and stores it, cast to its declared
 * type, in the matching holder field. unbind drops the holder reference first and then nulls every
 * one of those fields, so the row's views are no longer held through the holder.
 */
package com.velneto.ui.home.mail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.CommentListView;

public class HomeMailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMailAdapter.ViewHolder target;

  @UiThread
  public HomeMailAdapter$ViewHolder_ViewBinding(HomeMailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // class, so a changed id or view type in the row layout must also change here and in
    // ViewHolder's @BindView annotations.
    target.mAnonymous = Utils.findRequiredViewAsType(source, R.id.id_anonymous, "field 'mAnonymous'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mDelBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDelBtn'", ImageView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.id_comment, "field 'mComment'", LinearLayout.class);
    target.mCommentlistLin = Utils.findRequiredViewAsType(source, R.id.id_commentlist_lin, "field 'mCommentlistLin'", LinearLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMailAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnonymous = null;
    target.mContentTv = null;
    target.mTimeTv = null;
    target.mDelBtn = null;
    target.mComment = null;
    target.mCommentlistLin = null;
    target.commentList = null;
  }
}
