/*
 * Fills the thirteen view fields of a HomeTSignLeaveAdapter.ViewHolder from one inflated leave row
 * and releases them on unbind. The constructor looks up each id in the source view and casts it to
 * the declared widget type. Unbind drops its own holder reference first, then nulls every field so
 * the holder no longer points at the row's views.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeTSignLeaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTSignLeaveAdapter.ViewHolder target;

  @UiThread
  public HomeTSignLeaveAdapter$ViewHolder_ViewBinding(HomeTSignLeaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing from the row layout or its view has another
    // type, so every field is non-null after construction.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
    target.mLeaveTime = Utils.findRequiredViewAsType(source, R.id.id_leave_time, "field 'mLeaveTime'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mStartToEndTime = Utils.findRequiredViewAsType(source, R.id.id_starttoend_time, "field 'mStartToEndTime'", TextView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    // This id has no id_ prefix, unlike the others, so the row layout must define it exactly as
    // comment_lin.
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mReplyBtn = Utils.findRequiredViewAsType(source, R.id.id_reply_btn, "field 'mReplyBtn'", RelativeLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.id_state, "field 'mState'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDeleteBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTSignLeaveAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mTime = null;
    target.mLeaveTime = null;
    target.mRemarkTv = null;
    target.mStartToEndTime = null;
    target.mImgsLin = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mCommentLin = null;
    target.mReplyBtn = null;
    target.mState = null;
    target.mDeleteBtn = null;
  }
}
