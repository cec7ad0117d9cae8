/*
 * Binds the fourteen views of a LeaveViewHolder from the leave sub-item layout: its texts, the
 * image area, the comment container, the reply control and the approval-state row. unbind nulls
 * them all and can run only once. Each lookup throws IllegalStateException naming the field if its
 * id is missing or the view has another class.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.DashView;

public class HomeSignRecondAdapter$LeaveViewHolder_ViewBinding implements Unbinder {
  private HomeSignRecondAdapter.LeaveViewHolder target;

  @UiThread
  public HomeSignRecondAdapter$LeaveViewHolder_ViewBinding(HomeSignRecondAdapter.LeaveViewHolder target,
      View source) {
    this.target = target;

    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mStartToEndTime = Utils.findRequiredViewAsType(source, R.id.id_starttoend_time, "field 'mStartToEndTime'", TextView.class);
    target.mLeaveTime = Utils.findRequiredViewAsType(source, R.id.id_leave_time, "field 'mLeaveTime'", TextView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    // The image strip is a support RecyclerView; the adapter attaches an AlbumImgsAdapter to it
    // only when an entry has more than one picture.
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    // Bound by R.id.comment_lin rather than an id_ name, so the layout must keep that exact id for
    // the comment container.
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.comment_lin, "field 'mCommentLin'", LinearLayout.class);
    // The reply control is looked up as a LinearLayout, so the element with id_reply_btn must be
    // one or a subclass; the adapter only attaches a click listener to it.
    target.mReplyBtn = Utils.findRequiredViewAsType(source, R.id.id_reply_btn, "field 'mReplyBtn'", LinearLayout.class);
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.id_dashview, "field 'mDashView'", DashView.class);
    target.mStateLin = Utils.findRequiredViewAsType(source, R.id.id_state_lin, "field 'mStateLin'", LinearLayout.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.id_state_img, "field 'mStateImg'", ImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.id_state, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRecondAdapter.LeaveViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mStartToEndTime = null;
    target.mLeaveTime = null;
    target.mImgsLin = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mCommentLin = null;
    target.mReplyBtn = null;
    target.mDashView = null;
    target.mStateLin = null;
    target.mStateImg = null;
    target.mState = null;
  }
}
