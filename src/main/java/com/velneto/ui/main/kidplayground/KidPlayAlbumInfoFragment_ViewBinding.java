/*
 * Binds KidPlayAlbumInfoFragment's three annotated views from the fragment's inflated view and
 * clears them on unbind. A missing id or a wrong view type fails in the constructor, and a second
 * unbind throws because the first one clears target.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class KidPlayAlbumInfoFragment_ViewBinding implements Unbinder {
    private KidPlayAlbumInfoFragment target;

    @UiThread
    public KidPlayAlbumInfoFragment_ViewBinding(KidPlayAlbumInfoFragment target, View source) {
        this.target = target;

        // source is the view that onCreateView inflated, not the activity window, so these ids
        // must be in the fragment's own layout.
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", TextView.class);
        target.mAnnouncerImg = Utils.findRequiredViewAsType(source, R.id.id_announcer_img, "field 'mAnnouncerImg'", ImageView.class);
        target.mAnnouncerNameTv = Utils.findRequiredViewAsType(source, R.id.id_announcer_name_tv, "field 'mAnnouncerNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KidPlayAlbumInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTv = null;
        target.mAnnouncerImg = null;
        target.mAnnouncerNameTv = null;
    }
}
