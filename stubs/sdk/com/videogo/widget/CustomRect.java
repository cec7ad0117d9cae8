// Stand-in for the EZVIZ SDK's rectangle (com.videogo.widget.CustomRect) used for zoom regions.
package com.videogo.widget;

/**
 * setValue stores the four edges as given, without ordering or checking them.
 */
public class CustomRect {

    private float left;
    private float top;
    private float right;
    private float bottom;

    public void setValue(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

}
