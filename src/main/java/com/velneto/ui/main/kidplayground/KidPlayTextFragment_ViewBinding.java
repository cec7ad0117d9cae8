/*
 * ButterKnife binding that assigns KidPlayTextFragment's tab strip and pager from the inflated
 * view and clears both on unbind.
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

public class KidPlayTextFragment_ViewBinding implements Unbinder {
  private KidPlayTextFragment target;

  @UiThread
  public KidPlayTextFragment_ViewBinding(KidPlayTextFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or has another view type there, so both views
    // must exist before init styles them.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.id_tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayTextFragment target = this.target;
    // unbind works only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
  }
}
