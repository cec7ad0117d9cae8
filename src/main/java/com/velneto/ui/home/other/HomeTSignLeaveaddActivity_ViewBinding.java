/*
 * Binds the views of HomeTSignLeaveaddActivity by id and sends clicks on six of them to its
 * onClick. Each view is looked up as required, so a layout missing one of these ids fails when
 * binding. Each click listener is a DebouncingOnClickListener that forwards to target.onClick. The
 * six clickable views are kept in fields so that unbind can detach their listeners; unbind also
 * nulls the activity's view fields and may run only once.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeTSignLeaveaddActivity_ViewBinding implements Unbinder {
  private HomeTSignLeaveaddActivity target;

  private View rightLayView;
  private View leftLayView;
  private View startTimeLinView;
  private View endTimeLinView;
  private View submitTvView;
  private View teacherLinView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public HomeTSignLeaveaddActivity_ViewBinding(HomeTSignLeaveaddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTSignLeaveaddActivity_ViewBinding(final HomeTSignLeaveaddActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    // id_rightLay is the only view bound both to a field and to onClick. It is therefore looked up
    // untyped first and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.id_content_et, "field 'mContentEt'", EditText.class);
    target.mStarttimeTv = Utils.findRequiredViewAsType(source, R.id.id_starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = Utils.findRequiredViewAsType(source, R.id.id_endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mLeaveTimeTv = Utils.findRequiredViewAsType(source, R.id.id_leavetime_tv, "field 'mLeaveTimeTv'", TextView.class);
    target.mPrintTextLength = Utils.findRequiredViewAsType(source, R.id.id_print_textlength, "field 'mPrintTextLength'", TextView.class);
    target.mImgsRecy = Utils.findRequiredViewAsType(source, R.id.id_imgs_recy, "field 'mImgsRecy'", RecyclerView.class);
    target.mTeacherTv = Utils.findRequiredViewAsType(source, R.id.id_teacher_tv, "field 'mTeacherTv'", TextView.class);
    // The other clickable views have no field in the activity and are kept only here, so that
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_starttime_lin, "method 'onClick'");
    startTimeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_endtime_lin, "method 'onClick'");
    endTimeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_lin, "method 'onClick'");
    teacherLinView = view;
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
    HomeTSignLeaveaddActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mLeaveTimeTv = null;
    target.mPrintTextLength = null;
    target.mImgsRecy = null;
    target.mTeacherTv = null;

    // Removing the listeners stops these views from holding the activity through the wrappers once
    // bindings are cleared.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    startTimeLinView.setOnClickListener(null);
    startTimeLinView = null;
    endTimeLinView.setOnClickListener(null);
    endTimeLinView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    teacherLinView.setOnClickListener(null);
    teacherLinView = null;
  }
}
