/*
 * Connects a message row's ViewHolder fields to the views inside the inflated row layout, and
 * clears them again on unbind. The constructor looks up each view by resource id in the source
 * view and assigns it. ButterKnife's required lookups fail when an id is absent or the view is of
 * another type.
 */
package com.velneto.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class MessageDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.ViewHolder target;

  @UiThread
  public MessageDetailAdapter$ViewHolder_ViewBinding(MessageDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNoticeNoRead = Utils.findRequiredView(source, R.id.id_notice_no_read, "field 'mNoticeNoRead'");
    target.mNoticeTypeText = Utils.findRequiredViewAsType(source, R.id.id_notice_type_text, "field 'mNoticeTypeText'", TextView.class);
    target.mNoticeContent = Utils.findRequiredViewAsType(source, R.id.id_notice_content, "field 'mNoticeContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
    target.mNoticeImg = Utils.findRequiredViewAsType(source, R.id.id_notice_img, "field 'mNoticeImg'", ImageView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDeleteBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of doing nothing. The
    // target reference is dropped before the fields are cleared, so this binding no longer keeps
    // the holder alive.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeNoRead = null;
    target.mNoticeTypeText = null;
    target.mNoticeContent = null;
    target.mTime = null;
    target.mNoticeImg = null;
    target.mDeleteBtn = null;
  }
}
