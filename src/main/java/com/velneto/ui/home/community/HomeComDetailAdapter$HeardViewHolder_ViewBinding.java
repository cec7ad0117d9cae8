/*
 * Wires the fields of the adapter's header holder to views inside the inflated header layout, and
 * releases them again. The constructor finds each field's view by resource id within source and
 * casts it to the field's declared type, so the layout passed in must contain every one of these
 * ids. unbind() reverses that work field by field, and it can run only once per binding.
 * ButterKnife.bind in HeardViewHolder's constructor creates this object, and the adapter reads the
 * fields straight afterwards to fill the header.
 */
package com.velneto.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeComDetailAdapter$HeardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets this to null, which is how a second unbind() is detected.
   */
  private HomeComDetailAdapter.HeardViewHolder target;

  @UiThread
  public HomeComDetailAdapter$HeardViewHolder_ViewBinding(HomeComDetailAdapter.HeardViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException when source has no view with
    // the id, or when that view is not of the given class. The quoted field text names the field
    // in that message.
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mCommunitySign = Utils.findRequiredViewAsType(source, R.id.id_community_sign, "field 'mCommunitySign'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mHideTv = Utils.findRequiredViewAsType(source, R.id.id_hide_tv, "field 'mHideTv'", TextView.class);
    // Here the id does not follow the field name, so the header layout must contain
    // digCommentBody, and favortListTv on the next line.
    target.mParse_list_lin = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'mParse_list_lin'", LinearLayout.class);
    target.mPirse_list_tv = Utils.findRequiredViewAsType(source, R.id.favortListTv, "field 'mPirse_list_tv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    target.mBgMusicLin = Utils.findRequiredViewAsType(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'", LinearLayout.class);
    target.mBgMusicStatus = Utils.findRequiredViewAsType(source, R.id.id_bg_music_status, "field 'mBgMusicStatus'", ImageView.class);
    target.mBgMusicName = Utils.findRequiredViewAsType(source, R.id.id_bg_music_name, "field 'mBgMusicName'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mUpTv = Utils.findRequiredViewAsType(source, R.id.id_up_tv, "field 'mUpTv'", TextView.class);
    target.mUpLin = Utils.findRequiredViewAsType(source, R.id.id_up_lin, "field 'mUpLin'", LinearLayout.class);
    // The field is declared as a plain View, so no cast is done and a view of any type with this
    // id is accepted.
    target.mIspirse = Utils.findRequiredView(source, R.id.id_up_view, "field 'mIspirse'");
    target.mComment_num = Utils.findRequiredViewAsType(source, R.id.id_comment_tv, "field 'mComment_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeComDetailAdapter.HeardViewHolder target = this.target;
    // A null target means unbind() already ran. Because this.target is cleared before the fields
    // are nulled, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the view tree. Code that reads these
    // fields after unbind() gets null.
    target.mUserpicImg = null;
    target.mNameTv = null;
    target.mCommunitySign = null;
    target.mTimeTv = null;
    target.mHideTv = null;
    target.mParse_list_lin = null;
    target.mPirse_list_tv = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mBgMusicLin = null;
    target.mBgMusicStatus = null;
    target.mBgMusicName = null;
    target.mSeekbar = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mIspirse = null;
    target.mComment_num = null;
  }
}
