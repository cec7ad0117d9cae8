/*
 * Fills the adapter's row holder with the five views of one sign-log row and clears them again on
 * unbind. Each view is looked up by id in the inflated row and cast to its widget type. The lookup
 * is required, so a row layout missing any of these ids fails during construction instead of
 * leaving a null field.
 */
package com.velneto.ui.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeTSignLogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeTSignLogAdapter.ViewHolder target;

    @UiThread
    public HomeTSignLogAdapter$ViewHolder_ViewBinding(HomeTSignLogAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.id_user_icon, "field 'mUserIcon'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.id_user_name, "field 'mUserName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
        target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.id_info, "field 'mInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared, so
        // a repeated unbind throws instead of running twice.
        HomeTSignLogAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserIcon = null;
        target.mUserName = null;
        target.mTime = null;
        target.mPicImg = null;
        target.mInfo = null;
    }
}
