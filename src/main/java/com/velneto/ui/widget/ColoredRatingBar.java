/*
 * Draws a row of five star shapes, filling the first mRating in the chosen colour and the rest
 * light grey, and lets a touch set the rating. setRating and touches both change mRating and call
 * invalidate, and onDraw rebuilds each star path from it. onMeasure, onTouchEvent and onDraw share
 * the same star size and gap, so each touch position maps onto the slot that is drawn there.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velneto.R;

/**
 * Five stars, the first `rating` of them filled. Unless it is an indicator, touching or dragging
 * across it sets the rating to the touched star (1 to 5).
 */
public class ColoredRatingBar extends View {

    private static final int STARS = 5;
    /** Filled-star colours chosen by setRating's second argument: 0 orange, 1 theme green. */
    private static final int[] COLORS = {R.color.home_head_orange, R.color.theme_color};
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    /**
     * Star size and gap are 24dp and 6dp turned into pixels once; e.g. at density 2 each slot is a
     * 48 px star plus a 12 px gap.
     */
    private final float mStarSize;
    private final float mGap;
    private int mRating;
    private int mColor;
    private boolean mIndicator;

    public ColoredRatingBar(Context context) {
        this(context, null);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        mStarSize = 24 * d;
        mGap = 6 * d;
        // Until setRating is called, filled stars use the first colour, orange.
        mColor = getResources().getColor(COLORS[0]);
    }

    /** rating stars (kept within 0 to 5) filled in the colour number color. */
    public void setRating(int rating, int color) {
        mRating = Math.max(0, Math.min(STARS, rating));
        // Any colour number other than 1, negatives included, picks orange.
        mColor = getResources().getColor(COLORS[color == 1 ? 1 : 0]);
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    /** An indicator only shows the rating and ignores touches. */
    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps: at density 2 that is 5*48 + 4*12 = 288 px wide and 48 px high
        // before padding, and resolveSize lets the parent's spec override both.
        int w = (int) (STARS * mStarSize + (STARS - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndicator || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Each slot is one star plus one gap wide, so x from the left padding divided by that
            // width gives the zero-based slot; e.g. x 130 at density 2 gives 130/60 = 2, which is
            // star 3. A touch in a gap counts for the star to its left.
            int star = (int) ((event.getX() - getPaddingLeft()) / (mStarSize + mGap)) + 1;
            // Clamped to 1..5, so a touch left of the first star still gives 1, and touching can
            // never clear the rating to 0.
            int rating = Math.max(1, Math.min(STARS, star));
            if (rating != mRating) {
                mRating = rating;
                invalidate();
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // Stops a scrolling parent from taking over the gesture, so dragging sideways
                // keeps updating the rating.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Consumes the whole gesture, including actions not handled above, so the later MOVE and
        // UP events keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = mStarSize / 2;
        // Centres the star row vertically in the space between top and bottom padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + i * (mStarSize + mGap) + r;
            float cy = top + r;
            mStar.reset();
            // Ten points alternating between the outer and the inner radius, starting at the top.
            for (int k = 0; k < 10; k++) {
                // Points are 36 degrees apart and start at -90 degrees, which is straight up
                // because screen y grows downward.
                double a = Math.PI / 5 * k - Math.PI / 2;
                // Even points sit on the outer radius and odd ones at 45% of it, which forms the
                // inner corners.
                float rr = k % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (rr * Math.cos(a));
                float y = cy + (float) (rr * Math.sin(a));
                if (k == 0) {
                    mStar.moveTo(x, y);
                } else {
                    mStar.lineTo(x, y);
                }
            }
            mStar.close();
            mPaint.setColor(i < mRating ? mColor : EMPTY_COLOR);
            canvas.drawPath(mStar, mPaint);
        }
    }
}
