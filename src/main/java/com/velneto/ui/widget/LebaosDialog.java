/*
 * Builds a white, round-cornered dialog in code from four text views that all start GONE; each one
 * is shown only once its init method gives it text. The views exist from the constructor on, so an
 * init call changes what is on screen whether the dialog is showing or not. A click runs only the
 * listener given, and nothing here dismisses the dialog, so the listener has to call dismiss to
 * close it.
 */
package com.velneto.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;

/**
 * A confirm dialog: an optional title, a tip text and up to two buttons (left id_cancel, right
 * id_confirm). Parts stay hidden until their init call, which may come before or after show().
 */
public class LebaosDialog extends Dialog {

    private final TextView mTitleTv;
    private final TextView mTipTv;
    private final TextView mLeftBtn;
    private final TextView mRightBtn;

    public LebaosDialog(Context context) {
        super(context, R.style.comment_dialog);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // 8dp corners; the transparent window background set below lets them show.
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        mTitleTv = text(context, 18, context.getResources().getColor(R.color.black_deep));
        mTitleTv.setPadding(pad, pad, pad, 0);
        mTipTv = text(context, 15, context.getResources().getColor(R.color.textcolor_4b4b4b));
        mTipTv.setPadding(pad, pad, pad, pad);
        root.addView(mTitleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mTipTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        mLeftBtn = text(context, 16, context.getResources().getColor(R.color.textcolor_666666));
        mLeftBtn.setId(R.id.id_cancel);
        mRightBtn = text(context, 16, context.getResources().getColor(R.color.theme_color));
        mRightBtn.setId(R.id.id_confirm);
        // Both buttons share the row by weight, so if only one is made visible it takes the full
        // width.
        for (TextView b : new TextView[]{mLeftBtn, mRightBtn}) {
            // Three quarters of the padding goes above and below each label; integer division
            // rounds down, e.g. 42 px * 3 / 4 = 31.
            b.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            buttons.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window spans 80% of the screen width, and its height wraps the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void initTitle(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void initTipView(String tip) {
        mTipTv.setText(tip);
        mTipTv.setVisibility(View.VISIBLE);
    }

    public void initLeftButton(String text, View.OnClickListener listener) {
        mLeftBtn.setText(text);
        mLeftBtn.setOnClickListener(listener);
        mLeftBtn.setVisibility(View.VISIBLE);
    }

    public void initRightButton(String text, View.OnClickListener listener) {
        mRightBtn.setText(text);
        mRightBtn.setOnClickListener(listener);
        mRightBtn.setVisibility(View.VISIBLE);
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        // Every part starts hidden, and an init method is what shows it.
        tv.setVisibility(View.GONE);
        return tv;
    }

    private int dp(int dp) {
        // Truncates toward zero; e.g. 16dp at density 2.625 gives 42 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
}
