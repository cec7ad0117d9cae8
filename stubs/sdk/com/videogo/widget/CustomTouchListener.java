// Stand-in for the EZVIZ SDK's play-view touch handler (com.videogo.widget.CustomTouchListener),
// which no registry serves: turns touches on the video surface into a single/double tap, a
// two-finger zoom (onZoom/onZoomChange within the rect set by setSacaleRect) and a one-finger drag
// while zoomed, ending with onEnd.
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Classifies each touch sequence using state that ACTION_DOWN resets. A second finger marks the
 * gesture as moved, so a pinch never ends as a tap. The pinch scale is the start scale times the
 * current finger distance over the start distance, clamped to 1..maxScale and kept only if canZoom
 * agrees: fingers going from 100 to 200 px apart at scale 1 give 2. One-finger movement past the
 * touch slop picks its larger axis and drags only above scale 1. An unmoved lift before the
 * long-press timeout is a tap, and a second one within 300 ms is a double tap. Otherwise onEnd
 * gets the last drag direction, or -1 if none.
 */
public abstract class CustomTouchListener implements View.OnTouchListener {

    /** Drag directions passed to canDrag/onDrag/onEnd (-1 = none). */
    private static final int DRAG_LEFT = 0;
    private static final int DRAG_RIGHT = 1;
    private static final int DRAG_UP = 2;
    private static final int DRAG_DOWN = 3;

    private static final long DOUBLE_TAP_MS = 300;

    private float maxScale = 1f;
    private final CustomRect originalRect = new CustomRect();
    private float scale = 1f;
    private float pinchStartDistance;
    private float pinchStartScale;
    private float downX;
    private float downY;
    private long downTime;
    private long lastTapTime;
    private boolean moved;
    private int direction = -1;

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent e);

    public abstract void onZoom(float scale);

    public abstract void onDrag(int direction, float xstart, float ystart);

    public abstract void onEnd(int direction);

    public abstract void onZoomChange(float scale, CustomRect oRect, CustomRect curRect);

    /** Sets the largest zoom and the full display rect; the zoom restarts at 1. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = maxScale;
        originalRect.setValue(left, top, right, bottom);
        scale = 1f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                moved = false;
                direction = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    pinchStartDistance = distance(event);
                    pinchStartScale = scale;
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && pinchStartDistance > 0) {
                    float next = pinchStartScale * distance(event) / pinchStartDistance;
                    next = Math.max(1f, Math.min(maxScale, next));
                    if (canZoom(next)) {
                        scale = next;
                        onZoom(scale);
                        onZoomChange(scale, originalRect, zoomedRect(event));
                    }
                } else {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                        int dir = Math.abs(dx) > Math.abs(dy)
                                ? (dx < 0 ? DRAG_LEFT : DRAG_RIGHT)
                                : (dy < 0 ? DRAG_UP : DRAG_DOWN);
                        if (scale > 1f && canDrag(dir)) {
                            direction = dir;
                            onDrag(dir, downX, downY);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pinchStartDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()) {
                    if (event.getEventTime() - lastTapTime < DOUBLE_TAP_MS) {
                        lastTapTime = 0;
                        onDoubleClick(event);
                    } else {
                        lastTapTime = event.getEventTime();
                        onSingleClick();
                    }
                } else {
                    onEnd(direction);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onEnd(direction);
                break;
            default:
                break;
        }
        return true;
    }

    /** The part of the original rect shown at the current scale, centred on the pinch. */
    private CustomRect zoomedRect(MotionEvent event) {
        float cx = (event.getX(0) + event.getX(1)) / 2f;
        float cy = (event.getY(0) + event.getY(1)) / 2f;
        float w = (originalRect.getRight() - originalRect.getLeft()) / scale;
        float h = (originalRect.getBottom() - originalRect.getTop()) / scale;
        float left = Math.max(originalRect.getLeft(), Math.min(cx - w / 2f, originalRect.getRight() - w));
        float top = Math.max(originalRect.getTop(), Math.min(cy - h / 2f, originalRect.getBottom() - h));
        CustomRect rect = new CustomRect();
        rect.setValue(left, top, left + w, top + h);
        return rect;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
