/*
 * Connects the class information screen to its layout. It fills five view fields and sends clicks
 * on the back area, back icon and class-list row to the activity's onClick. The three clickable
 * views are found once, cast to their field types and remembered, so unbind can clear both the
 * fields and their listeners. A second unbind throws because the target is already null.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreClassInfoActivity_ViewBinding implements Unbinder {
  private MoreClassInfoActivity target;

  private View view2131296717;

  private View view2131296715;

  private View view2131296391;

  @UiThread
  public MoreClassInfoActivity_ViewBinding(MoreClassInfoActivity target) {
    // Uses the window's decor view as the search root, so binding must happen after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreClassInfoActivity_ViewBinding(final MoreClassInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; castView then checks that the view is a
    // LinearLayout before assigning it, and the description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_leftBtnImg, "field 'mIdLeftBtnImg' and method 'onClick'");
    target.mIdLeftBtnImg = Utils.castView(view, R.id.id_leftBtnImg, "field 'mIdLeftBtnImg'", ImageView.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and job text only need their fields set, so they get no listener and no remembered
    // view.
    target.mIdTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mIdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classinfo_lists_rela, "field 'mClassinfoListsRela' and method 'onClick'");
    target.mClassinfoListsRela = Utils.castView(view, R.id.classinfo_lists_rela, "field 'mClassinfoListsRela'", RelativeLayout.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClassinfoJobTv = Utils.findRequiredViewAsType(source, R.id.classinfo_job_tv, "field 'mClassinfoJobTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreClassInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mIdLeftBtnImg = null;
    target.mIdTitle = null;
    target.mClassinfoListsRela = null;
    target.mClassinfoJobTv = null;

    // Listeners are removed for exactly the three views registered in the constructor.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
