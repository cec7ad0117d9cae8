/*
 * Resolves the twenty-five views of one community list row and stores them in the matching fields
 * of a HomeCommunityNewAdapter.ViewHolder, then releases them again on unbind. All lookups happen
 * eagerly in the constructor. A row layout missing any of these ids, or using another view type
 * for one, therefore fails as soon as the holder is created, not when the adapter later touches
 * the field. The binding keeps the holder only until unbind, which may be called once.
 */
package com.velneto.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.CommentListView;

public class HomeCommunityNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind, and its null state is what
   * marks the binding as already released.
   */
  private HomeCommunityNewAdapter.ViewHolder target;

  @UiThread
  public HomeCommunityNewAdapter$ViewHolder_ViewBinding(HomeCommunityNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call searches the subtree of source for the id and casts the result to the given class.
    // The quoted description names the field in the IllegalStateException thrown when the view is
    // absent or of the wrong type.
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    target.mCommunityLogo = Utils.findRequiredViewAsType(source, R.id.community_logo, "field 'mCommunityLogo'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mCommunitySign = Utils.findRequiredViewAsType(source, R.id.id_community_sign, "field 'mCommunitySign'", ImageView.class);
    target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.id_more_btn, "field 'mMoreBtn'", LinearLayout.class);
    target.mHide = Utils.findRequiredViewAsType(source, R.id.id_hide, "field 'mHide'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.id_class_name, "field 'mClassName'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgImg'", ImageView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    target.mBgMusicLin = Utils.findRequiredViewAsType(source, R.id.id_bg_music_lin, "field 'mBgMusicLin'", LinearLayout.class);
    target.mBgMusicName = Utils.findRequiredViewAsType(source, R.id.id_bg_music_name, "field 'mBgMusicName'", TextView.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.id_comment_tv, "field 'mCommentTv'", TextView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.mUpTv = Utils.findRequiredViewAsType(source, R.id.id_up_tv, "field 'mUpTv'", TextView.class);
    target.mUpLin = Utils.findRequiredViewAsType(source, R.id.id_up_lin, "field 'mUpLin'", LinearLayout.class);
    // mUpView here and lin_dig below are declared as plain View, so the untyped lookup is enough
    // and no cast can fail.
    target.mUpView = Utils.findRequiredView(source, R.id.id_up_view, "field 'mUpView'");
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
    target.lin_dig = Utils.findRequiredView(source, R.id.lin_dig, "field 'lin_dig'");
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.favortListTv = Utils.findRequiredViewAsType(source, R.id.favortListTv, "field 'favortListTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommunityNewAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a repeated call fail fast here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views, so a holder that
    // outlives its row keeps none of them alive.
    target.mUserpicImg = null;
    target.mCommunityLogo = null;
    target.mNameTv = null;
    target.mCommunitySign = null;
    target.mMoreBtn = null;
    target.mHide = null;
    target.mTimeTv = null;
    target.mClassName = null;
    target.mContentTv = null;
    target.mOneimgImg = null;
    target.mImgsRecy = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mBgMusicLin = null;
    target.mBgMusicName = null;
    target.mCommentTv = null;
    target.mCommentLin = null;
    target.mUpTv = null;
    target.mUpLin = null;
    target.mUpView = null;
    target.digCommentBody = null;
    target.lin_dig = null;
    target.commentList = null;
    target.favortListTv = null;
  }
}
