/*
 * Binds eleven view fields of MoreParentInfoActivity and makes the back area and the card-count
 * text forward clicks to its onClick. Those two views are both fields and click sources. Each is
 * found once, cast to its field type and kept in a numbered field for later listener removal. The
 * one-argument constructor searches the window decor view. unbind nulls every field, detaches both
 * listeners and throws if called again.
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

public class MoreParentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null state marks the bindings as cleared.
   */
  private MoreParentInfoActivity target;

  private View view2131296717;

  private View view2131296943;

  @UiThread
  public MoreParentInfoActivity_ViewBinding(MoreParentInfoActivity target) {
    // Valid only after setContentView, since the content layout must already be attached under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreParentInfoActivity_ViewBinding(final MoreParentInfoActivity target, View source) {
    this.target = target;

    View view;
    target.idLeftBtnImg = Utils.findRequiredViewAsType(source, R.id.id_leftBtnImg, "field 'idLeftBtnImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'idLeftLay' and method 'onClick'");
    target.idLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'idLeftLay'", LinearLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'idTitle'", TextView.class);
    target.idRightImage = Utils.findRequiredViewAsType(source, R.id.id_rightImage, "field 'idRightImage'", ImageView.class);
    target.idRightText = Utils.findRequiredViewAsType(source, R.id.id_rightText, "field 'idRightText'", TextView.class);
    target.idRightLay = Utils.findRequiredViewAsType(source, R.id.id_rightLay, "field 'idRightLay'", LinearLayout.class);
    target.idParentNameTv = Utils.findRequiredViewAsType(source, R.id.id_parentName_tv, "field 'idParentNameTv'", TextView.class);
    target.idRelationshipTv = Utils.findRequiredViewAsType(source, R.id.id_relationship_tv, "field 'idRelationshipTv'", TextView.class);
    target.idPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_phone_tv, "field 'idPhoneTv'", TextView.class);
    // The click source is the text view, not the surrounding id_sign_card_lin, which is bound
    // below as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.id_sign_card_tv, "field 'idSignCardTv' and method 'onClick'");
    target.idSignCardTv = Utils.castView(view, R.id.id_sign_card_tv, "field 'idSignCardTv'", TextView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idSignCardLin = Utils.findRequiredViewAsType(source, R.id.id_sign_card_lin, "field 'idSignCardLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreParentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLeftBtnImg = null;
    target.idLeftLay = null;
    target.idTitle = null;
    target.idRightImage = null;
    target.idRightText = null;
    target.idRightLay = null;
    target.idParentNameTv = null;
    target.idRelationshipTv = null;
    target.idPhoneTv = null;
    target.idSignCardTv = null;
    target.idSignCardLin = null;

    // Detaching the listeners drops the anonymous instances that capture the activity, so these
    // views no longer keep it reachable.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}
