/*
 * Binds MoreClassInfoDetailActivity's two annotated fields and the seven clickable views to the
 * activity, and undoes it. The constructor finds each view in the given source, which is the
 * window's decor view when only the activity is passed. Every click is wrapped in a
 * DebouncingOnClickListener and forwarded to the activity's onClick, which tells the views apart
 * by id. Each view is kept in a field so unbind can remove its listener later.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreClassInfoDetailActivity_ViewBinding implements Unbinder {
    private MoreClassInfoDetailActivity target;

    private View view2131296715;
    private View view2131296717;
    private View view2131297312;
    private View view2131297292;
    private View view2131296381;
    private View view2131296380;
    private View view2131296906;

    @UiThread
    public MoreClassInfoDetailActivity_ViewBinding(MoreClassInfoDetailActivity target) {
        // The decor view contains the whole content hierarchy, so every id can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreClassInfoDetailActivity_ViewBinding(final MoreClassInfoDetailActivity target, View source) {
        this.target = target;

        View view;
        // The find fails if the layout has no view with this id or it has the wrong type; the
        // quoted text names the field in that failure.
        target.mClassHeadimgImg = Utils.findRequiredViewAsType(source, R.id.id_class_headimg_img, "field 'mClassHeadimgImg'", ImageView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
        view2131296715 = view;
        // The debouncing wrapper drops rapid repeat taps, so one quick double tap cannot, for
        // example, start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view2131296717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teacher_lists_rela, "method 'onClick'");
        view2131297312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.student_lists_rela, "method 'onClick'");
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.className_rela, "method 'onClick'");
        view2131296381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.classHead_img, "method 'onClick'");
        view2131296380 = view;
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
        MoreClassInfoDetailActivity target = this.target;
        // A second unbind is rejected with an exception, because the fields it would clear are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClassHeadimgImg = null;
        target.mRightText = null;

        // Removing each listener drops the listener's reference to the activity, and nulling the
        // field drops the view.
        view2131296715.setOnClickListener(null);
        view2131296715 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
    }
}
