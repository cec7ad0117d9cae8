/*
 * Binds MoreHelpActivity's title and right header fields and routes clicks from four views, the
 * back area and three help rows, to its onClick. The one-argument constructor uses the window's
 * decor view as the search root, so it works only after setContentView has run. unbind clears the
 * two fields, detaches the four listeners and refuses a second call.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreHelpActivity_ViewBinding implements Unbinder {
  private MoreHelpActivity target;

  private View view2131296717;

  private View view2131296879;

  private View view2131296532;

  private View view2131296653;

  @UiThread
  public MoreHelpActivity_ViewBinding(MoreHelpActivity target) {
    // The decor view is the root that contains the content layout, so every id is searched across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreHelpActivity_ViewBinding(final MoreHelpActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    // id_leftLay gets a listener but no field because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_register_help_lin, "method 'onClick'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_band_card_lin, "method 'onClick'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_entry_class_lin, "method 'onClick'");
    view2131296653 = view;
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
    MoreHelpActivity target = this.target;
    // A null target means unbind already ran. Throwing here surfaces a double unbind instead of
    // failing later on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;

    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
  }
}
