// Stand-in for the CBDialog library's progress dialog builder (com.zhl.cbdialog): a dialog holding
// a horizontal progress bar (0..100) that is handed to the caller before the dialog is returned.
package com.zhl.cbdialog;

import android.content.Context;

import com.zhl.cbdialog.view.CBHorizontalProgressBar;

public class CZDialogProgressBuilder extends CZDialogBaseBuilder {

    public interface OnStartListen {
        void onStart(CBHorizontalProgressBar progressBar);
    }

    private final CBHorizontalProgressBar progressBar;

    public CZDialogProgressBuilder(Context context, String title) {
        super(context, title);
        progressBar = new CBHorizontalProgressBar(context);
        progressBar.setId(android.R.id.progress);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        root.addView(progressBar, matchWrap());
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
    }

    public CZDialogProgressBuilder setOnStartListen(OnStartListen listen) {
        if (listen != null) {
            listen.onStart(progressBar);
        }
        return this;
    }
}
