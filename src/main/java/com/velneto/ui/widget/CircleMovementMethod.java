package com.velneto.ui.widget;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Touch handling for comment lines: a press on a clickable span (a name) highlights that span and
 * clicks it on release; a press elsewhere highlights the whole line and leaves the tap to the
 * TextView's own listeners, which ask isPassToTv().
 */
public class CircleMovementMethod extends LinkMovementMethod {

    private final int mSpanBgColorRes;
    private final int mTextBgColorRes;
    private TextView mWidget;
    private Spannable mBuffer;
    private ClickableSpan mPressedSpan;
    private BackgroundColorSpan mBgSpan;
    private Drawable mSavedBackground;
    private boolean mTextPressed;
    private boolean mPassToTv = true;

    /**
     * @param spanBgColorRes colour resource behind a pressed span
     * @param textBgColorRes colour resource behind the whole line while pressed outside spans
     */
    public CircleMovementMethod(int spanBgColorRes, int textBgColorRes) {
        mSpanBgColorRes = spanBgColorRes;
        mTextBgColorRes = textBgColorRes;
    }

    /** Whether the last press was outside every clickable span (true before any press). */
    public boolean isPassToTv() {
        return mPassToTv;
    }

    /** Drops the press highlight, e.g. when a long press opens a dialog before the release. */
    public void closeMovementM() {
        if (mBgSpan != null && mBuffer != null) {
            mBuffer.removeSpan(mBgSpan);
        }
        mBgSpan = null;
        mPressedSpan = null;
        if (mTextPressed && mWidget != null) {
            mWidget.setBackground(mSavedBackground);
        }
        mTextPressed = false;
        mSavedBackground = null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            closeMovementM();
            mWidget = widget;
            mBuffer = buffer;
            ClickableSpan span = spanAt(widget, buffer, event);
            mPassToTv = span == null;
            if (span != null) {
                mPressedSpan = span;
                mBgSpan = new BackgroundColorSpan(widget.getResources().getColor(mSpanBgColorRes));
                buffer.setSpan(mBgSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }
            mTextPressed = true;
            mSavedBackground = widget.getBackground();
            widget.setBackgroundColor(widget.getResources().getColor(mTextBgColorRes));
            return false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (mPressedSpan != null && spanAt(widget, buffer, event) != mPressedSpan) {
                closeMovementM();
            }
            return mPressedSpan != null;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ClickableSpan pressed = mPressedSpan;
            closeMovementM();
            Selection.removeSelection(buffer);
            if (pressed != null && action == MotionEvent.ACTION_UP) {
                pressed.onClick(widget);
                return true;
            }
            return false;
        }
        return false;
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
