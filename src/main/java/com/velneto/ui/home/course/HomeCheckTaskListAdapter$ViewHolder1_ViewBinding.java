/*
 * Copies the views of the task header row out of a given root view into a ViewHolder1's ten
 * fields, and clears those fields again on unbind. The constructor fills the fields and unbind
 * empties them, and unbind works only once per binding object.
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

public class HomeCheckTaskListAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private HomeCheckTaskListAdapter.ViewHolder1 target;

  @UiThread
  public HomeCheckTaskListAdapter$ViewHolder1_ViewBinding(HomeCheckTaskListAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the layout or the view has another class. All ten ids must therefore exist in the inflated
    // header layout with these types.
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mWorkTitle = Utils.findRequiredViewAsType(source, R.id.id_work_title, "field 'mWorkTitle'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mImgLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgLin'", LinearLayout.class);
    target.mOneImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mFinishCountTv = Utils.findRequiredViewAsType(source, R.id.id_finsh_num, "field 'mFinishCountTv'", TextView.class);
    target.mUnfinishCountTv = Utils.findRequiredViewAsType(source, R.id.id_no_finsh_num, "field 'mUnfinishCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCheckTaskListAdapter.ViewHolder1 target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field back to null means the holder no longer refers to the views it was bound
    // to.
    target.mUserImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mWorkTitle = null;
    target.mContentTv = null;
    target.mImgLin = null;
    target.mOneImg = null;
    target.mImgsRecy = null;
    target.mFinishCountTv = null;
    target.mUnfinishCountTv = null;
  }
}
