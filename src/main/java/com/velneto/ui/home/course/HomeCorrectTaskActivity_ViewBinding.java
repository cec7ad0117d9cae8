/*
 * Binds the views of HomeCorrectTaskActivity in the ButterKnife manner: the constructor looks up
 * each id in a source view, casts it into the matching activity field, and gives the left and
 * right title areas a debounced click listener that forwards to the activity's onClick. unbind
 * clears those fields and listeners again. The one-argument constructor searches the window decor
 * view, so it only works after setContentView, which is the order onCreate keeps when it calls
 * ButterKnife.bind.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.ColoredRatingBar;

public class HomeCorrectTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeCorrectTaskActivity target;

  /**
   * The left title area is kept here so unbind can detach its listener.
   */
  private View view7f0901cd;

  private View view7f09028a;

  @UiThread
  public HomeCorrectTaskActivity_ViewBinding(HomeCorrectTaskActivity target) {
    // Uses the whole window as the search root, so every id must already be in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCorrectTaskActivity_ViewBinding(final HomeCorrectTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    view7f0901cd = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type cast in one step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view7f09028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mOneimgWorkImg = Utils.findRequiredViewAsType(source, R.id.id_oneimg_img, "field 'mOneimgWorkImg'", ImageView.class);
    target.mImgsWorkRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsWorkRecy'", RecyclerView.class);
    target.mImgsWorkLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsWorkLin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    target.mAudioLin = Utils.findRequiredViewAsType(source, R.id.id_audio_play, "field 'mAudioLin'", FrameLayout.class);
    target.mAudioLong = Utils.findRequiredViewAsType(source, R.id.id_audio_long, "field 'mAudioLong'", TextView.class);
    target.mAudioPlayAm = Utils.findRequiredViewAsType(source, R.id.id_audio_play_am, "field 'mAudioPlayAm'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", ColoredRatingBar.class);
    target.mContentEdtv = Utils.findRequiredViewAsType(source, R.id.content_edtv, "field 'mContentEdtv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCorrectTaskActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mUserImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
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
    target.mRatingBar = null;
    target.mContentEdtv = null;

    // Listeners are removed so the views stop referring to the activity through this binder.
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
  }
}
