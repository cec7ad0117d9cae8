// Stand-in for the CBDialog library's base dialog builder (com.zhl.cbdialog), which no registry
// serves: builds a platform Dialog in code with a title, a body and confirm/cancel buttons.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views carry fixed platform ids so tests and the launcher can find them: title
 * {@code android.R.id.title}, content {@code android.R.id.message}, confirm
 * {@code android.R.id.button1}, cancel {@code android.R.id.button2}.
 */
public class CZDialogBaseBuilder {

    /** which == 0 is the confirm button, 1 the cancel button. */
    public interface OnBtnClickListen {
        void onBtnClick(Dialog dialog, int which, Object obj);
    }

    public interface OnItemClickListen {
        void onItmeClick(Dialog dialog, int position, Object item);
    }

    /** Supplies the object handed to OnBtnClickListen (the typed text for input dialogs). */
    interface ButtonTag {
        Object get();
    }

    public static final int BUTTON_CONFIRM = 0;
    public static final int BUTTON_CANCEL = 1;

    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout root;

    protected CZDialogBaseBuilder(Context context, String title) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, dp(8));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setId(android.R.id.title);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, dp(12));
            root.addView(titleView, matchWrap());
        }
    }

    protected TextView addContent(String content) {
        TextView contentView = new TextView(context);
        contentView.setId(android.R.id.message);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, dp(8), 0, dp(16));
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        }
        root.addView(contentView, matchWrap());
        return contentView;
    }

    /** A null listener makes both buttons just dismiss; otherwise the listener dismisses. */
    protected void addButtons(String confirmText, String cancelText, boolean showCancel,
                              final OnBtnClickListen listener, final ButtonTag tag) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.END);
        if (showCancel) {
            bar.addView(button(android.R.id.button2, cancelText, BUTTON_CANCEL, listener, tag));
        }
        bar.addView(button(android.R.id.button1, confirmText, BUTTON_CONFIRM, listener, tag));
        root.addView(bar, matchWrap());
    }

    private Button button(int id, String text, final int which, final OnBtnClickListen listener,
                          final ButtonTag tag) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dialog.dismiss();
                } else {
                    listener.onBtnClick(dialog, which, tag == null ? null : tag.get());
                }
            }
        });
        return button;
    }

    public Dialog create() {
        dialog.setContentView(root);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    protected static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
