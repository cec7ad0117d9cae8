/*
 * Connects the seven @BindView fields of HomeSignCardActivity to views found under the given root.
 * It also routes clicks on the submit view and the left layout to the activity's onClick. Those
 * two views are kept in fields so unbind can detach their listeners. unbind clears target first
 * and throws if called again.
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
import com.velneto.ui.widget.SquareTypeOneViewGroup;

public class HomeSignCardActivity_ViewBinding implements Unbinder {
  private HomeSignCardActivity target;

  private View view2131296994;

  private View view2131296717;

  @UiThread
  public HomeSignCardActivity_ViewBinding(HomeSignCardActivity target) {
    // Searches the decor view, so this must run after setContentView, as onCreate orders it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignCardActivity_ViewBinding(final HomeSignCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'mTitleLin'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mSearchLin = Utils.findRequiredViewAsType(source, R.id.id_search, "field 'mSearchLin'", LinearLayout.class);
    target.mSearchLin1 = Utils.findRequiredViewAsType(source, R.id.id_search_lin, "field 'mSearchLin1'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.id_edittext, "field 'mEditText'", EditText.class);
    // mSubmit is both a field and a click target, so it is fetched untyped, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.id_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.id_submit, "field 'mSubmit'", TextView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsDetailPopViewGroup = Utils.findRequiredViewAsType(source, R.id.myviewgroup, "field 'goodsDetailPopViewGroup'", SquareTypeOneViewGroup.class);
    // The left layout gets no field; its click reaches onClick, which finishes the activity.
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
    HomeSignCardActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLin = null;
    target.mTitle = null;
    target.mSearchLin = null;
    target.mSearchLin1 = null;
    target.mEditText = null;
    target.mSubmit = null;
    target.goodsDetailPopViewGroup = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
