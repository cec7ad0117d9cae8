// Stand-in for the PhotoView library's image view (com.bm.library.PhotoView), which no registry
// serves: an ImageView that, once enable() is called, zooms with a pinch (1x to 3x).
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enable() {
        if (scaleDetector != null) {
            return;
        }
        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Only a pinch works here, scaling the whole view between 1x and 3x; the
                        // library's PhotoView also zooms on a double tap and lets a zoomed image
                        // be dragged.
                        float scale = Math.max(1f, Math.min(3f, getScaleX() * detector.getScaleFactor()));
                        setScaleX(scale);
                        setScaleY(scale);
                        return true;
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
