/*
 * Binds the album-list fragment's layout into its annotated fields and sends clicks on the
 * select-list and sort views to KidPlayAlbumListFragment.onClick. Each view is found by id under
 * source, and a missing one throws with the quoted field or method name. The two clickable views
 * are kept so unbind can remove their listeners. unbind nulls the fields and throws if called a
 * second time.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class KidPlayAlbumListFragment_ViewBinding implements Unbinder {
  private KidPlayAlbumListFragment target;

  /**
   * Held only so unbind can detach the click listeners set in the constructor.
   */
  private View selectListTvView;
  private View sortTvView;

  @UiThread
  public KidPlayAlbumListFragment_ViewBinding(final KidPlayAlbumListFragment target, View source) {
    this.target = target;

    View view;
    target.mOldPlayTv = Utils.findRequiredViewAsType(source, R.id.id_old_play_tv, "field 'mOldPlayTv'", TextView.class);
    // The view serves as both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.id_select_list_tv, "field 'mSelectListTv' and method 'onClick'");
    target.mSelectListTv = Utils.castView(view, R.id.id_select_list_tv, "field 'mSelectListTv'", TextView.class);
    selectListTvView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_sort_tv, "field 'mSortTv' and method 'onClick'");
    target.mSortTv = Utils.castView(view, R.id.id_sort_tv, "field 'mSortTv'", TextView.class);
    sortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSortView = Utils.findRequiredView(source, R.id.id_sort_view, "field 'mSortView'");
    target.mListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mListview'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidPlayAlbumListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPlayTv = null;
    target.mSelectListTv = null;
    target.mSortTv = null;
    target.mSortView = null;
    target.mListview = null;

    selectListTvView.setOnClickListener(null);
    selectListTvView = null;
    sortTvView.setOnClickListener(null);
    sortTvView = null;
  }
}
