/*
 * Connects the notice-publishing screen's widgets to fields on the target activity and sends
 * clicks from fourteen views to its single onClick(View) handler. The constructor looks up each
 * view by id under a root view and casts it into the matching target field. For each clickable
 * view it installs a debouncing listener that forwards to target.onClick. Views that are clicked
 * but have no target field are kept only in this object's fields, so that unbind can detach their
 * listeners. unbind must run exactly once; afterwards the target's view fields are null and no
 * listener set here remains.
 */
package com.velneto.ui.home.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.richeditor.RichEditor;

public class HomeNoticePublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null also serves as
   * the already-unbound flag.
   */
  private HomeNoticePublishActivity target;

  /**
   * Clickable views are held here so that unbind can clear their click listeners, including views
   * the target has no field for.
   */
  private View rightLayView;

  private View textSizeBtnView;

  private View addLinkBtnView;

  private View deleteBtnView;

  /**
   * From here down the views have no target field, so this reference is the only handle unbind has
   * to detach their listeners.
   */
  private View leftLayView;

  private View personLinView;

  private View boldView;

  private View picBtnView;

  private View centerBtnView;

  private View leftJustifyView;

  private View rightJustifyView;

  private View linkBtnView;

  private View sizePView;

  private View sizeDView;

  /**
   * Binds against the activity's decor view, so every id is searched across the whole window
   * content. Call this only after setContentView, or the required lookups fail.
   */
  @UiThread
  public HomeNoticePublishActivity_ViewBinding(HomeNoticePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order. If an id is missing under source, findRequiredView throws with
   * the quoted field or method text in its message, so the layout must contain every id listed
   * here.
   */
  @UiThread
  public HomeNoticePublishActivity_ViewBinding(final HomeNoticePublishActivity target,
      View source) {
    this.target = target;

    // A reused reference: each clickable view is found once, then cast, stored and given its
    // listener through this same variable.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    // castView throws, naming mRightLay, if the found view is not a LinearLayout, so a bad type
    // fails here instead of in later code.
    target.mRightLay = Utils.castView(view, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handed back to the main loop, so a quick double tap runs target.onClick once. The handler
    // tells the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.id_title_et, "field 'mTitleEt'", EditText.class);
    target.mNoticeType = Utils.findRequiredViewAsType(source, R.id.id_notice_type, "field 'mNoticeType'", TextView.class);
    target.mIsTop = Utils.findRequiredViewAsType(source, R.id.id_istop, "field 'mIsTop'", TextView.class);
    target.mIsConfirm = Utils.findRequiredViewAsType(source, R.id.id_isconfirm, "field 'mIsConfirm'", TextView.class);
    target.mRichTextLin = Utils.findRequiredViewAsType(source, R.id.id_richtext_lin, "field 'mRichTextLin'", LinearLayout.class);
    target.mRicheditor = Utils.findRequiredViewAsType(source, R.id.id_richeditor, "field 'mRicheditor'", RichEditor.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.id_text_size, "field 'mTextSize'", LinearLayout.class);
    target.mFontSize = Utils.findRequiredViewAsType(source, R.id.id_font_size, "field 'mFontSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_text_size_btn, "field 'mTextSizeBtn' and method 'onClick'");
    target.mTextSizeBtn = Utils.castView(view, R.id.id_text_size_btn, "field 'mTextSizeBtn'", ImageView.class);
    textSizeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinkLin = Utils.findRequiredViewAsType(source, R.id.id_link_lin, "field 'mLinkLin'", LinearLayout.class);
    target.mLinkEt = Utils.findRequiredViewAsType(source, R.id.id_link_et, "field 'mLinkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_add_link_btn, "field 'mAddLinkBtn' and method 'onClick'");
    target.mAddLinkBtn = Utils.castView(view, R.id.id_add_link_btn, "field 'mAddLinkBtn'", TextView.class);
    addLinkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    // There is no cast here, because the field takes the view as a plain View and accepts any
    // widget type under this id.
    target.mDeleteBtn = view;
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinkViewLin = Utils.findRequiredViewAsType(source, R.id.id_link_view_lin, "field 'mLinkViewLin'", LinearLayout.class);
    target.mLinkImg = Utils.findRequiredViewAsType(source, R.id.id_link_img, "field 'mLinkImg'", ImageView.class);
    target.mLinkTitle = Utils.findRequiredViewAsType(source, R.id.id_link_title, "field 'mLinkTitle'", TextView.class);
    // Only the click is wanted, and nothing is written to the target, so the description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_person_lin, "method 'onClick'");
    personLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_bold, "method 'onClick'");
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_pic_btn, "method 'onClick'");
    picBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_center_btn, "method 'onClick'");
    centerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_left_justify, "method 'onClick'");
    leftJustifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_right_justify, "method 'onClick'");
    rightJustifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_link_btn, "method 'onClick'");
    linkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_size_p, "method 'onClick'");
    sizePView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_size_d, "method 'onClick'");
    sizeDView = view;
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
    HomeNoticePublishActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice is reported rather
    // than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding stops referencing the activity.
    this.target = null;

    // Nulling the target's view fields lets the view tree be collected even if the activity object
    // lives on. Any code that reads these fields after unbind sees null.
    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mTitleEt = null;
    target.mNoticeType = null;
    target.mIsTop = null;
    target.mIsConfirm = null;
    target.mRichTextLin = null;
    target.mRicheditor = null;
    target.mTextSize = null;
    target.mFontSize = null;
    target.mTextSizeBtn = null;
    target.mLinkLin = null;
    target.mLinkEt = null;
    target.mAddLinkBtn = null;
    target.mDeleteBtn = null;
    target.mLinkViewLin = null;
    target.mLinkImg = null;
    target.mLinkTitle = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // target, so leaving it would keep the activity reachable from the view.
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    textSizeBtnView.setOnClickListener(null);
    textSizeBtnView = null;
    addLinkBtnView.setOnClickListener(null);
    addLinkBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    personLinView.setOnClickListener(null);
    personLinView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    picBtnView.setOnClickListener(null);
    picBtnView = null;
    centerBtnView.setOnClickListener(null);
    centerBtnView = null;
    leftJustifyView.setOnClickListener(null);
    leftJustifyView = null;
    rightJustifyView.setOnClickListener(null);
    rightJustifyView = null;
    linkBtnView.setOnClickListener(null);
    linkBtnView = null;
    sizePView.setOnClickListener(null);
    sizePView = null;
    sizeDView.setOnClickListener(null);
    sizeDView = null;
  }
}
