package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.common.lib.utils.Utils;

/**
 * ListView whose measured height is held below the screen height less 100dp.
 */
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
            // heightMeasureSpec is the packed spec, mode bits included, and is compared here as if
            // it were a pixel height.
            float heigth = Utils.getScreenSize(getContext())[1];

            int height = heightMeasureSpec;
            if (heightMeasureSpec >= (heigth - Utils.dip2px(getContext(), 100))) {
                height = (int) (heigth - Utils.dip2px(getContext(), 100));
            }
            super.onMeasure(widthMeasureSpec, height);
    }
}
