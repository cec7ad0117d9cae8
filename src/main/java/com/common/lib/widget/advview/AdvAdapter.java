/*
 * Supplies a list of pages to a ViewPager, either as they stand or as an endless loop. Each pager
 * position maps onto the list by modulo, and the view for that position is added to the pager when
 * it is instantiated.
 */
package com.common.lib.widget.advview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewpager 的适配器
 */

public class AdvAdapter extends PagerAdapter {

    List<View> mImageList;
    boolean mFlag;

    public AdvAdapter(List<View> ImageList, boolean flag) {

        this.mImageList = ImageList;
        this.mFlag = flag;
    }

    @Override
    public int getCount() {
        // Wrapping with three or more views gives an endless count; positions map back to views by
        // modulo.
        if (mFlag && mImageList.size() > 2) {
            return Integer.MAX_VALUE;
        } else {
            return mImageList.size();
        }

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        try {
            ((ViewPager) container).addView(mImageList.get(position % mImageList.size()), 0);

        } catch (Exception e) {
        }


        // The same modulo picks the returned key, so isViewFromObject matches it by identity; with
        // three views, position 7 gives view 1.
        return mImageList.get(position % mImageList.size());
    }
}
