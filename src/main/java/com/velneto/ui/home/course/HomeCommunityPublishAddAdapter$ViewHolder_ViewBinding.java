/*
 * Binds one image-grid cell: the picture and delete icon are looked up in the cell's view and
 * stored in the holder, and unbind clears them again once.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeCommunityPublishAddAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCommunityPublishAddAdapter.ViewHolder target;

    @UiThread
    public HomeCommunityPublishAddAdapter$ViewHolder_ViewBinding(HomeCommunityPublishAddAdapter.ViewHolder target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing or the view is not an ImageView.
        target.mPicImg = Utils.findRequiredViewAsType(source, R.id.id_pic_img, "field 'mPicImg'", ImageView.class);
        target.mDelpicImg = Utils.findRequiredViewAsType(source, R.id.id_delpic_img, "field 'mDelpicImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCommunityPublishAddAdapter.ViewHolder target = this.target;
        // A second unbind throws because the holder reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPicImg = null;
        target.mDelpicImg = null;
    }
}
