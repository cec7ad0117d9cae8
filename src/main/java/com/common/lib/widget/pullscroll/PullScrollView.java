/*
 * Scroll view that tracks a downward pull starting while it is scrolled to the top. During the
 * pull it scales the header image up from its top edge, capped at 1.5 times. On release it resets
 * the scale and calls onTurn when the pull went past the turn distance. mStartY holds the pull
 * origin, or -1 when no pull is under way, and is set on the first down or move seen at scroll
 * position 0.
 */
package com.common.lib.widget.pullscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * ScrollView whose header image zooms while the view is pulled down at its top; a pull longer
 * than 80dp calls OnTurnListener.onTurn() on release.
 */
public class PullScrollView extends ScrollView {

    public interface OnTurnListener {
        void onTurn();
    }

    private ImageView mHeader;
    private OnTurnListener mOnTurnListener;
    private final int mTurnDistance;
    private float mStartY = -1;

    public PullScrollView(Context context) {
        this(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 80dp in pixels: 240px at density 3.
        mTurnDistance = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public void setHeader(ImageView header) {
        mHeader = header;
    }

    public void setOnTurnListener(OnTurnListener listener) {
        mOnTurnListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The origin is taken only at scroll position 0, so a drag that starts mid-content
                // begins pulling once the content reaches the top.
                if (mStartY < 0 && getScrollY() == 0) {
                    mStartY = ev.getY();
                }
                float pull = mStartY < 0 ? 0 : ev.getY() - mStartY;
                if (pull > 0) {
                    // The scale grows by a quarter per turn distance, capped at 1.5: with a 240px
                    // distance, a 120px pull gives 1 + 120 / 960 = 1.125.
                    setHeaderScale(1 + Math.min(pull, 2 * mTurnDistance) / (4f * mTurnDistance));
                    // Returning before super keeps the ScrollView from scrolling during a pull.
                    return true;
                }
                // When not pulling, or when pulled back above the origin, the header returns to
                // full size.
                setHeaderScale(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Measured before mStartY is reset; ending more than the turn distance below the
                // origin counts as a turn.
                boolean turn = mStartY >= 0 && ev.getY() - mStartY > mTurnDistance;
                mStartY = -1;
                setHeaderScale(1);
                // A cancelled gesture never triggers onTurn, even past the distance.
                if (turn && ev.getAction() == MotionEvent.ACTION_UP && mOnTurnListener != null) {
                    mOnTurnListener.onTurn();
                }
                break;
        }
        // Events that are not part of a pull still reach the ScrollView, so normal scrolling and
        // flinging keep working.
        super.onTouchEvent(ev);
        return true;
    }

    private void setHeaderScale(float scale) {
        if (mHeader != null) {
            // With the pivot at the top, the header's top edge stays fixed while the image grows
            // downward; pivot X stays at its default.
            mHeader.setPivotY(0);
            mHeader.setScaleX(scale);
            mHeader.setScaleY(scale);
        }
    }
}
