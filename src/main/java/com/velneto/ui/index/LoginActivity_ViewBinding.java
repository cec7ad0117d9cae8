/*
 * Binds LoginActivity's view fields to views found under the given source and sends clicks on five
 * views to LoginActivity.onClick. Each clickable view is also kept in its own field so unbind can
 * remove its listener. The root layout has no field in the activity and is stored only for that
 * purpose. Listeners are DebouncingOnClickListener instances, which drop a click that arrives
 * right after an earlier one. unbind nulls the activity's fields, detaches every listener and may
 * run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View remenberPwdLinView;

  private View deleteBtnView;

  private View loginTvView;

  private View forgetPwdTvView;

  private View rootLinView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the source, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountsEt = Utils.findRequiredViewAsType(source, R.id.id_accounts_et, "field 'mAccountsEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.id_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mRemenberPwdImg = Utils.findRequiredViewAsType(source, R.id.id_remenber_pwd_img, "field 'mRemenberPwdImg'", ImageView.class);
    // Fails with a message naming the field and the method when the id is missing from the layout;
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.id_remenber_pwd_lin, "field 'mRemenberPwdLin' and method 'onClick'");
    target.mRemenberPwdLin = Utils.castView(view, R.id.id_remenber_pwd_lin, "field 'mRemenberPwdLin'", LinearLayout.class);
    remenberPwdLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_forget_pwd_tv, "field 'mForgetPwdTv' and method 'onClick'");
    target.mForgetPwdTv = Utils.castView(view, R.id.id_forget_pwd_tv, "field 'mForgetPwdTv'", TextView.class);
    forgetPwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_tv, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = Utils.castView(view, R.id.id_login_tv, "field 'mLoginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWelcomeTv = Utils.findRequiredViewAsType(source, R.id.id_welcome_tv, "field 'mWelcomeTv'", TextView.class);
    target.mAccountsImg = Utils.findRequiredViewAsType(source, R.id.id_accounts_img, "field 'mAccountsImg'", ImageView.class);
    target.mPwdImg = Utils.findRequiredViewAsType(source, R.id.id_pwd_img, "field 'mPwdImg'", ImageView.class);
    target.mAccountsLin = Utils.findRequiredViewAsType(source, R.id.id_accounts_lin, "field 'mAccountsLin'", LinearLayout.class);
    target.mPwdLin = Utils.findRequiredViewAsType(source, R.id.id_pwd_lin, "field 'mPwdLin'", LinearLayout.class);
    target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    // No cast is needed because mDeleteBtn is declared as a plain View.
    target.mDeleteBtn = view;
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound only for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.id_root_lin, "method 'onClick'");
    rootLinView = view;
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
    LoginActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountsEt = null;
    target.mPwdEt = null;
    target.mRemenberPwdImg = null;
    target.mRemenberPwdLin = null;
    target.mForgetPwdTv = null;
    target.mLoginTv = null;
    target.mWelcomeTv = null;
    target.mAccountsImg = null;
    target.mPwdImg = null;
    target.mAccountsLin = null;
    target.mPwdLin = null;
    target.mUserpicImg = null;
    target.mDeleteBtn = null;

    // Detaching each listener stops the views from holding anonymous classes that reference the
    // activity.
    remenberPwdLinView.setOnClickListener(null);
    remenberPwdLinView = null;
    forgetPwdTvView.setOnClickListener(null);
    forgetPwdTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    rootLinView.setOnClickListener(null);
    rootLinView = null;
  }
}
