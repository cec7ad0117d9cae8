/*
 * Binds the welcome screen's loading image, pager, skip label and welcome button by id, and sends
 * clicks on the last two to the activity's onClick. The constructor does all lookups and listener
 * setup, and unbind undoes them in reverse.
 */
package com.velneto.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Views with click listeners are kept so unbind can detach those listeners.
   */
  private View view2131297033;

  private View view2131297078;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Binds against the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with a message naming the field.
    target.mLoadingImg = Utils.findRequiredViewAsType(source, R.id.id_loading_img, "field 'mLoadingImg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_paper, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_to_mian, "field 'mToMain' and method 'onClick'");
    target.mToMain = Utils.castView(view, R.id.id_to_mian, "field 'mToMain'", TextView.class);
    view2131297033 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_welcome_btn, "field 'welcomeBtn' and method 'onClick'");
    target.welcomeBtn = Utils.castView(view, R.id.id_welcome_btn, "field 'welcomeBtn'", TextView.class);
    view2131297078 = view;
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
    WelcomeActivity target = this.target;
    // Unbinding twice is an error, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingImg = null;
    target.mViewPager = null;
    target.mToMain = null;
    target.welcomeBtn = null;

    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
