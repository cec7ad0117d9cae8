/*
 * Finds the image and two text views of one list row inside the row's root view and stores them on
 * the row holder. Unbind nulls all three fields and drops the holder, and calling it a second time
 * throws.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class KidPlayTextSubFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidPlayTextSubFragment.MyAdapter.ViewHolder target;

  @UiThread
  public KidPlayTextSubFragment$MyAdapter$ViewHolder_ViewBinding(KidPlayTextSubFragment.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids fails when the row is
    // bound rather than when a field is first used.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayTextSubFragment.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
    target.mContentTv = null;
  }
}
