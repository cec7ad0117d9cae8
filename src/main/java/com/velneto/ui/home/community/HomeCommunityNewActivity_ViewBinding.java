/*
 * Connects the community screen's layout to its activity: each view the activity holds is looked
 * up in the given root view and stored in the matching field. The right bar, emoji icon, comment
 * box and left bar all send clicks to the activity's single click method. unbind clears the
 * fields, detaches the four listeners and drops the activity, and it may run only once per
 * binding.
 */
package com.velneto.ui.home.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class HomeCommunityNewActivity_ViewBinding implements Unbinder {
    private HomeCommunityNewActivity target;

    /**
     * These four views are kept only so unbind can remove their click listeners; the other bound
     * views get no listener and need no reference here.
     */
    private View rightLayView;
    private View emojiView;
    private View commentEtView;
    private View leftLayView;

    @UiThread
    public HomeCommunityNewActivity_ViewBinding(HomeCommunityNewActivity target) {
        // With no root given, the lookup starts at the window's decor view, so setContentView must
        // already have run or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCommunityNewActivity_ViewBinding(final HomeCommunityNewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent or the view has
        // another type; the quoted text only names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks the found view
        // is a LinearLayout before it is stored.
        View rightLay = Utils.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
        target.mRightLay = Utils.castView(rightLay, R.id.id_rightLay, "field 'mRightLay'", LinearLayout.class);
        rightLayView = rightLay;
        // The debouncing listener drops a second click that arrives while an earlier one is still
        // being handled, so a quick double tap calls click once.
        rightLay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'mRightImage'", ImageView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'mRightText'", TextView.class);
        target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
        View emoji = Utils.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView' and method 'click'");
        target.idEmojiView = Utils.castView(emoji, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
        emojiView = emoji;
        emoji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View commentEt = Utils.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et' and method 'click'");
        target.mComment_et = Utils.castView(commentEt, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
        commentEtView = commentEt;
        commentEt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
        target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
        target.idCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'idCommentLin'", LinearLayout.class);

        // The left bar has no field in the activity; it is looked up only to attach the click
        // handler.
        View view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        leftLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCommunityNewActivity target = this.target;
        // A second unbind throws instead of clearing fields on an activity that may already be
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRightLay = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mXListView = null;
        target.idEmojiView = null;
        target.mComment_et = null;
        target.mAddcomment_tv = null;
        target.emojiconMenuContainer = null;
        target.idCommentLin = null;

        // Listeners are removed before the references are dropped so the views stop holding the
        // anonymous classes that point at the activity.
        rightLayView.setOnClickListener(null);
        rightLayView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
        commentEtView.setOnClickListener(null);
        commentEtView = null;
        leftLayView.setOnClickListener(null);
        leftLayView = null;
    }
}
