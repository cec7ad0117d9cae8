/*
 * Connects a class-list row's inflated view to a HomeSelectClassAdapter.ViewHolder. The
 * constructor looks up the name text, icon image and pupil-count text by id and stores them in the
 * holder. unbind clears those fields and drops the held holder, so it can run only once.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSelectClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSelectClassAdapter.ViewHolder target;

  @UiThread
  public HomeSelectClassAdapter$ViewHolder_ViewBinding(HomeSelectClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.id_class_name_tv, "field 'mClassNameTv'", TextView.class);
    target.mClassInco = Utils.findRequiredViewAsType(source, R.id.id_class_inco, "field 'mClassInco'", ImageView.class);
    target.mKidNum = Utils.findRequiredViewAsType(source, R.id.id_kid_num, "field 'mKidNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectClassAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails here rather than clearing nothing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassNameTv = null;
    target.mClassInco = null;
    target.mKidNum = null;
  }
}
