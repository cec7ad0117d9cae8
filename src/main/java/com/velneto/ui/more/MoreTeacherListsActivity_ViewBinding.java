/*
 * Binds the teacher list screen's views to MoreTeacherListsActivity's fields and sends clicks on
 * the left layout and the left button image to its onClick. Views are found under the activity's
 * decor view, so the layout must already be set. unbind clears the four fields and both listeners,
 * and it throws if called a second time.
 */
package com.velneto.ui.more;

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

public class MoreTeacherListsActivity_ViewBinding implements Unbinder {
  private MoreTeacherListsActivity target;

  private View view2131296717;

  private View view2131296715;

  @UiThread
  public MoreTeacherListsActivity_ViewBinding(MoreTeacherListsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreTeacherListsActivity_ViewBinding(final MoreTeacherListsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mTeacherListsLv = Utils.findRequiredViewAsType(source, R.id.teacher_lists_lv, "field 'mTeacherListsLv'", ListView.class);
    // The left button image has no field, only a click handler. It is therefore looked up without
    // a cast and kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
    view2131296715 = view;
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
    MoreTeacherListsActivity target = this.target;
    // Nulling target before the fields lets a repeated unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mTeacherListsLv = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
  }
}
