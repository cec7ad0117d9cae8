/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's field, and gives four clickable views a debounced listener that forwards to
 * HomeFragment.onClick. unbind clears every field and removes those listeners; it can run only
 * once.
 */
package com.velneto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.pullscroll.PullScrollView;
import com.velneto.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; nulled by unbind so a second unbind can be detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View view2131296667;

  private View view2131297094;

  private View view2131297095;

  private View view2131296819;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, and castView
    // checks the type, so each bound view must exist in the layout with a matching type.
    target.mBackgroundImg = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'mBackgroundImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_head_img, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = Utils.castView(view, R.id.id_head_img, "field 'mHeadImg'", ImageView.class);
    view2131296667 = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLineImg = Utils.findRequiredView(source, R.id.id_line_img, "field 'mLineImg'");
    view = Utils.findRequiredView(source, R.id.img_ic_left, "field 'imgIcLeft' and method 'onClick'");
    target.imgIcLeft = Utils.castView(view, R.id.img_ic_left, "field 'imgIcLeft'", ImageView.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.id_class_name_tv, "field 'mClassNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_ic_right, "field 'imgIcRight' and method 'onClick'");
    target.imgIcRight = Utils.castView(view, R.id.img_ic_right, "field 'imgIcRight'", ImageView.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.id_line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.id_park_tv, "field 'mParkTv' and method 'onClick'");
    target.mParkTv = Utils.castView(view, R.id.id_park_tv, "field 'mParkTv'", TextView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMyGridview = Utils.findRequiredViewAsType(source, R.id.id_my_gridview, "field 'mMyGridview'", GridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", PullScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled right away, so a repeated call fails here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImg = null;
    target.mHeadImg = null;
    target.mLineImg = null;
    target.imgIcLeft = null;
    target.mClassNameTv = null;
    target.imgIcRight = null;
    target.mLine = null;
    target.mParkTv = null;
    target.mMyGridview = null;
    target.mScrollView = null;

    // Listeners are removed so the views no longer reference the fragment through the anonymous
    // listener classes.
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
