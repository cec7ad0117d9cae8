/*
 * Wires KidPlayAlbumActivity's annotated fields and its onClick handler to views in the activity's
 * layout, and clears them on unbind. The constructor resolves nine required views by id into the
 * activity's fields. It then hooks the left and right bar areas to target.onClick through
 * debouncing listeners. The two View fields keep those clickable views so unbind can detach their
 * listeners after nulling every bound field.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;

public class KidPlayAlbumActivity_ViewBinding implements Unbinder {
    private KidPlayAlbumActivity target;

    private View view2131296717;
    private View view2131296906;

    @UiThread
    public KidPlayAlbumActivity_ViewBinding(KidPlayAlbumActivity target) {
        // Resolves all ids from the window's decor view, so it has to run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KidPlayAlbumActivity_ViewBinding(final KidPlayAlbumActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or of another type, so
        // the layout must define all nine views.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
        target.mAblumImg = Utils.findRequiredViewAsType(source, R.id.id_ablum_img, "field 'mAblumImg'", ImageView.class);
        target.mAlbumNameTv = Utils.findRequiredViewAsType(source, R.id.album_name_tv, "field 'mAlbumNameTv'", TextView.class);
        target.mAnchorTv = Utils.findRequiredViewAsType(source, R.id.id_anchor_tv, "field 'mAnchorTv'", TextView.class);
        target.mPlayCountTv = Utils.findRequiredViewAsType(source, R.id.id_play_count_tv, "field 'mPlayCountTv'", TextView.class);
        target.mNewTimeTv = Utils.findRequiredViewAsType(source, R.id.id_new_time_tv, "field 'mNewTimeTv'", TextView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view2131296717 = view;
        // The debouncing listener skips a click that arrives before clicks are re-enabled after
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
        view2131296906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KidPlayAlbumActivity target = this.target;
        // Calling unbind twice throws, because target is nulled before the fields so this check
        // catches the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRightImage = null;
        target.mAblumImg = null;
        target.mAlbumNameTv = null;
        target.mAnchorTv = null;
        target.mPlayCountTv = null;
        target.mNewTimeTv = null;
        target.mTabs = null;
        target.mPager = null;

        // Detaches both listeners, each of which holds the activity, and then drops the views.
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
    }
}
