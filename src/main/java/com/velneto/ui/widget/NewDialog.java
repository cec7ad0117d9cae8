package com.velneto.ui.widget;

import android.content.Context;

/**
 * The confirm dialog used without a title: a tip text and two buttons, as LebaosDialog.
 */
public class NewDialog extends LebaosDialog {

    public NewDialog(Context context) {
        super(context);
    }
}
