/*
 * Wires the head-image picker screen to its layout. The constructor fills the title and grid
 * fields and routes clicks on the back, camera and gallery views to the activity's single onClick,
 * which tells them apart by view id. Each clicked view is kept in a field so that unbind can
 * detach its listener; unbind must follow the constructor and may run only once.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreClassHeadImgActivity_ViewBinding implements Unbinder {
  private MoreClassHeadImgActivity target;

  private View view2131296717;

  private View view2131296558;

  private View view2131296829;

  @UiThread
  public MoreClassHeadImgActivity_ViewBinding(MoreClassHeadImgActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreClassHeadImgActivity_ViewBinding(final MoreClassHeadImgActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.id_gridview, "field 'mGridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not start the camera or picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_camera_lin, "method 'onClick'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_pic_lin, "method 'onClick'");
    view2131296829 = view;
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
    MoreClassHeadImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGridview = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into a released activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
