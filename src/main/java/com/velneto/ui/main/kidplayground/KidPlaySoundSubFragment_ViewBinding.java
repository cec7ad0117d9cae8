/*
 * ButterKnife binding that assigns the sub-page's XListView from its inflated view and clears it
 * on unbind. A second unbind throws IllegalStateException.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class KidPlaySoundSubFragment_ViewBinding implements Unbinder {
  private KidPlaySoundSubFragment target;

  @UiThread
  public KidPlaySoundSubFragment_ViewBinding(KidPlaySoundSubFragment target, View source) {
    this.target = target;

    // Throws if id_listview is missing from the layout or is not an XListView.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mListview'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlaySoundSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
