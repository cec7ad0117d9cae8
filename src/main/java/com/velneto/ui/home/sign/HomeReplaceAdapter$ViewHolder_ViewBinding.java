/*
 * Looks up each view of a HomeReplaceAdapter.ViewHolder row by resource id and assigns it to the
 * holder's field, then clears all those fields again on unbind. The constructor runs on the UI
 * thread and must finish before the holder is used. unbind can succeed only once, because it nulls
 * target and a second call throws.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeReplaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeReplaceAdapter.ViewHolder target;

  @UiThread
  public HomeReplaceAdapter$ViewHolder_ViewBinding(HomeReplaceAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text only labels the error that findRequiredViewAsType throws when a view is
    // missing or has another type.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'mStateTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mTakePhoto = Utils.findRequiredViewAsType(source, R.id.id_comfire_lin, "field 'mTakePhoto'", LinearLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mStoptimeTv = Utils.findRequiredViewAsType(source, R.id.id_stoptime_tv, "field 'mStoptimeTv'", TextView.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
    // mView is fetched as a plain View, so no type cast is checked for it.
    target.mView = Utils.findRequiredView(source, R.id.id_view_1, "field 'mView'");
    target.mConfireTv = Utils.findRequiredViewAsType(source, R.id.id_comfire_content_tv, "field 'mConfireTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReplaceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means only the first unbind call gets this far.
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mTime = null;
    target.mStateTv = null;
    target.mRemarkTv = null;
    target.mTakePhoto = null;
    target.mNameTv = null;
    target.mStoptimeTv = null;
    target.mPicImg = null;
    target.mView = null;
    target.mConfireTv = null;
  }
}
