package com.velneto.ui.home.sign;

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

/**
 * Binds all fourteen row views by id. Each one is required, so a row layout missing an id, or
 * using another view type, fails when the holder is created.
 */
public class HomeSignLeaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSignLeaveAdapter.ViewHolder target;

  @UiThread
  public HomeSignLeaveAdapter$ViewHolder_ViewBinding(HomeSignLeaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
    target.mLeaveTime = Utils.findRequiredViewAsType(source, R.id.id_leave_time, "field 'mLeaveTime'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mStartToEndTime = Utils.findRequiredViewAsType(source, R.id.id_starttoend_time, "field 'mStartToEndTime'", TextView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    // id_reply_btn must be a RelativeLayout. It is stored in the field named mReplyLin.
    target.mReplyLin = Utils.findRequiredViewAsType(source, R.id.id_reply_btn, "field 'mReplyLin'", RelativeLayout.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.id_agree, "field 'mAgree'", LinearLayout.class);
    target.mRefuse = Utils.findRequiredViewAsType(source, R.id.id_refuse, "field 'mRefuse'", LinearLayout.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.id_state, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignLeaveAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mUserIcon = null;
    target.mUserName = null;
    target.mTime = null;
    target.mLeaveTime = null;
    target.mRemarkTv = null;
    target.mStartToEndTime = null;
    target.mImgsLin = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mReplyLin = null;
    target.mCommentLin = null;
    target.mAgree = null;
    target.mRefuse = null;
    target.mState = null;
  }
}
