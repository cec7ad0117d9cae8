/*
 * Binds a KidPlayerActivity's views by resource id into its fields, and sends clicks on the play,
 * previous and next images to the activity's onClick. The constructor looks up each view under a
 * root view, which is the window's decor view by default. A missing view or a view of the wrong
 * type makes the lookup fail at once. unbind later nulls those fields and detaches the three click
 * listeners, and it can succeed only once per binding.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class KidPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private KidPlayerActivity target;

  /**
   * Kept so unbind can detach the play image's click listener.
   */
  private View view2131296833;

  private View view2131296845;

  private View view2131296770;

  @UiThread
  public KidPlayerActivity_ViewBinding(KidPlayerActivity target) {
    // Searches the activity's whole window, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KidPlayerActivity_ViewBinding(final KidPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_title_tv, "field 'mTitleTv'", TextView.class);
    target.mImgShow = Utils.findRequiredViewAsType(source, R.id.id_img_show, "field 'mImgShow'", ImageView.class);
    target.mBgShow = Utils.findRequiredViewAsType(source, R.id.id_bg_show, "field 'mBgShow'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.id_start_tv, "field 'mStartTv'", TextView.class);
    target.mEndTv = Utils.findRequiredViewAsType(source, R.id.id_end_tv, "field 'mEndTv'", TextView.class);
    target.mTrackNameTv = Utils.findRequiredViewAsType(source, R.id.id_track_name_tv, "field 'mTrackNameTv'", TextView.class);
    // The play image needs both a field and a click listener, so it is looked up once untyped and
    // then cast.
    view = Utils.findRequiredView(source, R.id.id_play_img, "field 'mPlayImg' and method 'onClick'");
    target.mPlayImg = Utils.castView(view, R.id.id_play_img, "field 'mPlayImg'", ImageView.class);
    view2131296833 = view;
    // The debouncing listener drops a click that closely follows another, so a rapid double tap
    // reaches onClick once. All three images share one onClick, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_prev_img, "method 'onClick'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_next_img, "method 'onClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayerActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mImgShow = null;
    target.mBgShow = null;
    target.mSeekBar = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mTrackNameTv = null;
    target.mPlayImg = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
