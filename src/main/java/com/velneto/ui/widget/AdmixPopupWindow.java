/*
 * Extends PopupWindow with one view field and a nested callback for operations, by type, position
 * and group, and for comments.
 */
package com.velneto.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

public class AdmixPopupWindow extends PopupWindow {

    private View conentView;

    public interface OperCallBack {
        void onOper(String type, int position, int group);

        void onComment(String comment_id, String relate_key, String name);
    }
}
