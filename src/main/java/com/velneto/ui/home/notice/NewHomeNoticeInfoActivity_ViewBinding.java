/*
 * Binds the eleven view fields of NewHomeNoticeInfoActivity by resource id. It routes clicks on
 * four views (right layout, submit comment, praise icon and left layout) to the activity's click
 * method, which switches on the clicked view's id. Three of these clickable views are also fields:
 * each is found once, cast to its type and kept; the left layout is only a click source. unbind
 * clears the fields, detaches each listener and forgets the kept views, and it throws if called a
 * second time.
 */
package com.velneto.ui.home.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class NewHomeNoticeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to reject a second call.
   */
  private NewHomeNoticeInfoActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners set on them.
   */
  private View rightLayView;

  private View submitCommentView;

  private View praiseIconView;

  private View leftLayView;

  @UiThread
  public NewHomeNoticeInfoActivity_ViewBinding(NewHomeNoticeInfoActivity target) {
    // Searches the whole decor view, so the ids can sit anywhere in the window's content. A
    // missing required id throws with the field or method description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeNoticeInfoActivity_ViewBinding(final NewHomeNoticeInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // The listener is debounced, so a quick double tap calls click once rather than building two
    // share popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.id_comment_list, "field 'mCommentList'", ListView.class);
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mCommentEt'", EditText.class);
    target.mBottomRight = Utils.findRequiredViewAsType(source, R.id.id_right_layout, "field 'mBottomRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_submit_comment, "field 'mSubmitComment' and method 'click'");
    target.mSubmitComment = Utils.castView(view, R.id.id_submit_comment, "field 'mSubmitComment'", TextView.class);
    submitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.id_comment_num, "field 'mCommentNum'", TextView.class);
    // The praise icon needs this listener for the activity's praise case to run at all.
    view = Utils.findRequiredView(source, R.id.id_praise_icon, "field 'mPraiseIcon' and method 'click'");
    target.mPraiseIcon = Utils.castView(view, R.id.id_praise_icon, "field 'mPraiseIcon'", ImageView.class);
    praiseIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mPraiseNum = Utils.findRequiredViewAsType(source, R.id.id_praise_num, "field 'mPraiseNum'", TextView.class);
    target.mBottomLin = Utils.findRequiredViewAsType(source, R.id.id_bottom_lin, "field 'mBottomLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeNoticeInfoActivity target = this.target;
    // target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightLay = null;
    target.mRightText = null;
    target.mCommentList = null;
    target.mCommentEt = null;
    target.mBottomRight = null;
    target.mSubmitComment = null;
    target.mCommentNum = null;
    target.mPraiseIcon = null;
    target.mPraiseNum = null;
    target.mBottomLin = null;

    // Each listener captures target, so removing it drops the view's hold on the activity before
    // the reference is cleared.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    submitCommentView.setOnClickListener(null);
    submitCommentView = null;
    praiseIconView.setOnClickListener(null);
    praiseIconView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
  }
}
