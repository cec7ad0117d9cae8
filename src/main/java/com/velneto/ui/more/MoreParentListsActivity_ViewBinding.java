/*
 * Binds the header and list fields of MoreParentListsActivity and forwards clicks from the back
 * area and the back icon to its onClick. The one-argument form searches the window decor view, so
 * the layout must already be set. unbind releases the four fields and both listeners, and throws
 * if called twice.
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

public class MoreParentListsActivity_ViewBinding implements Unbinder {
  private MoreParentListsActivity target;

  private View view2131296717;

  private View view2131296715;

  @UiThread
  public MoreParentListsActivity_ViewBinding(MoreParentListsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreParentListsActivity_ViewBinding(final MoreParentListsActivity target, View source) {
    this.target = target;

    View view;
    // The back area is looked up once and used both as the typed mLeftLay field and as a click
    // source.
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
    target.mStudentListsLv = Utils.findRequiredViewAsType(source, R.id.student_lists_lv, "field 'mStudentListsLv'", ListView.class);
    // id_leftBtnImg has a listener but no field on the activity, so this numbered reference is the
    // only one that keeps it for unbind.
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
    MoreParentListsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mStudentListsLv = null;

    // Listeners are cleared before the references are dropped, so neither view still holds the
    // captured activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
  }
}
