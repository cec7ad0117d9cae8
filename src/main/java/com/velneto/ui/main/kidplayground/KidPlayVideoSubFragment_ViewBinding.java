/*
 * Looks up the fragment's XListView by id in its inflated layout and stores it in mListview, and
 * clears that field on unbind. The lookup throws if the layout lacks that view. target is nulled
 * on the first unbind, so a second call throws.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class KidPlayVideoSubFragment_ViewBinding implements Unbinder {
  private KidPlayVideoSubFragment target;

  @UiThread
  public KidPlayVideoSubFragment_ViewBinding(KidPlayVideoSubFragment target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mListview'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayVideoSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
