/*
 * Looks up the fifteen views of one leave entry, assigns them to a LeaveViewHolder, and releases
 * them on unbind. The adapter inflates the leave sub-item layout and builds the holder, whose
 * constructor calls ButterKnife.bind and so runs this constructor against that view. Every id here
 * must exist in that layout with a compatible type, because the first missing view aborts
 * construction with an exception.
 */
package com.velneto.ui.home.other;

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

public class HomeSignAdapter$LeaveViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a repeated call.
   */
  private HomeSignAdapter.LeaveViewHolder target;

  @UiThread
  public HomeSignAdapter$LeaveViewHolder_ViewBinding(HomeSignAdapter.LeaveViewHolder target,
      View source) {
    this.target = target;

    target.mCatagTv = Utils.findRequiredViewAsType(source, R.id.id_catag_tv, "field 'mCatagTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mStartToEndTime = Utils.findRequiredViewAsType(source, R.id.id_starttoend_time, "field 'mStartToEndTime'", TextView.class);
    target.mLeaveTime = Utils.findRequiredViewAsType(source, R.id.id_leave_time, "field 'mLeaveTime'", TextView.class);
    // DashView is the app's own widget class, so the layout must declare it, or a subclass, at
    // id_dashview or the type check fails.
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.id_dashview, "field 'mDashView'", DashView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mReplyBtn = Utils.findRequiredViewAsType(source, R.id.id_reply_btn, "field 'mReplyBtn'", LinearLayout.class);
    // Unlike the other ids this one has no id_ prefix, so the layout must use comment_lin exactly.
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mStateLin = Utils.findRequiredViewAsType(source, R.id.id_state_lin, "field 'mStateLin'", LinearLayout.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.id_state_img, "field 'mStateImg'", ImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.id_state, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignAdapter.LeaveViewHolder target = this.target;
    // Throws on a second unbind rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the inflated views.
    target.mCatagTv = null;
    target.mStateTv = null;
    target.mTimeTv = null;
    target.mRemarkTv = null;
    target.mStartToEndTime = null;
    target.mLeaveTime = null;
    target.mDashView = null;
    target.mImgsLin = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mReplyBtn = null;
    target.mCommentLin = null;
    target.mStateLin = null;
    target.mStateImg = null;
    target.mState = null;
  }
}
