/*
 * Connects MoreStudentInfoActivity's annotated fields to views found under a source view, and
 * routes clicks on the back row, the avatar and the parent count to the activity's onClick. The
 * one-argument constructor uses the activity window's decor view as the source. unbind reverses
 * the work: it nulls every field, detaches the three listeners and marks the binding cleared, so a
 * second unbind throws.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreStudentInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null then serves as the "already cleared" marker.
     */
    private MoreStudentInfoActivity target;

    /**
     * This field and the two below keep the clickable views so unbind can remove their listeners.
     */
    private View view2131296717;

    private View view2131296991;

    private View view2131296817;

    @UiThread
    public MoreStudentInfoActivity_ViewBinding(MoreStudentInfoActivity target) {
        // Lookups start at the decor view, so the activity's content view must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreStudentInfoActivity_ViewBinding(final MoreStudentInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is absent or
        // the view has another type.
        target.mLeftBtnImg = Utils.findRequiredViewAsType(source, R.id.id_leftBtnImg, "field 'mLeftBtnImg'", ImageView.class);
        // The view is fetched and cast in two steps because the same instance also has to be kept
        // and given a click listener.
        view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
        target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
        view2131296717 = view;
        // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
        // main thread, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
        target.mRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_studentPic_img, "field 'mStudentPicImg' and method 'onClick'");
        target.mStudentPicImg = Utils.castView(view, R.id.id_studentPic_img, "field 'mStudentPicImg'", ImageView.class);
        view2131296991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStudentNameTv = Utils.findRequiredViewAsType(source, R.id.id_studentName_tv, "field 'mStudentNameTv'", TextView.class);
        target.mStudentInfoLin = Utils.findRequiredViewAsType(source, R.id.id_studentInfo_lin, "field 'mStudentInfoLin'", LinearLayout.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
        target.mAddrTv = Utils.findRequiredViewAsType(source, R.id.id_addr_tv, "field 'mAddrTv'", TextView.class);
        target.mSexTv = Utils.findRequiredViewAsType(source, R.id.id_sex_tv, "field 'mSexTv'", TextView.class);
        target.mBorthdayTv = Utils.findRequiredViewAsType(source, R.id.id_borthday_tv, "field 'mBorthdayTv'", TextView.class);
        target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.id_className_tv, "field 'mClassNameTv'", TextView.class);
        target.mPhone_tv = Utils.findRequiredViewAsType(source, R.id.id_phone_tv, "field 'mPhone_tv'", TextView.class);
        // The parent-count label is the third clickable view; its clicks reach the same onClick,
        // which checks the loaded list.
        view = Utils.findRequiredView(source, R.id.id_parent_count_tv, "field 'mParent_count_tv' and method 'onClick'");
        target.mParent_count_tv = Utils.castView(view, R.id.id_parent_count_tv, "field 'mParent_count_tv'", TextView.class);
        view2131296817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAddLin = Utils.findRequiredViewAsType(source, R.id.id_add_lin, "field 'mAddLin'", LinearLayout.class);
        target.mParent_list_lin = Utils.findRequiredViewAsType(source, R.id.id_parent_list_lin, "field 'mParent_list_lin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreStudentInfoActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no views after unbinding.
        target.mLeftBtnImg = null;
        target.mLeftLay = null;
        target.mTitle = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mStudentPicImg = null;
        target.mStudentNameTv = null;
        target.mStudentInfoLin = null;
        target.mNameTv = null;
        target.mAddrTv = null;
        target.mSexTv = null;
        target.mBorthdayTv = null;
        target.mClassNameTv = null;
        target.mPhone_tv = null;
        target.mParent_count_tv = null;
        target.mAddLin = null;
        target.mParent_list_lin = null;

        // Detaching the listeners drops their references to the activity held through the views.
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131296991.setOnClickListener(null);
        view2131296991 = null;
        view2131296817.setOnClickListener(null);
        view2131296817 = null;
    }
}
