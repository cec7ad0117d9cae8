/*
 * Connects the community detail activity's title bar, list, comment bar and emoji container to its
 * fields, and sends taps on five views to its onClick method through ButterKnife helpers. The
 * constructor resolves each required view by id from the source tree. It also holds the five click
 * targets here so that unbind can detach their listeners. unbind clears the activity's eleven view
 * fields and all five listeners, and it may be called only once.
 */
package com.velneto.ui.home.community;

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

public class HomeComDetailActivity_ViewBinding implements Unbinder {
  private HomeComDetailActivity target;

  /**
   * Views that received a click listener; only leftLayView has no matching field on the activity.
   */
  private View rightLayView;
  private View emojiViewView;
  private View commentEtView;
  private View addcommentTvView;
  private View leftLayView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public HomeComDetailActivity_ViewBinding(HomeComDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeComDetailActivity_ViewBinding(final HomeComDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
    // Resolved as the library XListView type, so a view of any other class under this id fails the
    // type check and throws.
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'onClick'");
    target.idEmojiView = Utils.castView(view, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
    emojiViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment EditText gets a click listener as well as a field, so a tap on it also reaches
    // onClick. That tap is subject to the shared debounce, which drops taps arriving before the
    // main thread re-enables clicks.
    view = Utils.findRequiredView(source, R.id.id_comment_et, "field 'mCommentEt' and method 'onClick'");
    target.mCommentEt = Utils.castView(view, R.id.id_comment_et, "field 'mCommentEt'", EditText.class);
    commentEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcommentTv' and method 'onClick'");
    target.mAddcommentTv = Utils.castView(view, R.id.id_addcomment_tv, "field 'mAddcommentTv'", TextView.class);
    addcommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    // Required like the others: if the layout lacks this container, construction throws
    // IllegalStateException naming the field.
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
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
    HomeComDetailActivity target = this.target;
    // Guards against a double unbind; nulling target before clearing marks the binding spent even
    // if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mRightImage = null;
    target.mNodataTv = null;
    target.mXListView = null;
    target.idEmojiView = null;
    target.mCommentEt = null;
    target.mAddcommentTv = null;
    target.mCommentLin = null;
    target.emojiconMenuContainer = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    emojiViewView.setOnClickListener(null);
    emojiViewView = null;
    commentEtView.setOnClickListener(null);
    commentEtView = null;
    addcommentTvView.setOnClickListener(null);
    addcommentTvView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
