/*
 * Binds KidPlaySoundActivity's title, right image, tab strip and pager, and sends clicks on the
 * left and right layout views to its onClick. Views are found by id under source, and a missing
 * one throws with the quoted name. unbind nulls the fields, detaches both listeners and throws if
 * called a second time.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;

public class KidPlaySoundActivity_ViewBinding implements Unbinder {
  private KidPlaySoundActivity target;

  private View leftLayView;
  private View rightLayView;

  /**
   * Uses the window's decor view as root, so the search covers the whole activity layout.
   */
  @UiThread
  public KidPlaySoundActivity_ViewBinding(KidPlaySoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KidPlaySoundActivity_ViewBinding(final KidPlaySoundActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // These two views have no field; they are found only to carry a click listener and are kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    // Debounced, so rapid repeat taps are dropped before onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    rightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlaySoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mTabs = null;
    target.mPager = null;

    // Removing the listeners stops them from reaching the activity through target after unbind.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    rightLayView.setOnClickListener(null);
    rightLayView = null;
  }
}
