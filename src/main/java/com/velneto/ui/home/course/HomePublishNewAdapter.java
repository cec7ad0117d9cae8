/*
 * Shows one ListView row per day of a course schedule, with the weekday and date, the morning and
 * afternoon entries, and buttons to add, edit, delete or collapse them. Data comes in through the
 * constructor or refreshData, each of which replaces the whole list. Adding and editing start
 * HomePublishCourseNewActiviy directly with the class id, date and id as extras. Delete and the
 * Sunday-only switch to the week view go to the OperCallBack supplied by the owner. Rows are
 * recycled, and each one keeps its ViewHolder in the view's tag.
 */
package com.velneto.ui.home.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.course.HomeCourseNewModel;

import java.util.ArrayList;
import java.util.List;

public class HomePublishNewAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor and refreshData store the caller's list itself, so later changes the caller
     * makes to that list appear after notifyDataSetChanged.
     */
    private List<HomeCourseNewModel.DataBean> mDatalist = new ArrayList<>();
    private String id;
    private OperCallBack operCallBack;
    /**
     * This field is read when a button is clicked, not when the row is bound, so a value set after
     * binding still reaches the next screen that is started.
     */
    public String class_id;

    public HomePublishNewAdapter(Context context, List<HomeCourseNewModel.DataBean> mDatalist, String id, OperCallBack callBack) {
        this.context = context;
        this.mDatalist = mDatalist;
        this.id = id;
        operCallBack = callBack;
    }

    public void refreshData(List<HomeCourseNewModel.DataBean> datalist, String id) {
        // A null or empty list becomes a fresh empty list, so getCount returns zero instead of
        // failing.
        if (datalist != null && datalist.size() > 0) {
            this.mDatalist = datalist;
        } else {
            this.mDatalist = new ArrayList<>();
        }
        this.id = id;
        notifyDataSetChanged();
    }


    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    @Override
    public int getCount() {
        return mDatalist.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatalist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow a day across refreshes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to reuse; the new row's holder goes into its tag so
        // that recycled rows skip the lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.home_publish_course_by_day, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final HomeCourseNewModel.DataBean model = mDatalist.get(i);
        String week = "";
        // Week codes "1" to "7" map to the Chinese names for Monday to Sunday. Within this switch,
        // only "7" shows the switch-to-week button and wires it to the callback.
        switch (model.getWeek()) {
            case "1":
                week = "星期一";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "2":
                week = "星期二";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "3":
                week = "星期三";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "4":
                week = "星期四";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "5":
                week = "星期五";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "6":
                week = "星期六";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "7":
                week = "星期日";
                holder.mTransleToWeek.setVisibility(View.VISIBLE);
                holder.mTransleToWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operCallBack.transleToWeek();
                    }
                });
                break;
        }
        // The date is split on hyphens and parts 1 and 2 are shown as month and day, so parts
        // yyyy, 03 and 07 give the weekday followed by (03月07日). A date with fewer than three
        // parts throws.
        String[] s = model.getDate().split("-");
        holder.mDayTv.setText(week + "(" + s[1] + "月" + s[2] + "日)");
        // A day has courses when its morning or afternoon text is non-null and non-empty. The
        // course block then starts expanded with the down icon, and the add prompt is hidden.
        if ((model.getShang() != null && !model.getShang().equals("")) ||
                (model.getXia() != null && !model.getXia().equals(""))) {
            holder.mCourseLin.setVisibility(View.VISIBLE);
            holder.mUpDownBtn.setBackgroundResource(R.drawable.lebaos_down_btn);
            holder.mAddCourse.setVisibility(View.GONE);
            holder.mUpDownLin.setVisibility(View.VISIBLE);
            holder.mBottomLin.setVisibility(View.VISIBLE);
            if (model.getShang() != null && !model.getShang().equals("")) {
                holder.mMorningLin.setVisibility(View.VISIBLE);
                holder.mMorningContentTv.setText(model.getShang());
                holder.mMorningContentTv.setVisibility(View.VISIBLE);
            } else {
                holder.mMorningLin.setVisibility(View.GONE);
                holder.mMorningContentTv.setVisibility(View.GONE);
            }
            if (model.getXia() != null && !model.getXia().equals("")) {
                holder.mAfternoonLin.setVisibility(View.VISIBLE);
                holder.mAfternoonContentTv.setText(model.getXia());
                holder.mAfternoonContentTv.setVisibility(View.VISIBLE);
            } else {
                holder.mAfternoonLin.setVisibility(View.GONE);
                holder.mAfternoonContentTv.setVisibility(View.GONE);
            }
            // Every bind first sets the course block visible, so a block the user collapsed opens
            // again when its row is rebound.
            HideOrShow(holder);
            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing sends the day's model in addition to the extras used by adding, so
                    // the opened screen can start from the existing entries.
                    context.startActivity(new Intent(context, HomePublishCourseNewActiviy.class)
                            .putExtra("class_id", class_id)
                            .putExtra("date", model.getDate())
                            .putExtra("model", model)
                            .putExtra("publishType", 0)
                            .putExtra("id",id));
                }
            });
            holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is left to the callback owner, which receives only the day's id.
                    operCallBack.delete(model.getId());
                }
            });
        } else {
            holder.mCourseLin.setVisibility(View.GONE);
            holder.mAddCourse.setVisibility(View.VISIBLE);
            holder.mUpDownLin.setVisibility(View.GONE);
            holder.mBottomLin.setVisibility(View.GONE);
        }

        // This listener is set on every bind, even while the prompt is hidden, so a recycled row
        // never keeps the previous day's date.
        holder.mAddCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HomePublishCourseNewActiviy.class)
                        .putExtra("class_id", class_id)
                        .putExtra("date", model.getDate())
                        .putExtra("publishType", 0)
                        .putExtra("id",id));
            }
        });
        return view;
    }

    /**
     * Flips the course block between shown and hidden and swaps the arrow icon to match. The
     * current state is read from the block's visibility and not stored anywhere else.
     */
    private void HideOrShow(final ViewHolder holder) {
        holder.mUpDownLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mCourseLin.getVisibility() == View.VISIBLE) {
                    holder.mCourseLin.setVisibility(View.GONE);
                    holder.mUpDownBtn.setBackgroundResource(R.drawable.lebaos_upper_btn);
                } else {
                    holder.mCourseLin.setVisibility(View.VISIBLE);
                    holder.mUpDownBtn.setBackgroundResource(R.drawable.lebaos_down_btn);
                }
            }
        });
    }

    class ViewHolder {
        @BindView(R.id.id_course_item_lin)
        LinearLayout mCourseItemLin;
        @BindView(R.id.id_day_tv)
        TextView mDayTv;
        @BindView(R.id.id_add_course)
        TextView mAddCourse;
        @BindView(R.id.id_morning_lin)
        LinearLayout mMorningLin;
        @BindView(R.id.id_afternoon_lin)
        LinearLayout mAfternoonLin;
        @BindView(R.id.id_morning_tv)
        TextView mMorningContentTv;
        @BindView(R.id.id_afternoon_tv)
        TextView mAfternoonContentTv;
        @BindView(R.id.id_course_tv)
        LinearLayout mCourseLin;
        @BindView(R.id.id_edit)
        LinearLayout mEdit;
        @BindView(R.id.id_up_down_lin)
        LinearLayout mUpDownLin;
        @BindView(R.id.id_up_down_btn)
        ImageView mUpDownBtn;
        @BindView(R.id.id_delete_btn)
        LinearLayout mDeleteBtn;
        @BindView(R.id.id_transle_to_week)
        TextView mTransleToWeek;
        @BindView(R.id.id_bottom_lin)
        LinearLayout mBottomLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the adapter's owner to carry out actions that the adapter does not perform
     * itself.
     */
    public interface OperCallBack {
        void transleToWeek();

        void onOper(String class_id, int week, int operType);

        void delete(String course_id);
    }
}
