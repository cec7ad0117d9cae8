/*
 * Fills the fourteen view fields of HomePublishNewAdapter.ViewHolder from one row view, and unbind
 * clears them again. The adapter's ViewHolder constructor triggers this through ButterKnife.bind
 * once for each newly inflated row. Each lookup searches only that row, so the same ids in other
 * rows do not clash.
 */
package com.velneto.ui.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velneto.R;

public class HomePublishNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept for the life of the binding and nulled by unbind; a null target means unbinding already
   * happened.
   */
  private HomePublishNewAdapter.ViewHolder target;

  @UiThread
  public HomePublishNewAdapter$ViewHolder_ViewBinding(HomePublishNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws when the row is bound, naming the field, so
    // the row layout must contain every one of these ids.
    target.mCourseItemLin = Utils.findRequiredViewAsType(source, R.id.id_course_item_lin, "field 'mCourseItemLin'", LinearLayout.class);
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.id_day_tv, "field 'mDayTv'", TextView.class);
    target.mAddCourse = Utils.findRequiredViewAsType(source, R.id.id_add_course, "field 'mAddCourse'", TextView.class);
    target.mMorningLin = Utils.findRequiredViewAsType(source, R.id.id_morning_lin, "field 'mMorningLin'", LinearLayout.class);
    target.mAfternoonLin = Utils.findRequiredViewAsType(source, R.id.id_afternoon_lin, "field 'mAfternoonLin'", LinearLayout.class);
    target.mMorningContentTv = Utils.findRequiredViewAsType(source, R.id.id_morning_tv, "field 'mMorningContentTv'", TextView.class);
    target.mAfternoonContentTv = Utils.findRequiredViewAsType(source, R.id.id_afternoon_tv, "field 'mAfternoonContentTv'", TextView.class);
    // The field for the course block is looked up under the id_course_tv id as a LinearLayout, so
    // that id must belong to a LinearLayout in the row layout.
    target.mCourseLin = Utils.findRequiredViewAsType(source, R.id.id_course_tv, "field 'mCourseLin'", LinearLayout.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.id_edit, "field 'mEdit'", LinearLayout.class);
    target.mUpDownLin = Utils.findRequiredViewAsType(source, R.id.id_up_down_lin, "field 'mUpDownLin'", LinearLayout.class);
    target.mUpDownBtn = Utils.findRequiredViewAsType(source, R.id.id_up_down_btn, "field 'mUpDownBtn'", ImageView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.id_delete_btn, "field 'mDeleteBtn'", LinearLayout.class);
    target.mTransleToWeek = Utils.findRequiredViewAsType(source, R.id.id_transle_to_week, "field 'mTransleToWeek'", TextView.class);
    target.mBottomLin = Utils.findRequiredViewAsType(source, R.id.id_bottom_lin, "field 'mBottomLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePublishNewAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than clearing an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseItemLin = null;
    target.mDayTv = null;
    target.mAddCourse = null;
    target.mMorningLin = null;
    target.mAfternoonLin = null;
    target.mMorningContentTv = null;
    target.mAfternoonContentTv = null;
    target.mCourseLin = null;
    target.mEdit = null;
    target.mUpDownLin = null;
    target.mUpDownBtn = null;
    target.mDeleteBtn = null;
    target.mTransleToWeek = null;
    target.mBottomLin = null;
  }
}
