/*
 * Copies view references out of a notice row layout into the fields of
 * HomeNoticeAdapter.ViewHolder, and clears them again later. The constructor looks up each id in
 * the given source view and stores the typed view on the target holder. unbind forgets the holder
 * and nulls every one of those fields. The binding keeps its target until unbind runs, and unbind
 * can succeed only once.
 */
package com.velneto.ui.home.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private HomeNoticeAdapter.ViewHolder target;

  @UiThread
  public HomeNoticeAdapter$ViewHolder_ViewBinding(HomeNoticeAdapter.ViewHolder target, View source) {
    // Each lookup searches source by id and casts the result to the requested widget type. The
    // quoted field name appears only in the exception thrown when the id is absent or the view has
    // another type, so a layout missing any of these ids fails here instead of later at a null
    // field.
    this.target = target;

    target.mToTop = Utils.findRequiredViewAsType(source, R.id.id_to_top, "field 'mToTop'", ImageView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mAddName = Utils.findRequiredViewAsType(source, R.id.id_add_name, "field 'mAddName'", TextView.class);
    target.mNoticeStatus = Utils.findRequiredViewAsType(source, R.id.id_notice_status, "field 'mNoticeStatus'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
    target.mLinkViewLin = Utils.findRequiredViewAsType(source, R.id.id_link_view_lin, "field 'mLinkViewLin'", LinearLayout.class);
    target.mLinkImg = Utils.findRequiredViewAsType(source, R.id.id_link_img, "field 'mLinkImg'", ImageView.class);
    target.mLinkTitle = Utils.findRequiredViewAsType(source, R.id.id_link_title, "field 'mLinkTitle'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mReadNum = Utils.findRequiredViewAsType(source, R.id.id_read_num, "field 'mReadNum'", TextView.class);
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.id_answer, "field 'mAnswer'", LinearLayout.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.id_comment_num, "field 'mCommentNum'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDeleteBtn'", LinearLayout.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.id_confirm, "field 'mConfirm'", TextView.class);
    target.mConfirmLin = Utils.findRequiredViewAsType(source, R.id.id_confirm_lin, "field 'mConfirmLin'", LinearLayout.class);
    target.mConfirmNum = Utils.findRequiredViewAsType(source, R.id.id_confirm_num, "field 'mConfirmNum'", TextView.class);
    target.mPraise = Utils.findRequiredViewAsType(source, R.id.id_praise, "field 'mPraise'", LinearLayout.class);
    target.mPraiseIv = Utils.findRequiredViewAsType(source, R.id.id_praise_iv, "field 'mPraiseIv'", ImageView.class);
    target.mPraiseNum = Utils.findRequiredViewAsType(source, R.id.id_praise_num, "field 'mPraiseNum'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.id_share, "field 'mShare'", LinearLayout.class);
    target.mScreenSelect = Utils.findRequiredViewAsType(source, R.id.id_screen_select, "field 'mScreenSelect'", LinearLayout.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.id_select_btn, "field 'mSelectBtn'", ImageView.class);
    // Unlike the others, this id has no id_ prefix, so the layout must define it as notice_logo
    // exactly.
    target.mNoticeLogo = Utils.findRequiredViewAsType(source, R.id.notice_logo, "field 'mNoticeLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so its view fields can still be
    // nulled after this binding has let it go.
    HomeNoticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the field is cleared first, a second unbind call hits the check above and throws.
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views. This list mirrors
    // the constructor, so a field bound there needs a matching line here.
    target.mToTop = null;
    target.mUserIcon = null;
    target.mAddName = null;
    target.mNoticeStatus = null;
    target.mTitle = null;
    target.mContentTv = null;
    target.mLinkViewLin = null;
    target.mLinkImg = null;
    target.mLinkTitle = null;
    target.mTimeTv = null;
    target.mReadNum = null;
    target.mAnswer = null;
    target.mCommentNum = null;
    target.mDeleteBtn = null;
    target.mConfirm = null;
    target.mConfirmLin = null;
    target.mConfirmNum = null;
    target.mPraise = null;
    target.mPraiseIv = null;
    target.mPraiseNum = null;
    target.mShare = null;
    target.mScreenSelect = null;
    target.mSelectBtn = null;
    target.mNoticeLogo = null;
  }
}
