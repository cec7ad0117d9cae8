/*
 * Binds MoreStudentListsActivity's back row, title, right row and ListView from a source view, and
 * sends clicks on the back row and the back image to the activity's onClick. The back image gets a
 * listener but no field. unbind clears the fields and both listeners; calling it twice throws.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreStudentListsActivity_ViewBinding implements Unbinder {
    private MoreStudentListsActivity target;

    private View view2131296717;

    private View view2131296715;

    @UiThread
    public MoreStudentListsActivity_ViewBinding(MoreStudentListsActivity target) {
        // The decor view is the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreStudentListsActivity_ViewBinding(final MoreStudentListsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
        target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
        view2131296717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
        target.mStudentListsLv = Utils.findRequiredViewAsType(source, R.id.student_lists_lv, "field 'mStudentListsLv'", ListView.class);
        // The back image is looked up only to attach the click handler, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
        view2131296715 = view;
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
        MoreStudentListsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftLay = null;
        target.mTitle = null;
        target.mRightLay = null;
        target.mStudentListsLv = null;

        // Both listeners are removed so the views no longer reference the activity.
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131296715.setOnClickListener(null);
        view2131296715 = null;
    }
}
