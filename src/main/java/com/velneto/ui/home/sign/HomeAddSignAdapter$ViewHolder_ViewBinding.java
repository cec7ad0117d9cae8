/*
 * Wires the seven widget fields of one sign-in row holder to the views of an inflated row, and
 * clears them again on unbind. The constructor looks up each view by id and type, and unbind works
 * only once per binding, since a second call finds no target and throws.
 */
package com.velneto.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomeAddSignAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; unbind sets this to null to mark the binding as cleared.
     */
    private HomeAddSignAdapter.ViewHolder target;

    @UiThread
    public HomeAddSignAdapter$ViewHolder_ViewBinding(HomeAddSignAdapter.ViewHolder viewHolder, View source) {
        this.target = viewHolder;
        viewHolder.mAddSignLin = Utils.findRequiredViewAsType(source, R.id.id_add_sign_lin, "field 'mAddSignLin'", RelativeLayout.class);
        viewHolder.mSignState = Utils.findRequiredViewAsType(source, R.id.id_sign_state, "field 'mSignState'", TextView.class);
        viewHolder.mTime = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'mTime'", TextView.class);
        viewHolder.mImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'mImg'", ImageView.class);
        viewHolder.mRemarkLin = Utils.findRequiredViewAsType(source, R.id.id_teacher_remark_lin, "field 'mRemarkLin'", LinearLayout.class);
        viewHolder.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'mRemarkTv'", TextView.class);
        viewHolder.mRemarkEdit = Utils.findRequiredViewAsType(source, R.id.id_remark_edit, "field 'mRemarkEdit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAddSignAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the target first makes any later unbind hit the already-cleared check
            // above.
            this.target = null;
            viewHolder.mAddSignLin = null;
            viewHolder.mSignState = null;
            viewHolder.mTime = null;
            viewHolder.mImg = null;
            viewHolder.mRemarkLin = null;
            viewHolder.mRemarkTv = null;
            viewHolder.mRemarkEdit = null;
        }
    }
}
