/*
 * Callback receiving the raw pager position each time a page is selected.
 */
package com.common.lib.widget.advview;

/**
 * 广告栏监听
 */

public interface ScrollAdvViewChangeItemListener {
    void changeItem(int position);
}
