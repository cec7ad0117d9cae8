/*
 * Fills a list of exactly three rows for one child's attendance: a morning sign-in row, an
 * afternoon sign-out row and a teacher remark row. Data arrives through the constructor or
 * refreshData, which also supplies the child id, and getView reads the first two attendance
 * entries and the remarks object to pick texts, images and click targets. An unsigned row dated
 * today opens HomeSginRatifyActivity, and the remark edit icon opens HomeRemarkRatifyActivity,
 * both carrying the child id set by refreshData.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeSignStudentInfoModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeAddSignAdapter extends BaseAdapter {
    private Context mContext;
    private Activity mActivity;
    /**
     * Starts as an empty bean so getView has something to read; rows only get content once its
     * attendances list is non-null.
     */
    private HomeSignStudentInfoModel.DataBean mData = new HomeSignStudentInfoModel.DataBean();
    /**
     * Formats today in the same year-month-day text as the attendance dates it is compared
     * against; a record dated any other day cannot be signed from this list.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Child id sent with every launched screen; it stays null until refreshData is called.
     */
    private String kid_id;

    public HomeAddSignAdapter(Context context, HomeSignStudentInfoModel.DataBean dataBean) {
        this.mData = dataBean;
        this.mContext = context;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.mActivity = (Activity) mContext;
    }

    /**
     * A null bean keeps the current data but still updates the child id and redraws the rows.
     */
    public void refreshData(HomeSignStudentInfoModel.DataBean dataBean, String kid_id) {
        if (dataBean != null) {
            this.mData = dataBean;
        }
        this.kid_id = kid_id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fixed at three whatever the data holds: position 0 is the morning row, 1 the afternoon
        // row, 2 the remark row.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, because rows are chosen by position
        // and have no separate item objects.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so each row's listeners, texts and backgrounds
        // start from the layout's defaults.
        view = View.inflate(mContext, R.layout.home_add_sign_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        // A non-null attendances list must hold at least two entries, since positions 0 and 1 call
        // get(0) and get(1).
        if (mData.getAttendances() != null) {
            switch (position) {
                case 0:
                    final HomeSignStudentInfoModel.DataBean.AttendancesBean model00 = mData.getAttendances().get(position);
                    mData.getAttendances().get(position).getDate();
                    viewHolder.mAddSignLin.setVisibility(View.VISIBLE);
                    viewHolder.mRemarkLin.setVisibility(View.GONE);
                    //上午签到状态
                    if (!model00.getId().equals("")) {
                        viewHolder.mTime.setText("上午" + model00.getSign_time());
                        viewHolder.mSignState.setText("签到");
                        Glide.with(mContext)
                                .load(Api.getUrl(model00.getSign_pic()))
                                .placeholder(R.drawable.home_sign_default_image)
                                .error(R.drawable.home_sign_default_image)
                                .into(viewHolder.mImg);
                    } else {
                        viewHolder.mTime.setText("上午");
                        viewHolder.mSignState.setText("");
                        // Only an unsigned record dated today gets the active button and a click
                        // handler; records for other days get the greyed background and no
                        // listener.
                        if (sdf.format(new Date()).equals(mData.getAttendances().get(position).getDate())) {
                            viewHolder.mSignState.setBackgroundResource(R.drawable.lebaos_add_sign_in);
                            viewHolder.mSignState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes the child id plus this record's date, category and
                                    // policy id to the sign screen.
                                    mContext.startActivity(new Intent(mContext, HomeSginRatifyActivity.class)
                                            .putExtra("kid_id", kid_id)
                                            .putExtra("date", model00.getDate())
                                            .putExtra("categ", model00.getCateg())
                                            .putExtra("policy_id", model00.getPolicy_id()));
                                }
                            });
                        } else {
                            viewHolder.mSignState.setBackgroundResource(R.drawable.lebaos_unclick_sign_in);
                        }
                    }
                    break;
                case 1:
                    final HomeSignStudentInfoModel.DataBean.AttendancesBean model01 = mData.getAttendances().get(position);

                    viewHolder.mAddSignLin.setVisibility(View.VISIBLE);
                    viewHolder.mRemarkLin.setVisibility(View.GONE);

                    // Same rule as the morning row, reading entry 1 and using sign-out wording and
                    // drawables.
                    if (!model01.getId().equals("")) {
                        viewHolder.mTime.setText("下午" + model01.getSign_time());
                        viewHolder.mSignState.setText("签退");
                        Glide.with(mContext)
                                .load(Api.getUrl(model01.getSign_pic()))
                                .placeholder(R.drawable.home_sign_default_image)
                                .error(R.drawable.home_sign_default_image)
                                .into(viewHolder.mImg);
                    } else {
                        viewHolder.mTime.setText("下午");
                        viewHolder.mSignState.setText("");
                        if (sdf.format(new Date()).equals(mData.getAttendances().get(position).getDate())) {
                            viewHolder.mSignState.setBackgroundResource(R.drawable.lebaos_add_sign_out);
                            viewHolder.mSignState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mContext.startActivity(new Intent(mContext, HomeSginRatifyActivity.class)
                                            .putExtra("kid_id", kid_id)
                                            .putExtra("date", model01.getDate())
                                            .putExtra("categ", model01.getCateg())
                                            .putExtra("policy_id", model01.getPolicy_id()));
                                }
                            });
                        } else {
                            viewHolder.mSignState.setBackgroundResource(R.drawable.lebaos_unclick_sign_out);
                        }
                    }
                    break;
                case 2:
                    viewHolder.mAddSignLin.setVisibility(View.GONE);
                    // The remark part shows only when a remark exists and its text is not the
                    // literal string "null"; otherwise this row stays empty, since the sign part
                    // was hidden just above.
                    if (mData.getRemarks() != null && mData.getRemarks().getTeacher_remark() != null && !mData.getRemarks().getTeacher_remark().equals("null")) {
                        viewHolder.mRemarkLin.setVisibility(View.VISIBLE);
                        viewHolder.mRemarkTv.setText(mData.getRemarks().getTeacher_remark());
                        viewHolder.mRemarkEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Remarks are read when the icon is clicked, not when the row was
                                // drawn, so a refreshData in between changes what is sent; the
                                // date goes under the key "data".
                                mContext.startActivity(new Intent(mContext, HomeRemarkRatifyActivity.class)
                                        .putExtra("kid_id", kid_id)
                                        .putExtra("data", mData.getRemarks().getDate())
                                        .putExtra("content", mData.getRemarks().getTeacher_remark()));
                            }
                        });
                    } else {
                        viewHolder.mRemarkLin.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        return view;
    }

    /**
     * Holds the seven views of one row; ButterKnife.bind fills them through the matching binding
     * class, whose lookups throw if any id is missing.
     */
    class ViewHolder {

        @BindView(R.id.id_add_sign_lin)
        RelativeLayout mAddSignLin;
        @BindView(R.id.id_sign_state)
        TextView mSignState;
        @BindView(R.id.id_time_tv)
        TextView mTime;
        @BindView(R.id.id_img)
        ImageView mImg;

        @BindView(R.id.id_teacher_remark_lin)
        LinearLayout mRemarkLin;
        @BindView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @BindView(R.id.id_remark_edit)
        ImageView mRemarkEdit;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
