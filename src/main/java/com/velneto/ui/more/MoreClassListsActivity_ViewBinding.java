/*
 * Binds MoreClassListsActivity's title text and list view, and routes clicks on its two
 * back-button views to the activity's onClick through a debouncing listener. The one-argument
 * constructor searches the window's decor view. unbind nulls the fields and removes both
 * listeners, and a second call throws IllegalStateException.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreClassListsActivity_ViewBinding implements Unbinder {
    private MoreClassListsActivity target;

    private View view2131296715;
    private View view2131296717;

    @UiThread
    public MoreClassListsActivity_ViewBinding(MoreClassListsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreClassListsActivity_ViewBinding(final MoreClassListsActivity target, View source) {
        this.target = target;

        View view;
        // The view must exist and be of this type, or binding fails with the quoted field name in
        // the error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        target.mClassListLv = Utils.findRequiredViewAsType(source, R.id.ClassList_lv, "field 'mClassListLv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
        view2131296715 = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreClassListsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mClassListLv = null;

        // Clearing the listeners releases their references to the activity.
        view2131296715.setOnClickListener(null);
        view2131296715 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
    }
}
