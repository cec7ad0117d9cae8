/*
 * Fragment counterpart of the activity base, with a lazily built loading dialog and tip dialogs,
 * each created against the host activity.
 */
package com.velneto.common;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

public class BaseFragment extends Fragment {
    private Dialog waitDialog;
    private Dialog promptDialog;

    public BaseFragment() {
    }

    /**
     * Uses getActivity() as the dialog context, so call this only while the fragment is attached.
     */
    public void showLoading() {
        if (this.waitDialog == null) {
            this.waitDialog = CZDialogHelp.creatLoadingDialog(this.getActivity(), "正在加载请稍后...");
        }

        this.waitDialog.show();
    }

    public boolean dismissLoading() {
        if (this.waitDialog != null && this.waitDialog.isShowing()) {
            this.waitDialog.dismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new tip dialog on every call and replaces the stored reference.
     */
    public void showPrompt(String title, String content, CZDialogBaseBuilder.OnBtnClickListen onBtnClickListen) {
        this.promptDialog = CZDialogHelp.creatTipsDialog(this.getActivity(), title, content, true, onBtnClickListen);
        this.promptDialog.show();
    }
}
