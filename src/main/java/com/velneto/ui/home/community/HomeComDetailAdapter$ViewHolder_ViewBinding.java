/*
 * Binds the four views of one comment row into the adapter's ViewHolder and clears them again on
 * unbind(). Each lookup by id throws if the row layout lacks the view or if the view has another
 * type.
 */
package com.velneto.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeComDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeComDetailAdapter.ViewHolder target;

  @UiThread
  public HomeComDetailAdapter$ViewHolder_ViewBinding(HomeComDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeComDetailAdapter.ViewHolder target = this.target;
    // unbind() works only once. It clears target first, so a repeat call throws here rather than
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mPicImg = null;
  }
}
