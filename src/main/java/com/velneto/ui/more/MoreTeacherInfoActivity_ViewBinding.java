/*
 * Wires the views of the teacher detail screen into MoreTeacherInfoActivity's fields and sends
 * clicks on the left layout and the teacher picture to its onClick. The one-argument constructor
 * looks views up under the activity's window decor view, so it must run after the layout has been
 * set. unbind clears the fields and both click listeners and may be called only once.
 */
package com.velneto.ui.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velneto.R;

public class MoreTeacherInfoActivity_ViewBinding implements Unbinder {
  private MoreTeacherInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener set on the left layout.
   */
  private View view2131296717;

  /**
   * Kept so that unbind can detach the click listener set on the teacher picture.
   */
  private View view2131297005;

  @UiThread
  public MoreTeacherInfoActivity_ViewBinding(MoreTeacherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreTeacherInfoActivity_ViewBinding(final MoreTeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View because it serves both as a field and as a click source; a
    // missing id fails here, naming the quoted field and method.
    view = Utils.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = Utils.castView(view, R.id.id_leftLay, "field 'mLeftLay'", LinearLayout.class);
    view2131296717 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one is handled,
    // so one double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_teacherPic_img, "field 'mTeacherPicImg' and method 'onClick'");
    target.mTeacherPicImg = Utils.castView(view, R.id.id_teacherPic_img, "field 'mTeacherPicImg'", ImageView.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.id_teacherName_tv, "field 'mTeacherNameTv'", TextView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.id_className_tv, "field 'mClassNameTv'", TextView.class);
    target.mDutyTv = Utils.findRequiredViewAsType(source, R.id.id_duty_tv, "field 'mDutyTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.id_location_tv, "field 'mLocationTv'", TextView.class);
    target.mPhone_tv = Utils.findRequiredViewAsType(source, R.id.id_phone_tv, "field 'mPhone_tv'", TextView.class);
    target.sendMessageBtn = Utils.findRequiredViewAsType(source, R.id.send_message_btn, "field 'sendMessageBtn'", Button.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTeacherInfoActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLay = null;
    target.mTitle = null;
    target.mTeacherPicImg = null;
    target.mTeacherNameTv = null;
    target.mClassNameTv = null;
    target.mDutyTv = null;
    target.mLocationTv = null;
    target.mPhone_tv = null;
    target.sendMessageBtn = null;
    target.delBtn = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
