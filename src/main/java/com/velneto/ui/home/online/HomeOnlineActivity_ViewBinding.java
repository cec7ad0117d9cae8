/*
 * Connects the activity's annotated view fields to views found by id, and sends clicks on the left
 * and right title-bar layouts to the activity's onClick. unbind clears those fields and listeners,
 * and throws if it is called a second time.
 */
package com.velneto.ui.home.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeOnlineActivity_ViewBinding implements Unbinder {
  private HomeOnlineActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296906;

  private View view2131296717;

  @UiThread
  public HomeOnlineActivity_ViewBinding(HomeOnlineActivity target) {
    // The decor view is the search root, so any id in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOnlineActivity_ViewBinding(final HomeOnlineActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the view is missing or has
    // the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'idRightLay' and method 'onClick'");
    target.idRightLay = Utils.castView(view, R.id.id_rightLay, "field 'idRightLay'", LinearLayout.class);
    view2131296906 = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleLin = Utils.findRequiredViewAsType(source, R.id.id_title_lin, "field 'mTitleLin'", LinearLayout.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mPlayLin = Utils.findRequiredViewAsType(source, R.id.id_play_lin, "field 'mPlayLin'", FrameLayout.class);
    target.mLeftBtnImg1 = Utils.findRequiredViewAsType(source, R.id.id_leftBtnImg1, "field 'mLeftBtnImg1'", ImageView.class);
    target.mLeftLay1 = Utils.findRequiredViewAsType(source, R.id.id_leftLay1, "field 'mLeftLay1'", LinearLayout.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'mTitle1'", TextView.class);
    target.mRightLay1 = Utils.findRequiredViewAsType(source, R.id.id_rightLay1, "field 'mRightLay1'", LinearLayout.class);
    target.mTitleLin1 = Utils.findRequiredViewAsType(source, R.id.id_title_lin1, "field 'mTitleLin1'", LinearLayout.class);
    target.mNodataLay = Utils.findRequiredViewAsType(source, R.id.id_nodata_lay, "field 'mNodataLay'", LinearLayout.class);
    // The left layout has no field; it is bound only for its click.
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
    HomeOnlineActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.idRightLay = null;
    target.mTitleLin = null;
    target.mXListView = null;
    target.mPlayLin = null;
    target.mLeftBtnImg1 = null;
    target.mLeftLay1 = null;
    target.mTitle1 = null;
    target.mRightLay1 = null;
    target.mTitleLin1 = null;
    target.mNodataLay = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
