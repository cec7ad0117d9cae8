/*
 * Connects MoreSettingActivity's annotated fields to views in the current layout and forwards taps
 * on eight views to its onClick. The constructor finds each view by id, failing on a missing one.
 * It stores the view in the activity's field, in its own field, or both, and attaches a debouncing
 * click listener. unbind undoes both steps and may be called only once.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses it as the guard against a second call.
   */
  private MoreSettingActivity target;

  /**
   * These references let unbind detach each listener, including from views such as leftLay that
   * have no field on the activity.
   */
  private View switch1View;
  private View switch2View;
  private View leftLayView;
  private View aboutLinView;
  private View clearCacheLinView;
  private View versionLinView;
  private View changepswLinView;
  private View logoutTvView;

  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so an id pointing at a different widget
    // type fails here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.id_switch1, "field 'mSwitch1' and method 'onClick'");
    target.mSwitch1 = view;
    switch1View = view;
    // Suppresses rapid repeat clicks, so a quick double tap on a row does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCachesizeTv = Utils.findRequiredViewAsType(source, R.id.id_cachesize_tv, "field 'mCachesizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_switch2, "field 'mSwitch2' and method 'onClick'");
    target.mSwitch2 = view;
    switch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.id_version_tv, "field 'mVersionTv'", TextView.class);
    // Back, about, clear-cache, version, change-password and logout are bound for clicks only,
    // with no field on the activity.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_lin, "method 'onClick'");
    aboutLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_clear_cache_lin, "method 'onClick'");
    clearCacheLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_version_lin, "method 'onClick'");
    versionLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_changepsw_lin, "method 'onClick'");
    changepswLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_logout_tv, "method 'onClick'");
    logoutTvView = view;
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
    MoreSettingActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.mTitle = null;
    target.mRightLay = null;
    target.mSwitch1 = null;
    target.mCachesizeTv = null;
    target.mSwitch2 = null;
    target.mVersionTv = null;

    // Removing each listener stops the views from holding the anonymous listeners, which reference
    // the activity.
    switch1View.setOnClickListener(null);
    switch1View = null;
    switch2View.setOnClickListener(null);
    switch2View = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    aboutLinView.setOnClickListener(null);
    aboutLinView = null;
    clearCacheLinView.setOnClickListener(null);
    clearCacheLinView = null;
    versionLinView.setOnClickListener(null);
    versionLinView = null;
    changepswLinView.setOnClickListener(null);
    changepswLinView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
  }
}
