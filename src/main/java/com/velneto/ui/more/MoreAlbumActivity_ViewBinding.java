/*
 * Fills MoreAlbumActivity's bound view fields and routes clicks on the left, right and title
 * layouts to its onClick through debouncing listeners. The clickable views are kept so that unbind
 * can detach their listeners after nulling the fields, and unbind may run only once.
 */
package com.velneto.ui.more;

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

public class MoreAlbumActivity_ViewBinding implements Unbinder {
  private MoreAlbumActivity target;

  private View rightLayView;

  private View titleLayView;

  private View leftLayView;

  @UiThread
  public MoreAlbumActivity_ViewBinding(MoreAlbumActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have called
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAlbumActivity_ViewBinding(final MoreAlbumActivity target, View source) {
    this.target = target;

    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    View view;
    // The right layout is both a bound field and a click source, so the raw view is kept in
    // rightLayView to remove its listener on unbind.
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.id_title_view, "field 'mTitleView'");
    target.idLeftBtnImg = Utils.findRequiredViewAsType(source, R.id.id_leftBtnImg, "field 'idLeftBtnImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_titleLay, "field 'idTitleLay' and method 'onClick'");
    target.idTitleLay = Utils.castView(view, R.id.id_titleLay, "field 'idTitleLay'", LinearLayout.class);
    titleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left layout has a click handler but no field, so only its view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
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
    MoreAlbumActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;
    target.mRightLay = null;
    target.mTitle = null;
    target.mTitleView = null;
    target.idLeftBtnImg = null;
    target.idTitleLay = null;

    rightLayView.setOnClickListener(null);
    rightLayView = null;
    titleLayView.setOnClickListener(null);
    titleLayView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
