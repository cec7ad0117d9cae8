/*
 * Binds the activity's annotated views and click handlers from its layout. It looks up each
 * required view by id and casts it to the field's type. It puts a debounced listener on the four
 * clickable ids, each forwarding to target.onClick. It keeps those clickable views so unbind can
 * later detach their listeners.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeSignCardBandingActivity_ViewBinding implements Unbinder {
  private HomeSignCardBandingActivity target;

  private View perantNameView;

  private View leftLayView;

  private View bandingBtnView;

  private View submitBtnView;

  /**
   * This constructor uses the window's decor view as the root, so any view in the activity's
   * content can be found.
   */
  @UiThread
  public HomeSignCardBandingActivity_ViewBinding(HomeSignCardBandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSignCardBandingActivity_ViewBinding(final HomeSignCardBandingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    // This single lookup serves both the mPerantName field and its click handler. The description
    // string names both uses in the missing-view error.
    view = Utils.findRequiredView(source, R.id.id_perant_name, "field 'mPerantName' and method 'onClick'");
    target.mPerantName = Utils.castView(view, R.id.id_perant_name, "field 'mPerantName'", TextView.class);
    perantNameView = view;
    // A debouncing listener ignores a second click that arrives right after the first, so a quick
    // double tap does not open the popup twice or send two binds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.id_card_no, "field 'mCardNo'", EditText.class);
    target.mInputCard = Utils.findRequiredViewAsType(source, R.id.id_input_card, "field 'mInputCard'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mStudentLin = Utils.findRequiredViewAsType(source, R.id.id_student_lin, "field 'mStudentLin'", LinearLayout.class);
    target.mTeacherLin = Utils.findRequiredViewAsType(source, R.id.id_teacher_lin, "field 'mTeacherLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_banding_btn, "method 'onClick'");
    bandingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_btn, "method 'onClick'");
    submitBtnView = view;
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
    HomeSignCardBandingActivity target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPerantName = null;
    target.mCardNo = null;
    target.mInputCard = null;
    target.mListView = null;
    target.mStudentLin = null;
    target.mTeacherLin = null;

    // Listeners are detached before the view references are dropped, so the views no longer point
    // back to the activity.
    perantNameView.setOnClickListener(null);
    perantNameView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    bandingBtnView.setOnClickListener(null);
    bandingBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
