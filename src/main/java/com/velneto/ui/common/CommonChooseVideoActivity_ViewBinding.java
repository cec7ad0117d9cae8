/*
 * Binds the title, list and no-data views of the video picker, and routes clicks on the back
 * layout through a debouncing listener to the activity's click method. unbind nulls the fields and
 * removes that listener.
 */
package com.velneto.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class CommonChooseVideoActivity_ViewBinding implements Unbinder {
  private CommonChooseVideoActivity target;

  /**
   * Held so unbind can detach the listener from the same view.
   */
  private View leftLayView;

  @UiThread
  public CommonChooseVideoActivity_ViewBinding(CommonChooseVideoActivity target) {
    // The one-argument form binds against the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonChooseVideoActivity_ViewBinding(final CommonChooseVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.id_list, "field 'mListView'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonChooseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListView = null;
    target.noData = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
