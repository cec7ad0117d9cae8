/*
 * Connects KidPlayActivity's annotated fields and its onClick handler to views in the activity's
 * layout, and undoes that on unbind. The constructor looks up each required view by id and writes
 * it straight into the activity's package-visible fields. It then gives the four clickable areas
 * listeners that forward to target.onClick. The four View fields keep those clickable views so
 * unbind can remove their listeners. unbind works once only; after it the activity holds no bound
 * view references.
 */
package com.velneto.ui.main.kidplayground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class KidPlayActivity_ViewBinding implements Unbinder {
    private KidPlayActivity target;

    private View view2131296717;
    private View view2131297014;
    private View view2131296974;
    private View view2131297064;

    @UiThread
    public KidPlayActivity_ViewBinding(KidPlayActivity target) {
        // Uses the window's decor view as the root for every lookup, so each id must exist in the
        // activity's content after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KidPlayActivity_ViewBinding(final KidPlayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        target.mContentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'mContentLay'", FrameLayout.class);
        target.mTextTv = Utils.findRequiredViewAsType(source, R.id.id_text_tv, "field 'mTextTv'", TextView.class);
        target.mSoundTv = Utils.findRequiredViewAsType(source, R.id.id_sound_tv, "field 'mSoundTv'", TextView.class);
        target.mVideoTv = Utils.findRequiredViewAsType(source, R.id.id_video_tv, "field 'mVideoTv'", TextView.class);
        target.mTextImg = Utils.findRequiredViewAsType(source, R.id.id_text_img, "field 'mTextImg'", ImageView.class);
        target.mSoundImg = Utils.findRequiredViewAsType(source, R.id.id_sound_img, "field 'mSoundImg'", ImageView.class);
        target.mVideoImg = Utils.findRequiredViewAsType(source, R.id.id_video_img, "field 'mVideoImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view2131296717 = view;
        // The debouncing listener ignores a click that arrives before clicks are re-enabled after
        // the previous one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_text_lin, "method 'onClick'");
        view2131297014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_sound_lin, "method 'onClick'");
        view2131296974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_video_lin, "method 'onClick'");
        view2131297064 = view;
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
        KidPlayActivity target = this.target;
        // A second call throws here, because the first call clears target before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContentLay = null;
        target.mTextTv = null;
        target.mSoundTv = null;
        target.mVideoTv = null;
        target.mTextImg = null;
        target.mSoundImg = null;
        target.mVideoImg = null;

        // Removing each listener drops the anonymous listener object, which holds a reference to
        // target.
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131297014.setOnClickListener(null);
        view2131297014 = null;
        view2131296974.setOnClickListener(null);
        view2131296974 = null;
        view2131297064.setOnClickListener(null);
        view2131297064 = null;
    }
}
