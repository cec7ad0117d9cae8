/*
 * Binds an activity's views to its fields and routes taps on eleven views to the activity's single
 * onClick method, then undoes that wiring on request. The constructor finds each required view
 * under a root view, which defaults to the window's decor view. It stores sixteen of them in the
 * target's fields and gives each clickable view a DebouncingOnClickListener that forwards the
 * tapped view to target.onClick. Each clickable view is also kept in a private field of this
 * binding, because unbind needs it to detach the listener. unbind may run once: it clears the
 * target's fields and the listeners, and a second call throws IllegalStateException.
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

public class MoreUserinfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here is how unbind recognises that the bindings were
     * already cleared.
     */
    private MoreUserinfoActivity target;

    /**
     * These eleven fields keep every view that got a click listener, including views with no field
     * on target, so unbind can reach them; each listener captures target, so a view left with its
     * listener would still refer to the activity.
     */
    private View view2131296824;
    private View view2131296717;
    private View view2131296906;
    private View view2131296969;
    private View view2131296562;
    private View view2131296762;
    private View view2131296774;
    private View view2131296512;
    private View view2131296934;
    private View view2131296765;
    private View view2131296545;

    @UiThread
    public MoreUserinfoActivity_ViewBinding(MoreUserinfoActivity target) {
        // Searching from the decor view covers the whole window, so the activity's content view
        // must already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreUserinfoActivity_ViewBinding(final MoreUserinfoActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view between its lookup and storing it in
        // its own private field.
        View view;
        // Each findRequiredViewAsType call throws an exception naming the quoted field when the id
        // is absent or the view is not of the given class; the description string serves only that
        // message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
        target.mUserpicImg = Utils.findRequiredViewAsType(source, R.id.id_userpic_img, "field 'mUserpicImg'", ImageView.class);
        target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.id_nickname_tv, "field 'mNicknameTv'", TextView.class);
        target.mAddrTv = Utils.findRequiredViewAsType(source, R.id.id_addr_tv, "field 'mAddrTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'mNameTv'", TextView.class);
        target.mSexTv = Utils.findRequiredViewAsType(source, R.id.id_sex_tv, "field 'mSexTv'", TextView.class);
        target.mBorthdayTv = Utils.findRequiredViewAsType(source, R.id.id_borthday_tv, "field 'mBorthdayTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_phone_tv, "field 'mPhoneTv'", TextView.class);
        // Lookup and cast are split because the same View is needed twice: cast into PhoneLin, and
        // kept uncast in view2131296824 so its listener can be detached later.
        view = Utils.findRequiredView(source, R.id.id_phone_lin, "field 'PhoneLin' and method 'onClick'");
        target.PhoneLin = Utils.castView(view, R.id.id_phone_lin, "field 'PhoneLin'", LinearLayout.class);
        view2131296824 = view;
        // Every listener passes the tapped view as p0, so the single onClick on target receives
        // which view was tapped; the debouncing base class drops quick repeated taps before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSmsTelTv = Utils.findRequiredViewAsType(source, R.id.id_sms_tel_tv, "field 'mSmsTelTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_sms_tel_lin, "field 'mSmsTelLin' and method 'onClick'");
        target.mSmsTelLin = Utils.castView(view, R.id.id_sms_tel_lin, "field 'mSmsTelLin'", LinearLayout.class);
        view2131296969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCardNoTv = Utils.findRequiredViewAsType(source, R.id.id_card_no_tv, "field 'mCardNoTv'", TextView.class);
        target.mKindergarten_name_tv = Utils.findRequiredViewAsType(source, R.id.id_kindergarten_name_tv, "field 'mKindergarten_name_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_card_no_lin, "field 'mCardNoLin' and method 'onClick'");
        target.mCardNoLin = Utils.castView(view, R.id.id_card_no_lin, "field 'mCardNoLin'", LinearLayout.class);
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here views are looked up only for their click listener; target has no field for
        // them, so the private fields are the only references this binding keeps.
        view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view2131296717 = view;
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
        view = Utils.findRequiredView(source, R.id.id_mychild_lin, "method 'onClick'");
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_nickname_lin, "method 'onClick'");
        view2131296774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_addr_lin, "method 'onClick'");
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_name_lin, "method 'onClick'");
        view2131296765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_sex_lin, "method 'onClick'");
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_borthday_lin, "method 'onClick'");
        view2131296545 = view;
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
        // Copied to a local first so the target's fields can still be cleared after this.target is
        // nulled.
        MoreUserinfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to the bound views.
        target.mTitle = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mUserpicImg = null;
        target.mNicknameTv = null;
        target.mAddrTv = null;
        target.mNameTv = null;
        target.mSexTv = null;
        target.mBorthdayTv = null;
        target.mPhoneTv = null;
        target.PhoneLin = null;
        target.mSmsTelTv = null;
        target.mSmsTelLin = null;
        target.mCardNoTv = null;
        target.mKindergarten_name_tv = null;
        target.mCardNoLin = null;

        // Removing each listener drops the anonymous class holding target, and nulling the field
        // drops this binding's hold on the view; these pairs can run in any order.
        view2131296824.setOnClickListener(null);
        view2131296824 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131296774.setOnClickListener(null);
        view2131296774 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        view2131296765.setOnClickListener(null);
        view2131296765 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
        view2131296545.setOnClickListener(null);
        view2131296545 = null;
    }
}
