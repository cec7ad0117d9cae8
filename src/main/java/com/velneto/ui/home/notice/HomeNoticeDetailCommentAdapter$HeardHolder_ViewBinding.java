/*
 * Binds the seventeen views of a notice-detail header row to the fields of a HeardHolder and later
 * releases them. The constructor looks up each view under source by its resource id and casts it
 * to the field's declared type. unbind first drops the holder reference and then nulls every
 * field. The two steps must run in that order, and unbind must run only once per binding.
 */
package com.velneto.ui.home.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;
import com.velneto.ui.widget.HorizontalListView;

public class HomeNoticeDetailCommentAdapter$HeardHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; a null value here marks the bindings as
   * already cleared.
   */
  private HomeNoticeDetailCommentAdapter.HeardHolder target;

  /**
   * Must run on the UI thread. Each lookup throws, naming the field, if source lacks the id or the
   * view there has a different type, so the header layout must contain all seventeen ids with
   * matching view classes.
   */
  @UiThread
  public HomeNoticeDetailCommentAdapter$HeardHolder_ViewBinding(HomeNoticeDetailCommentAdapter.HeardHolder target, View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mNoticeLogo = Utils.findRequiredViewAsType(source, R.id.notice_logo, "field 'mNoticeLogo'", ImageView.class);
    target.mAddName = Utils.findRequiredViewAsType(source, R.id.id_add_name, "field 'mAddName'", TextView.class);
    target.mNoticeStatus = Utils.findRequiredViewAsType(source, R.id.id_notice_status, "field 'mNoticeStatus'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTimeTv'", TextView.class);
    target.mReadNum = Utils.findRequiredViewAsType(source, R.id.id_read_num, "field 'mReadNum'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'mWebView'", WebView.class);
    target.mPublisher = Utils.findRequiredViewAsType(source, R.id.id_publisher, "field 'mPublisher'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.id_confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mConfirmIv = Utils.findRequiredViewAsType(source, R.id.id_confirm_btn, "field 'mConfirmIv'", ImageView.class);
    target.mRemindBtn = Utils.findRequiredViewAsType(source, R.id.id_remind_btn, "field 'mRemindBtn'", ImageView.class);
    target.mReadLin = Utils.findRequiredViewAsType(source, R.id.id_read_lin, "field 'mReadLin'", LinearLayout.class);
    target.mReadNumTv = Utils.findRequiredViewAsType(source, R.id.id_read_num_tv, "field 'mReadNumTv'", TextView.class);
    // The read and confirm lists must be the app's HorizontalListView in the layout; a plain
    // ListView under these ids fails the type check.
    target.mReadList = Utils.findRequiredViewAsType(source, R.id.id_read_list, "field 'mReadList'", HorizontalListView.class);
    target.mConfirmLin = Utils.findRequiredViewAsType(source, R.id.id_confirm_lin, "field 'mConfirmLin'", LinearLayout.class);
    target.mConfirmNumTv = Utils.findRequiredViewAsType(source, R.id.id_confirm_num_tv, "field 'mConfirmNumTv'", TextView.class);
    target.mConfirmList = Utils.findRequiredViewAsType(source, R.id.id_confirm_list, "field 'mConfirmList'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeDetailCommentAdapter.HeardHolder target = this.target;
    // A repeat call reaches this throw because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the holder no longer references the header's views after
    // unbinding.
    target.mUserIcon = null;
    target.mNoticeLogo = null;
    target.mAddName = null;
    target.mNoticeStatus = null;
    target.mTimeTv = null;
    target.mReadNum = null;
    target.mWebView = null;
    target.mPublisher = null;
    target.mConfirmTv = null;
    target.mConfirmIv = null;
    target.mRemindBtn = null;
    target.mReadLin = null;
    target.mReadNumTv = null;
    target.mReadList = null;
    target.mConfirmLin = null;
    target.mConfirmNumTv = null;
    target.mConfirmList = null;
  }
}
