/*
 * Connects HomeRemindActivity's four annotated view fields to views found under a root view, and
 * sends clicks on the back area and the date row to the activity's onClick through debouncing
 * listeners. unbind undoes all of this and may run only once.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeRemindActivity_ViewBinding implements Unbinder {
  private HomeRemindActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296717;

  private View view2131297020;

  @UiThread
  public HomeRemindActivity_ViewBinding(HomeRemindActivity target) {
    // Uses the window's decor view as the root, so each bound id must exist in the layout already
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRemindActivity_ViewBinding(final HomeRemindActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mNodata_tv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodata_tv'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    // Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_lin, "method 'onClick'");
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRemindActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTimeTv = null;
    target.mNodata_tv = null;
    target.mXListView = null;

    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
  }
}
