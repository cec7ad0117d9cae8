/*
 * Connects MoreFeedbackDetailActivity to its layout. It fills the activity's ten view fields by id
 * and routes clicks on the back layout and the reply text to the activity's onClick. unbind clears
 * the fields and removes both listeners. The layout must contain every id, or the lookup fails.
 */
package com.velneto.ui.more;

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

public class MoreFeedbackDetailActivity_ViewBinding implements Unbinder {
  private MoreFeedbackDetailActivity target;

  /**
   * The back and reply views are kept here so that unbind can detach their listeners.
   */
  private View view2131296717;

  private View view2131296509;

  @UiThread
  public MoreFeedbackDetailActivity_ViewBinding(MoreFeedbackDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFeedbackDetailActivity_ViewBinding(final MoreFeedbackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found first and cast afterwards because the same view fills the mLeftLay field
    // and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    view2131296717 = view;
    // Rapid repeated taps are dropped by DebouncingOnClickListener, so one tap on back calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
    target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.id_emoji_view, "field 'mEmojiView'", ImageView.class);
    target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
    // The reply view is both a field and a click target; the debounce limits sending the same
    // reply twice from a double tap.
    view = Utils.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcommentTv' and method 'onClick'");
    target.mAddcommentTv = Utils.castView(view, R.id.id_addcomment_tv, "field 'mAddcommentTv'", TextView.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'mCommentLin'", LinearLayout.class);
    target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFeedbackDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mNodataTv = null;
    target.mXListView = null;
    target.mEmojiView = null;
    target.mComment_et = null;
    target.mAddcommentTv = null;
    target.mCommentLin = null;
    target.emojiconMenuContainer = null;

    // Listeners are detached before the views are released, so a late click cannot reach an
    // unbound activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
  }
}
