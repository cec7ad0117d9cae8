/*
 * Connects the activity's layout views to its fields and click handler, and later undoes that. The
 * constructor looks up each view by id in the source view and throws when a required view is
 * missing or of the wrong type. Five views forward clicks to HomeMailActivity.onClick through
 * debouncing listeners. Those five views are kept in fields so unbind can remove their listeners.
 * unbind also nulls every bound field and may run only once.
 */
package com.velneto.ui.home.mail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeMailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private HomeMailActivity target;

  private View viewRightImage;

  private View viewCommentEt;

  private View viewEmoji;

  /**
   * The id_leftLay and id_time_lin views have no activity field, so these fields are the only
   * references through which unbind can reach their listeners.
   */
  private View viewLeftLay;

  private View viewTimeLin;

  @UiThread
  public HomeMailActivity_ViewBinding(HomeMailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMailActivity_ViewBinding(final HomeMailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the lookup fails.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage' and method 'onClick'");
    target.mRightImage = Utils.castView(view, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    viewRightImage = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the previous one, then calls doClick, which forwards to the activity's shared
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'onClick'");
    target.mComment_et = Utils.castView(view, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    viewCommentEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
    target.idCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'idCommentLin'", LinearLayout.class);
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
    target.idEmojiView = Utils.castView(view, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    viewLeftLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_lin, "method 'onClick'");
    viewTimeLin = view;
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
    HomeMailActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mXListView = null;
    target.mRightText = null;
    target.mRightImage = null;
    target.mTimeTv = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.idCommentLin = null;
    target.emojiconMenuContainer = null;
    target.idEmojiView = null;

    // Removing the listeners drops their references to the activity.
    viewRightImage.setOnClickListener(null);
    viewRightImage = null;
    viewCommentEt.setOnClickListener(null);
    viewCommentEt = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewLeftLay.setOnClickListener(null);
    viewLeftLay = null;
    viewTimeLin.setOnClickListener(null);
    viewTimeLin = null;
  }
}
