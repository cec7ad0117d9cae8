/*
 * Callback the adapter fires with a row's index when a different row is tapped.
 */
package com.common.lib.widget.recyclerview;

public interface XXItemSelectedListener {

    void onItemSelected(int position);
}
