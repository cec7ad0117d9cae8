/*
 * Wires the adapter's empty-list placeholder holder to its layout: the constructor looks up the
 * required no-data TextView in the inflated row and stores it in the holder, and unbind clears
 * that reference.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeTSignLogAdapter$BlackPageView_ViewBinding implements Unbinder {
    private HomeTSignLogAdapter.BlackPageView target;

    @UiThread
    public HomeTSignLogAdapter$BlackPageView_ViewBinding(HomeTSignLogAdapter.BlackPageView target, View source) {
        this.target = target;

        target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.id_nodata_tv, "field 'mNodataTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTSignLogAdapter.BlackPageView target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNodataTv = null;
    }
}
