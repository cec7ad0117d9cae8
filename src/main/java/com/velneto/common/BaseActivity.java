/*
 * Base activity that gives subclasses a reusable loading dialog and tip dialogs, all built by
 * CZDialogHelp with the activity as context.
 */
package com.velneto.common;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

public class BaseActivity extends AppCompatActivity{
    public  Dialog waitDialog;
    private Dialog promptDialog;

    /**
     * Builds the loading dialog only on the first call and shows that same instance on every later
     * call.
     */
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = CZDialogHelp.creatLoadingDialog(this, "正在加载请稍后...");

        }
        waitDialog.show();
    }

    /**
     * Returns true only when a dialog was showing and got dismissed, so callers can tell whether
     * anything closed.
     */
    public boolean dismissLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            return true;
        }
        return false;
    }

    public void showPrompt(String title, String content, CZDialogBaseBuilder.OnBtnClickListen onBtnClickListen) {
        promptDialog = CZDialogHelp.creatTipsDialog(this, title, content, true, onBtnClickListen);
        promptDialog.show();
    }
    public void showPrompt(String title, String content,  boolean isDelayInput) {
        promptDialog = CZDialogHelp.creatTipsDialog(this, title, content, false, null);
        promptDialog.show();
    }
}
