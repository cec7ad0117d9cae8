/*
 * Wires up HomeTaskListActivity's views and clicks. The constructor finds five fields by id in the
 * given root and routes clicks from five views to the activity's single onClick, which switches on
 * the view id. unbind nulls the fields, detaches the listeners and drops the activity, and it may
 * run only once.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeTaskListActivity_ViewBinding implements Unbinder {
  private HomeTaskListActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewRightLay;
  private View viewPrevLin;
  private View viewTodayTv;
  private View viewNextLin;
  private View viewLeftLay;

  @UiThread
  public HomeTaskListActivity_ViewBinding(HomeTaskListActivity target) {
    // With no explicit root the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTaskListActivity_ViewBinding(final HomeTaskListActivity target, View source) {
    this.target = target;

    View view;
    // id_rightLay is both a field and a click target, so it is looked up once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    viewRightLay = view;
    // DebouncingOnClickListener lets a fast double tap count as one click, so one tap on publish
    // starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_prev_lin, "method 'onClick'");
    viewPrevLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_today_tv, "method 'onClick'");
    viewTodayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_next_lin, "method 'onClick'");
    viewNextLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    viewLeftLay = view;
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
    HomeTaskListActivity target = this.target;
    // A second unbind fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightLay = null;
    target.mRightText = null;
    target.mTitle = null;
    target.mXListView = null;
    target.mTime = null;

    // The listeners are removed so the views stop holding the activity through the anonymous
    // listeners.
    viewRightLay.setOnClickListener(null);
    viewRightLay = null;
    viewPrevLin.setOnClickListener(null);
    viewPrevLin = null;
    viewTodayTv.setOnClickListener(null);
    viewTodayTv = null;
    viewNextLin.setOnClickListener(null);
    viewNextLin = null;
    viewLeftLay.setOnClickListener(null);
    viewLeftLay = null;
  }
}
