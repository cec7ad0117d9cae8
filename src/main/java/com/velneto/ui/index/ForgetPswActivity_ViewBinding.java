/*
 * Connects ForgetPswActivity to its layout. It looks up the title bar, the input fields and the
 * get-code label, and sends clicks on the get-code label, the left bar and the submit control to
 * the activity's click method, each through a debouncing listener. unbind clears every field,
 * removes the three listeners, and throws if called a second time.
 */
package com.velneto.ui.index;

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

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners; the left bar and
   * submit views have no field on the activity.
   */
  private View getcodeView;

  private View leftLayView;

  private View submitView;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run first, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
    target.mAccountsEt = Utils.findRequiredViewAsType(source, R.id.id_accounts_et, "field 'mAccountsEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.id_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mCheckcodeEt = Utils.findRequiredViewAsType(source, R.id.id_checkcode_et, "field 'mCheckcodeEt'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.id_getcode_tv, "field 'mGetcodeTv' and method 'click'");
    target.mGetcodeTv = Utils.castView(view, R.id.id_getcode_tv, "field 'mGetcodeTv'", TextView.class);
    getcodeView = view;
    // Debounced, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPwdConfirm = Utils.findRequiredViewAsType(source, R.id.id_pwd_confirm, "field 'mPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    leftLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_tv, "method 'click'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightImage = null;
    target.mRightLay = null;
    target.mAccountsEt = null;
    target.mPwdEt = null;
    target.mCheckcodeEt = null;
    target.mGetcodeTv = null;
    target.mPwdConfirm = null;

    // The listeners reference the activity, so clearing them releases it.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
