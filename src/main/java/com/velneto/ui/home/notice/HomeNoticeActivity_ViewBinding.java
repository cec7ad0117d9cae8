/*
 * Wires the notice screen's views into a HomeNoticeActivity using Butter Knife helpers. The
 * constructor looks up each required view under a root view, stores sixteen of them in the
 * activity's fields, and attaches debounced click listeners to nine views. Every listener forwards
 * to the same target.onClick, so the activity must tell clicks apart by the view passed in. The
 * nine clickable views are also kept in this object's own fields so that unbind can later detach
 * them. unbind clears the activity's fields and the listeners and may run only once per binding.
 */
package com.velneto.ui.home.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared,
   * which unbind checks first.
   */
  private HomeNoticeActivity target;

  /**
   * Each of these view fields holds one view that received a click listener, so unbind can remove
   * that listener even when the activity has no field for the view.
   */
  private View view2131296720;

  private View view2131296912;

  private View view2131296906;

  private View view2131296853;

  private View view2131296717;

  private View view2131296782;

  private View view2131296869;

  private View view2131296927;

  private View view2131296997;

  @UiThread
  public HomeNoticeActivity_ViewBinding(HomeNoticeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNoticeActivity_ViewBinding(final HomeNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, using the description to name
    // the field and method; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.id_lefttitle, "field 'mLefttitle' and method 'onClick'");
    target.mLefttitle = Utils.castView(view, R.id.id_lefttitle, "field 'mLefttitle'", TextView.class);
    view2131296720 = view;
    // The debouncing listener ignores rapid repeat clicks; the other click views below get the
    // same listener, each delegating to the one shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_righttitle, "field 'mRighttitle' and method 'onClick'");
    target.mRighttitle = Utils.castView(view, R.id.id_righttitle, "field 'mRighttitle'", TextView.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_title_tv, "field 'mTitleTv'", TextView.class);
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
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mNoReadNum = Utils.findRequiredViewAsType(source, R.id.id_no_read_num, "field 'mNoReadNum'", TextView.class);
    target.mNoReadText = Utils.findRequiredViewAsType(source, R.id.id_no_read_text, "field 'mNoReadText'", TextView.class);
    target.mReadText = Utils.findRequiredViewAsType(source, R.id.id_read_text, "field 'mReadText'", TextView.class);
    // These three are stored as plain View, so no type check is made beyond finding them.
    target.mNoReadView = Utils.findRequiredView(source, R.id.id_no_read_view, "field 'mNoReadView'");
    target.mReadView = Utils.findRequiredView(source, R.id.id_read_view, "field 'mReadView'");
    target.mShadow = Utils.findRequiredView(source, R.id.id_shadow, "field 'mShadow'");
    target.mBottomLin = Utils.findRequiredViewAsType(source, R.id.id_bottom_lin, "field 'mBottomLin'", LinearLayout.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_publish_btn, "field 'mPublishBtn' and method 'onClick'");
    target.mPublishBtn = Utils.castView(view, R.id.id_publish_btn, "field 'mPublishBtn'", ImageView.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get only a click listener and no activity field; the local
    // view2131296717-style fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_no_read_lin, "method 'onClick'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_read_lin, "method 'onClick'");
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_select_all_lin, "method 'onClick'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_tv, "method 'onClick'");
    view2131296997 = view;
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
    HomeNoticeActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // After this, activity code that reads any of these sixteen fields gets null, so it must not
    // touch them once unbind has run.
    target.mLefttitle = null;
    target.mRighttitle = null;
    target.mRightImg = null;
    target.mTitleTv = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mXListView = null;
    target.mNoReadNum = null;
    target.mNoReadText = null;
    target.mReadText = null;
    target.mNoReadView = null;
    target.mReadView = null;
    target.mShadow = null;
    target.mBottomLin = null;
    target.mSelectBtn = null;
    target.mPublishBtn = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer hold a reference to the activity. Nulling the field afterwards leaves this binding
    // holding no views.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
