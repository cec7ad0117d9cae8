// Stand-in for the CBDialog library's dialog helper (com.zhl.cbdialog.CZDialogHelp), which no
// registry serves: real platform dialogs built in code (tips, input, single choice, loading,
// progress). Ids: see CZDialogBaseBuilder; input android.R.id.edit, choice list android.R.id.list.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CZDialogHelp {

    private static final String DEFAULT_TITLE = "提示";
    private static final String CONFIRM = "确定";
    private static final String CANCEL = "取消";

    public static Dialog creatTipsDialog(Context context, String content, boolean showCancel,
                                         CZDialogBaseBuilder.OnBtnClickListen listen) {
        return creatTipsDialog(context, DEFAULT_TITLE, content, showCancel, listen);
    }

    public static Dialog creatTipsDialog(Context context, String title, String content,
                                         boolean showCancel,
                                         CZDialogBaseBuilder.OnBtnClickListen listen) {
        return creatTipsDialog(context, title, content, CONFIRM, CANCEL, showCancel, listen);
    }

    public static Dialog creatTipsDialog(Context context, String title, String content,
                                         String confirmText, String cancelText, boolean showCancel,
                                         CZDialogBaseBuilder.OnBtnClickListen listen) {
        CZDialogBaseBuilder builder = new CZDialogBaseBuilder(context, title);
        builder.addContent(content);
        builder.addButtons(confirmText, cancelText, showCancel, listen, null);
        return builder.create();
    }

    /** inputType 1 = phone number, anything else = plain text; maxLen limits the length. */
    public static Dialog creatInputDialog(Context context, String title, String hint, String text,
                                          int inputType, int maxLen,
                                          CZDialogBaseBuilder.OnBtnClickListen listen) {
        return inputDialog(context, title, hint, text,
                inputType == 1 ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT,
                maxLen, true, listen);
    }

    public static Dialog creatInputDialog(Context context, String title, String hint, String text,
                                          boolean showCancel,
                                          CZDialogBaseBuilder.OnBtnClickListen listen) {
        return inputDialog(context, title, hint, text, InputType.TYPE_CLASS_TEXT, 0, showCancel,
                listen);
    }

    /** Both buttons hand the typed text to the listener as the Object argument. */
    private static Dialog inputDialog(Context context, String title, String hint, String text,
                                      int inputType, int maxLen, boolean showCancel,
                                      CZDialogBaseBuilder.OnBtnClickListen listen) {
        CZDialogBaseBuilder builder = new CZDialogBaseBuilder(context, title);
        final EditText edit = new EditText(context);
        edit.setId(android.R.id.edit);
        edit.setInputType(inputType);
        edit.setSingleLine(true);
        edit.setHint(hint);
        if (maxLen > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        }
        edit.setText(text);
        edit.setSelection(edit.getText().length());
        builder.root.addView(edit, CZDialogBaseBuilder.matchWrap());
        builder.addButtons(CONFIRM, CANCEL, showCancel, listen, new CZDialogBaseBuilder.ButtonTag() {
            @Override
            public Object get() {
                return edit.getText().toString();
            }
        });
        return builder.create();
    }

    /** curSel < 0 checks nothing. A null listener makes a tap just dismiss. */
    public static Dialog creatSelSingleDialog(Context context, String title, final String[] items,
                                              int curSel,
                                              final CZDialogBaseBuilder.OnItemClickListen listen) {
        final CZDialogBaseBuilder builder = new CZDialogBaseBuilder(context, title);
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_single_choice, items));
        if (curSel >= 0 && curSel < items.length) {
            list.setItemChecked(curSel, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listen == null) {
                    builder.dialog.dismiss();
                } else {
                    listen.onItmeClick(builder.dialog, position, items[position]);
                }
            }
        });
        builder.root.addView(list, CZDialogBaseBuilder.matchWrap());
        return builder.create();
    }

    public static Dialog creatLoadingDialog(Context context, String text) {
        CZDialogBaseBuilder builder = new CZDialogBaseBuilder(context, null);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ProgressBar progress = new ProgressBar(context);
        progress.setId(android.R.id.progress);
        progress.setIndeterminate(true);
        row.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        message.setPadding(builder.dp(16), 0, 0, 0);
        row.addView(message);
        builder.root.addView(row, CZDialogBaseBuilder.matchWrap());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** The listener receives the bar (max 100) before the dialog is returned. */
    public static Dialog creatProgressDialog(Context context, String title,
                                             CZDialogProgressBuilder.OnStartListen listen) {
        return new CZDialogProgressBuilder(context, title).setOnStartListen(listen).create();
    }
}
