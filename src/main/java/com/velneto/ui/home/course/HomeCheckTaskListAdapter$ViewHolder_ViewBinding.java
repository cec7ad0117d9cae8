/*
 * Copies the twenty-one views of one hand-in row (avatar, name, time, state label, content, score,
 * teacher comment, image, video, audio and comment areas) from a root view into a ViewHolder's
 * fields, and nulls them again on unbind. Seven ids (id_userpic_img, id_name_tv, id_time_tv,
 * id_content_tv, id_oneimg_img, id_imgs_recy, id_imgs_lin) are also looked up by the header-row
 * binding, so both layouts must define them. The constructor must run before unbind, and unbind
 * may run only once.
 */
package com.velneto.ui.home.course;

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
import com.velneto.ui.widget.ColoredRatingBar;
import com.velneto.ui.widget.CommentListView;

public class HomeCheckTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind clears it, so it being null marks a binding that was already
   * released.
   */
  private HomeCheckTaskListAdapter.ViewHolder target;

  @UiThread
  public HomeCheckTaskListAdapter$ViewHolder_ViewBinding(HomeCheckTaskListAdapter.ViewHolder target,
      View source) {
    // Stored before the lookups so that unbind can reach the same holder later.
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so a layout missing
    // any of these ids fails while the row is being built, not later when a field is used.
    target.img_head_portrait = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'img_head_portrait'", ImageView.class);
    target.parent_name_tv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'parent_name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'time_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.task_content_tv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'task_content_tv'", TextView.class);
    target.mScoreLin = Utils.findRequiredViewAsType(source, R.id.id_score_lin, "field 'mScoreLin'", LinearLayout.class);
    // ratingBar and commentList are cast to the app's own widget classes. The layout must declare
    // exactly those widgets, or the type check in the lookup fails.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ColoredRatingBar.class);
    target.teacher_comment_tv = Utils.findRequiredViewAsType(source, R.id.teacher_comment_tv, "field 'teacher_comment_tv'", TextView.class);
    target.mOneimgWorkImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgWorkImg'", ImageView.class);
    target.mImgsWorkRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsWorkRecy'", RecyclerView.class);
    target.mImgsWorkLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsWorkLin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    // mVideoLin and mAudioLin are requested as FrameLayout, while the other area containers are
    // LinearLayout. The class passed here has to match the layout element.
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    target.mAudioLin = Utils.findRequiredViewAsType(source, R.id.id_audio_play, "field 'mAudioLin'", FrameLayout.class);
    target.mAudioLong = Utils.findRequiredViewAsType(source, R.id.id_audio_long, "field 'mAudioLong'", TextView.class);
    target.mAudioPlayAm = Utils.findRequiredViewAsType(source, R.id.id_audio_play_am, "field 'mAudioPlayAm'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mAddComment = Utils.findRequiredViewAsType(source, R.id.id_add_comment, "field 'mAddComment'", ImageView.class);
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    // commentList must be non-null once this constructor returns, because the ViewHolder
    // constructor sets its adapter straight after binding.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCheckTaskListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here rather than silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to the row's views. Code must not touch these fields
    // once unbind has run.
    target.img_head_portrait = null;
    target.parent_name_tv = null;
    target.time_tv = null;
    target.state_tv = null;
    target.task_content_tv = null;
    target.mScoreLin = null;
    target.ratingBar = null;
    target.teacher_comment_tv = null;
    target.mOneimgWorkImg = null;
    target.mImgsWorkRecy = null;
    target.mImgsWorkLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mAudioLin = null;
    target.mAudioLong = null;
    target.mAudioPlayAm = null;
    target.mSeekBar = null;
    target.mAddComment = null;
    target.mCommentLin = null;
    target.commentList = null;
  }
}
