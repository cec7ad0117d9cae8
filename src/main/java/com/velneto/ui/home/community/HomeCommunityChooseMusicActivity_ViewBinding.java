/*
 * Binds the background-music chooser's title, save button, no-music tick and track list to its
 * fields. It also routes taps on the back, save and no-music views to the activity's click method.
 * ButterKnife.bind(this) in the activity constructs it with the activity and a root view to
 * search. unbind later nulls the five fields and detaches the three listeners, and it may run only
 * once.
 */
package com.velneto.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeCommunityChooseMusicActivity_ViewBinding implements Unbinder {
  private HomeCommunityChooseMusicActivity target;

  /**
   * Click targets kept so unbind can detach them; the back and no-music views are held only here.
   */
  private View rightLayView;
  private View leftLayView;
  private View noBgmLinView;

  @UiThread
  public HomeCommunityChooseMusicActivity_ViewBinding(HomeCommunityChooseMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCommunityChooseMusicActivity_ViewBinding(final HomeCommunityChooseMusicActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
    target.mMusicList = Utils.findRequiredViewAsType(source, R.id.id_music_list, "field 'mMusicList'", ListView.class);
    // The back and no-music rows are click-only: no activity field is set, and click tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_no_bgm_lin, "method 'click'");
    noBgmLinView = view;
    // Shared debounce: a tap here right after another bound tap is dropped until clicks are
    // re-enabled on the main thread.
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
    HomeCommunityChooseMusicActivity target = this.target;
    // Throws if called a second time, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mSelectBtn = null;
    target.mMusicList = null;

    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    noBgmLinView.setOnClickListener(null);
    noBgmLinView = null;
  }
}
