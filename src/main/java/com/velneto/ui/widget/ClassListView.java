/*
 * A ListView whose height spec from the parent is capped at the screen height minus 100 dp, so the
 * list never measures taller than that.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.common.lib.utils.Utils;

public class ClassListView extends ListView{
    public ClassListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClassListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ClassListView(Context context) {
        super(context);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The spec's size is capped and its mode kept.
            float heigth = Utils.getScreenSize(getContext())[1];

            int height = heightMeasureSpec;
            // With a 1920 px screen and 100 dp equal to 300 px, the cap is 1620: a spec of 1800
            // becomes 1620 and a spec of 1000 passes unchanged.
            if (MeasureSpec.getSize(heightMeasureSpec) >= (heigth - Utils.dip2px(getContext(), 100))) {
                height = MeasureSpec.makeMeasureSpec((int) (heigth - Utils.dip2px(getContext(), 100)), MeasureSpec.getMode(heightMeasureSpec));
            }
            super.onMeasure(widthMeasureSpec, height);
    }
}
