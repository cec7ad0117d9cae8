/*
 * Binds the ScrollAdvView field mIndexView of IndexActivity to the view with id id_index_view and
 * clears that field again on unbind. The one-argument constructor searches the window's decor
 * view. unbind may run only once: a second call finds target already null and throws.
 */
package com.velneto.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.id_index_view, "field 'mIndexView'", ScrollAdvView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexView = null;
  }
}
