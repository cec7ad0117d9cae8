/*
 * Connects the remark editing activity to its layout. The constructor finds five required views by
 * id and stores them in the activity's fields. It gives the left and right layouts debounced click
 * listeners that both call the activity's onClick(View), which tells them apart by id. Those two
 * views are also kept here so unbind can detach their listeners. unbind clears the fields and
 * throws if called a second time.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeRemarkRatifyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private HomeRemarkRatifyActivity target;

  private View mLeftLayView;

  private View mRightLayView;

  @UiThread
  public HomeRemarkRatifyActivity_ViewBinding(HomeRemarkRatifyActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRemarkRatifyActivity_ViewBinding(final HomeRemarkRatifyActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the mLeftLay field and the click listener. The description names
    // both in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    mLeftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields only, with no listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    mRightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRemarkContentEdtv = Utils.findRequiredViewAsType(source, R.id.remark_content_edtv, "field 'mRemarkContentEdtv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRemarkRatifyActivity target = this.target;
    // Fails fast on a repeated call rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mRemarkContentEdtv = null;

    // Removing the listeners drops their captured reference to the activity before the views
    // themselves are released.
    mLeftLayView.setOnClickListener(null);
    mLeftLayView = null;
    mRightLayView.setOnClickListener(null);
    mRightLayView = null;
  }
}
