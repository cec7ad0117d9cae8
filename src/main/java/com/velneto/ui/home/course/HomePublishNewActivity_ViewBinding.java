/*
 * Connects HomePublishNewActivity to its layout: the constructor stores seven views found by id
 * into the activity's fields, then attaches a click listener to eight more views, each forwarding
 * to the activity's single onClick(View), which must tell them apart by the clicked view. The
 * activity-only constructor searches the window's decor view, so it must run after the content
 * view is set. unbind undoes all of this once, detaching the listeners and nulling the activity
 * fields and this object's references.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomePublishNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomePublishNewActivity target;

  /**
   * Each view field below keeps a view that received a listener so that unbind can remove it
   * again; they are written only in the binding constructor.
   */
  private View view2131296717;

  private View view2131296906;

  private View view2131296846;

  private View view2131297037;

  private View view2131296771;

  private View view2131297042;

  private View view2131296618;

  private View view2131296567;

  @UiThread
  public HomePublishNewActivity_ViewBinding(HomePublishNewActivity target) {
    // The decor view contains the whole window, so every id below is looked up within the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePublishNewActivity_ViewBinding(final HomePublishNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or its
    // view has another type, so the layout and these fields must stay in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.id_list, "field 'mList'", ListView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTime'", TextView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mWeekContent = Utils.findRequiredViewAsType(source, R.id.id_week_content, "field 'mWeekContent'", TextView.class);
    target.mListByDay = Utils.findRequiredViewAsType(source, R.id.id_list_by_day, "field 'mListByDay'", FrameLayout.class);
    target.mListByWeek = Utils.findRequiredViewAsType(source, R.id.id_list_by_week, "field 'mListByWeek'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onClick uses it to choose the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_prev_lin, "method 'onClick'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_today_tv, "method 'onClick'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_next_lin, "method 'onClick'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_transle_to_day, "method 'onClick'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_copy_btn, "method 'onClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_change_btn, "method 'onClick'");
    view2131296567 = view;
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
    HomePublishNewActivity target = this.target;
    // Only one unbind per binding is allowed; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mList = null;
    target.mTime = null;
    target.mImgsRecy = null;
    target.mWeekContent = null;
    target.mListByDay = null;
    target.mListByWeek = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from keeping
    // it reachable through these views.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
