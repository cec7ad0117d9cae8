/*
 * Looks up each view that a task-row ViewHolder needs inside one row layout and stores it in the
 * holder's fields, and clears them again on unbind. The constructor fills all thirteen fields from
 * the source view, and unbind nulls the same thirteen. Unbind works only once per binding, because
 * it drops its own reference to the holder before clearing, so a repeat call finds nothing and
 * fails.
 */
package com.velneto.ui.home.course;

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

public class HomeTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets this to null, which is how a second unbind is detected.
   */
  private HomeTaskListAdapter.ViewHolder target;

  @UiThread
  public HomeTaskListAdapter$ViewHolder_ViewBinding(HomeTaskListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and puts
    // the quoted field description in the error, so the row layout must contain every id below
    // with a matching view class.
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserImg'", ImageView.class);
    target.mUserState = Utils.findRequiredViewAsType(source, R.id.id_user_state, "field 'mUserState'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDeleteBtn'", ImageView.class);
    target.mWorkTitle = Utils.findRequiredViewAsType(source, R.id.id_work_title, "field 'mWorkTitle'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mImgLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgLin'", LinearLayout.class);
    target.mOneImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.id_class_name, "field 'mClassName'", TextView.class);
    target.mHandNum = Utils.findRequiredViewAsType(source, R.id.id_hand_num, "field 'mHandNum'", TextView.class);
    target.mReviewNum = Utils.findRequiredViewAsType(source, R.id.id_review_num, "field 'mReviewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaskListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding stops here with an exception instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.mUserImg = null;
    target.mUserState = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mDeleteBtn = null;
    target.mWorkTitle = null;
    target.mContentTv = null;
    target.mImgLin = null;
    target.mOneImg = null;
    target.mImgsRecy = null;
    target.mClassName = null;
    target.mHandNum = null;
    target.mReviewNum = null;
  }
}
