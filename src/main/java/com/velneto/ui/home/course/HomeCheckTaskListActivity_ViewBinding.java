/*
 * Connects the task list layout to its activity: seven views are looked up in the given root and
 * stored in the activity's fields, and the left and right bars both send clicks to onClick. unbind
 * clears those fields, removes both listeners and drops the activity, and a second unbind throws.
 */
package com.velneto.ui.home.course;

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

public class HomeCheckTaskListActivity_ViewBinding implements Unbinder {
    private HomeCheckTaskListActivity target;

    /**
     * Kept only so unbind can remove the listeners from the two clickable bars.
     */
    private View leftLayView;
    private View rightLayView;

    @UiThread
    public HomeCheckTaskListActivity_ViewBinding(HomeCheckTaskListActivity target) {
        // Uses the decor view as the root, so the layout must already be set when this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCheckTaskListActivity_ViewBinding(final HomeCheckTaskListActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here with an exception naming the field,
        // before the activity can use it.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
        target.mXListView = Utils.findRequiredViewAsType(source, R.id.id_xListView, "field 'mXListView'", XListView.class);
        target.mComment_et = Utils.findRequiredViewAsType(source, R.id.id_comment_et, "field 'mComment_et'", EditText.class);
        target.idEmojiView = Utils.findRequiredViewAsType(source, R.id.id_emoji_view, "field 'idEmojiView'", ImageView.class);
        target.mAddcomment_tv = Utils.findRequiredViewAsType(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'", TextView.class);
        target.emojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'", FrameLayout.class);
        target.idCommentLin = Utils.findRequiredViewAsType(source, R.id.id_comment_lin, "field 'idCommentLin'", LinearLayout.class);

        // Neither bar has a field in the activity; they are looked up only to attach click
        // handlers.
        View view = Utils.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        leftLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local variable is reused for the right bar after the left one has been stored.
        view = Utils.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
        rightLayView = view;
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
        HomeCheckTaskListActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mXListView = null;
        target.mComment_et = null;
        target.idEmojiView = null;
        target.mAddcomment_tv = null;
        target.emojiconMenuContainer = null;
        target.idCommentLin = null;

        // Detaching the listeners stops the bars from holding the anonymous classes that point at
        // the activity.
        leftLayView.setOnClickListener(null);
        leftLayView = null;
        rightLayView.setOnClickListener(null);
        rightLayView = null;
    }
}
