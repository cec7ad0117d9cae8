/*
 * Wires the fragment's web view field to the view with id id_webview inside the given root view,
 * and clears that field again on unbind.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class KidPlayTextNewFragment_ViewBinding implements Unbinder {
  private KidPlayTextNewFragment target;

  @UiThread
  public KidPlayTextNewFragment_ViewBinding(KidPlayTextNewFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayTextNewFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
