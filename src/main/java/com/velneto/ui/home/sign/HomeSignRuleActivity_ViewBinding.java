/*
 * Connects HomeSignRuleActivity to its layout. It finds the title and the two rule containers and
 * routes clicks on the left bar to the activity's onClick through a debouncing listener. unbind
 * nulls those fields, detaches the listener, and may run only once.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignRuleActivity_ViewBinding implements Unbinder {
  private HomeSignRuleActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View leftLayView;

  @UiThread
  public HomeSignRuleActivity_ViewBinding(HomeSignRuleActivity target) {
    // With no source view given, lookups search the whole window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignRuleActivity_ViewBinding(final HomeSignRuleActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mSignInLin = Utils.findRequiredViewAsType(source, R.id.id_sign_in_lin, "field 'mSignInLin'", LinearLayout.class);
    target.mSignOutLin = Utils.findRequiredViewAsType(source, R.id.id_sign_out_lin, "field 'mSignOutLin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSignRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSignInLin = null;
    target.mSignOutLin = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
