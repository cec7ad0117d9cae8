/*
 * Binds the fragment's tab strip and pager fields to the required views id_tabs and id_pager
 * inside the given root. Unbind nulls both fields and releases the fragment, and calling it again
 * throws.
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

public class KidPlayVideoFragment_ViewBinding implements Unbinder {
  private KidPlayVideoFragment target;

  @UiThread
  public KidPlayVideoFragment_ViewBinding(KidPlayVideoFragment target, View source) {
    this.target = target;

    // Both lookups run in the constructor, so binding fails at once if either view is missing or
    // is of another type.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.id_tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
  }
}
