/*
 * ButterKnife binding for KidPlaySoundFragment. The constructor finds the tab strip and pager in
 * the inflated view and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;

public class KidPlaySoundFragment_ViewBinding implements Unbinder {
  private KidPlaySoundFragment target;

  @UiThread
  public KidPlaySoundFragment_ViewBinding(KidPlaySoundFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view there has another type, naming the field in
    // the message.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.id_tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlaySoundFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
  }
}
