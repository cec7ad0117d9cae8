/*
 * Binds the fragment's list field to the required view id_listview inside the given root. Unbind
 * clears that field and drops the fragment, so a repeat call throws.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class KidPlayTextSubFragment_ViewBinding implements Unbinder {
  private KidPlayTextSubFragment target;

  @UiThread
  public KidPlayTextSubFragment_ViewBinding(KidPlayTextSubFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no such view or if the view is not an XListView.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mListview'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayTextSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
