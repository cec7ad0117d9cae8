/*
 * Connects HomePublishTaskActivity to its layout: each annotated field is filled with its view
 * after a type check, and five views get a click listener that forwards to the activity's onClick.
 * Views that take a listener are also kept in their own fields so unbind can detach them. unbind
 * clears the activity's view fields and those listeners, and may run only once per binding.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomePublishTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  private HomePublishTaskActivity target;

  private View view2131296906;

  private View view2131297221;

  private View view2131296585;

  private View view2131296717;

  private View view2131296902;

  @UiThread
  public HomePublishTaskActivity_ViewBinding(HomePublishTaskActivity target) {
    // Without an explicit root, views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePublishTaskActivity_ViewBinding(final HomePublishTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view2131296906 = view;
    // The debouncing listener drops clicks that come in quick succession, then calls the
    // activity's shared onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mTaskTitleEdtv = Utils.findRequiredViewAsType(source, R.id.id_task_title_edtv, "field 'mTaskTitleEdtv'", EditText.class);
    target.mTaskContentEdtv = Utils.findRequiredViewAsType(source, R.id.task_content_edtv, "field 'mTaskContentEdtv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.release_time_tv, "field 'mReleaseTimeTv' and method 'onClick'");
    target.mReleaseTimeTv = Utils.castView(view, R.id.release_time_tv, "field 'mReleaseTimeTv'", TextView.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPicRecyView = Utils.findRequiredViewAsType(source, R.id.pic_recyView, "field 'mPicRecyView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_classname_rl, "field 'mClassnameRl' and method 'onClick'");
    target.mClassnameRl = Utils.castView(view, R.id.id_classname_rl, "field 'mClassnameRl'", RelativeLayout.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClassnameTv = Utils.findRequiredViewAsType(source, R.id.id_classname_tv, "field 'mClassnameTv'", TextView.class);
    // id_leftLay and id_rightImage get only a listener, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick has no case for id_rightImage, so a click here reaches its default branch and does
    // nothing.
    view = Utils.findRequiredView(source, R.id.id_rightImage, "method 'onClick'");
    view2131296902 = view;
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
    HomePublishTaskActivity target = this.target;
    // Calling unbind twice throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mTaskTitleEdtv = null;
    target.mTaskContentEdtv = null;
    target.mReleaseTimeTv = null;
    target.mPicRecyView = null;
    target.mClassnameRl = null;
    target.mClassnameTv = null;

    // Detaching each listener drops its reference to the activity once the binding is cleared.
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
  }
}
