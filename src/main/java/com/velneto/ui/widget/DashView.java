/*
 * Draws a grey dashed stroke through the middle of the view: horizontal when the view is at least
 * as wide as it is high, vertical otherwise.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey dashed line along the view's longer side; wrap_content gives it the line's thickness.
 */
public class DashView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFCCCCCC);
        // At least one pixel wide, even at densities below 1.
        mPaint.setStrokeWidth(Math.max(1, d));
        // Dashes are 4dp long with 3dp gaps, and the path starts with a dash.
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * d, 3 * d}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounding the stroke width up means wrap_content on either side holds the full line; e.g.
        // a 2.75 px stroke measures 3 px.
        int thick = (int) Math.ceil(mPaint.getStrokeWidth());
        setMeasuredDimension(resolveSize(thick, widthMeasureSpec), resolveSize(thick, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // A square view counts as horizontal.
        if (getWidth() >= getHeight()) {
            mPath.moveTo(0, getHeight() / 2f);
            mPath.lineTo(getWidth(), getHeight() / 2f);
        } else {
            mPath.moveTo(getWidth() / 2f, 0);
            mPath.lineTo(getWidth() / 2f, getHeight());
        }
        canvas.drawPath(mPath, mPaint);
    }
}
