/*
 * Wires the community post-composing activity's views to its fields and sends taps on five views
 * to its click method, using ButterKnife helpers. The constructor looks up each view by id in the
 * source tree, casts it and stores it on the activity. For each clickable view it also keeps a
 * private reference, so unbind can later detach the listener. unbind may run only once, after
 * construction; it nulls the activity's view fields and removes every listener the constructor
 * attached.
 */
package com.velneto.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class CommunityAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private CommunityAddActivity target;

  /**
   * Views that received a click listener, held only so unbind can clear those listeners.
   */
  private View rightLayView;
  private View musicLinView;
  private View rangeLinView;
  private View classLinView;
  /**
   * The left layout has no field on the activity, so this is the only reference used to remove its
   * listener.
   */
  private View leftLayView;

  /**
   * Binds against the whole window by using its decor view as the search root, so it must run
   * after setContentView has placed these ids.
   */
  @UiThread
  public CommunityAddActivity_ViewBinding(CommunityAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityAddActivity_ViewBinding(final CommunityAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so a layout that drops one of these ids fails here rather than
    // later with a null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // DebouncingOnClickListener shares one enabled flag across its instances, so after one tap,
    // further taps on any of these views are ignored until the flag is re-enabled on the main
    // thread. All five listeners forward to the activity's click, which must branch on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentEt'", EditText.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mImgsLin = Utils.findRequiredViewAsType(source, R.id.id_imgs_lin, "field 'mImgsLin'", LinearLayout.class);
    target.mVideothumbImg = Utils.findRequiredViewAsType(source, R.id.id_videothumb_img, "field 'mVideothumbImg'", ImageView.class);
    target.mPlayvideoImg = Utils.findRequiredViewAsType(source, R.id.id_playvideo_img, "field 'mPlayvideoImg'", ImageView.class);
    target.mVideoLin = Utils.findRequiredViewAsType(source, R.id.id_video_lin, "field 'mVideoLin'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_add_music_lin, "field 'mMusicLin' and method 'click'");
    target.mMusicLin = Utils.castView(view, R.id.id_add_music_lin, "field 'mMusicLin'", LinearLayout.class);
    musicLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.id_music_name, "field 'mMusicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_range_lin, "field 'mRangeLin' and method 'click'");
    target.mRangeLin = Utils.castView(view, R.id.id_range_lin, "field 'mRangeLin'", LinearLayout.class);
    rangeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRangeName = Utils.findRequiredViewAsType(source, R.id.id_range_name, "field 'mRangeName'", TextView.class);
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.id_class_tv, "field 'mClassTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_class_lin, "field 'mClassLin' and method 'click'");
    target.mClassLin = Utils.castView(view, R.id.id_class_lin, "field 'mClassLin'", LinearLayout.class);
    classLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view is only a click target: the description names no field, so nothing is assigned on
    // the activity.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAddActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mImgsRecy = null;
    target.mImgsLin = null;
    target.mVideothumbImg = null;
    target.mPlayvideoImg = null;
    target.mVideoLin = null;
    target.mMusicLin = null;
    target.mMusicName = null;
    target.mRangeLin = null;
    target.mRangeName = null;
    target.mClassTv = null;
    target.mClassLin = null;

    // Listeners are detached after the fields are nulled; the anonymous listeners capture the
    // activity, so removing them drops the views' hold on it.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    musicLinView.setOnClickListener(null);
    musicLinView = null;
    rangeLinView.setOnClickListener(null);
    rangeLinView = null;
    classLinView.setOnClickListener(null);
    classLinView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
