/*
 * Binds MoreSignListsActivity's four view fields and sends taps on the back layout and the back
 * image to its onClick, with rapid repeats suppressed. unbind clears the fields and listeners, and
 * a second call throws.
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

public class MoreSignListsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. It is cleared on unbind to mark the bindings as released.
     */
    private MoreSignListsActivity target;

    private View leftLayView;
    private View leftBtnImgView;

    @UiThread
    public MoreSignListsActivity_ViewBinding(MoreSignListsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreSignListsActivity_ViewBinding(final MoreSignListsActivity target, View source) {
        this.target = target;

        View view;
        // The same view is both the mLeftLay field and a click target. The description string
        // appears only in the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
        // castView checks the found view is a LinearLayout before it is stored in the field.
        target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
        leftLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
        // findRequiredViewAsType fails here if student_lists_lv is missing or is not a ListView.
        target.mStudentListsLv = Utils.findRequiredViewAsType(source, R.id.student_lists_lv, "field 'mStudentListsLv'", ListView.class);
        // The back image is bound for clicks only and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
        leftBtnImgView = view;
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
        MoreSignListsActivity target = this.target;
        // A second unbind throws rather than detaching listeners from views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftLay = null;
        target.mTitle = null;
        target.mRightLay = null;
        target.mStudentListsLv = null;

        // Removing the listeners stops these views from holding the anonymous listeners that
        // reference the activity.
        leftLayView.setOnClickListener(null);
        leftLayView = null;
        leftBtnImgView.setOnClickListener(null);
        leftBtnImgView = null;
    }
}
