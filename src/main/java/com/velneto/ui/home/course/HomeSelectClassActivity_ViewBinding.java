/*
 * Binds HomeSelectClassActivity's title-bar views and class list to its fields and routes clicks
 * on the back and right layouts to the activity's onClick. Each clickable view is kept in a field
 * so unbind can remove its listener, and unbind also clears every bound field.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSelectClassActivity_ViewBinding implements Unbinder {
  private HomeSelectClassActivity target;

  private View view2131296906;

  private View view2131296717;

  @UiThread
  public HomeSelectClassActivity_ViewBinding(HomeSelectClassActivity target) {
    // With no view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSelectClassActivity_ViewBinding(final HomeSelectClassActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // A missing id makes findRequiredView throw, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.id_class_list, "field 'mListView'", ListView.class);
    // id_leftLay gets a listener but has no field on the activity.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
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
    HomeSelectClassActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mListView = null;

    // Removing the listeners drops their links back to the activity.
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
