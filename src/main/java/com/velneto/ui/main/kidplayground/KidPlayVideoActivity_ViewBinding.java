/*
 * Binds an activity's title, right-side layout, web view and right image to views in its layout.
 * Taps on both the right and the left layouts are routed to the activity's click method. The views
 * that hold listeners are kept, so unbind can detach those listeners after nulling the fields; a
 * second unbind throws.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class KidPlayVideoActivity_ViewBinding implements Unbinder {
  private KidPlayVideoActivity target;

  private View mRightLayView;

  private View mLeftLayView;

  @UiThread
  public KidPlayVideoActivity_ViewBinding(KidPlayVideoActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KidPlayVideoActivity_ViewBinding(final KidPlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    mRightLayView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a burst of
    // taps calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'mWebview'", WebView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    // The left layout is looked up only to receive clicks; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    mLeftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mWebview = null;
    target.mRightImage = null;

    mRightLayView.setOnClickListener(null);
    mRightLayView = null;
    mLeftLayView.setOnClickListener(null);
    mLeftLayView = null;
  }
}
