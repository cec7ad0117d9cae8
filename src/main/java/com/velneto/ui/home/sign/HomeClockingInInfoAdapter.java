/*
 * Fills a single-row list with sign-in statistics and a grid of per-person tags, switching between
 * a sign-in list and a sign-out list. getView writes the counts and the percentage from the
 * DataBean and wires the two tab headers, which flip isSignIn and redraw; initKeyWordView then
 * rebuilds the tag grid for the active tab. Tag taps and the add button report back through
 * OperCallBack. InSignList, OutSignList and views are rewritten on each rebuild and read by the
 * click listeners, so taps act on the most recently drawn list.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.sign.HomeClockingInfoModel;
import com.velneto.ui.widget.CirclePercentView;
import com.velneto.ui.widget.SquareTypeOneViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeClockingInInfoAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor and by refreshData when it gets non-null data; every draw reads
     * from it.
     */
    private HomeClockingInfoModel.DataBean data = new HomeClockingInfoModel.DataBean();
    private Context mContext;
    /**
     * Selects the tab that is drawn: true for the sign-in list, false for sign-out; also passed to
     * addSign.
     */
    private Boolean isSignIn = true;

    private List<HomeClockingInfoModel.DataBean.InSignList> InSignList = new ArrayList<>();
    private List<HomeClockingInfoModel.DataBean.OutSignList> OutSignList = new ArrayList<>();

    /**
     * Tag views from the last rebuild, index-aligned with the active list; the tag click listeners
     * scan this array.
     */
    private View[] views;

    private OperCallBack operCallBack;


    public HomeClockingInInfoAdapter(Context context, HomeClockingInfoModel.DataBean data, OperCallBack operCallBack) {
        this.data = data;
        this.mContext = context;
        this.operCallBack = operCallBack;
    }

    /**
     * Null data keeps the previous bean but still triggers a redraw.
     */
    public void refreshData(HomeClockingInfoModel.DataBean data) {
        if (data != null) {
            this.data = data;
        }
        this.notifyDataSetChanged();
    }

    public Boolean getSignIn() {
        return isSignIn;
    }

    /**
     * Changes the tab only for the next draw; it does not call notifyDataSetChanged itself.
     */
    public void setSignIn(Boolean signIn) {
        isSignIn = signIn;
    }

    @Override
    public int getCount() {
        // The adapter always shows one row, so getView only ever sees position 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the holder stored in its tag, avoiding a second ButterKnife bind.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.home_clocking_info_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            viewHolder.mSignNum.setText(data.getSign_in_num());
            viewHolder.mNoSignNum.setText(data.getOn_sign_in_num());
            // Multiplies by 100 before integer division, e.g. 12 signed in out of 40 gives 1200 /
            // 40 = 30; with a zero or null class count the percent view is left unchanged. Both
            // strings must hold integers, or parseInt throws.
            if (data.getSign_in_num() != null && data.getClass_nums() != null && Integer.parseInt(data.getClass_nums()) != 0) {
                viewHolder.mCirclePercentView.setPercent(Integer.parseInt(data.getSign_in_num()) * 100 / Integer.parseInt(data.getClass_nums()));
            }

            // A null count shows a fixed fallback string instead of the raw value.
            viewHolder.mClassNum.setText(data.getClass_nums() != null ? data.getClass_nums() : "0人");
            viewHolder.mSignInNum.setText(data.getSign_in_num() != null ? data.getSign_in_num() : "0人");
            viewHolder.mNoSignInNum.setText(data.getOn_sign_in_num() != null ? data.getOn_sign_in_num() : "0人");
            viewHolder.mSignOutNum.setText(data.getSign_out_num() != null ? data.getSign_out_num() : "0人");

            // A tab tap sets the mode and redraws the whole row, which re-runs initKeyWordView for
            // the other list.
            viewHolder.mSignInLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSignIn = true;
                    notifyDataSetChanged();
                }
            });

            viewHolder.mSignOutLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSignIn = false;
                    notifyDataSetChanged();
                }
            });

            // The tag grid is rebuilt only when at least one list exists; if both are null, the
            // grid keeps the tags from the previous draw.
            if (data.getIn_sign_list() != null || data.getOut_sign_list() != null) {
                initKeyWordView(viewHolder);
            }
        }
        return convertView;
    }

    public void initKeyWordView(ViewHolder viewHolder) {
        // The same grid is reused across redraws, so it is cleared first to stop tags from
        // accumulating.
        viewHolder.goodsDetailPopViewGroup.removeAllViews();
        viewHolder.goodsDetailPopViewGroup.setMarginRight(24.0F);

        // A null list becomes an empty one, so the loops below run zero times.
        InSignList = data.getIn_sign_list() != null ? data.getIn_sign_list() : new ArrayList<HomeClockingInfoModel.DataBean.InSignList>();
        OutSignList = data.getOut_sign_list() != null ? data.getOut_sign_list() : new ArrayList<HomeClockingInfoModel.DataBean.OutSignList>();


        // Counts tags whose state is true; the total is compared with the list size to decide
        // whether the add button shows.
        int isSignCount = 0;
        if (isSignIn) {
            // The active tab's header gets the highlight colour and a visible indicator view; the
            // other header is greyed and its indicator hidden.
            viewHolder.mSignInText.setTextColor(Color.parseColor("#EE4DB5"));
            viewHolder.mSignOutText.setTextColor(Color.parseColor("#353535"));

            viewHolder.mSignInView.setVisibility(View.VISIBLE);
            viewHolder.mSignOutView.setVisibility(View.GONE);

            views = new View[InSignList.size()];
            for (int i = 0; i < InSignList.size(); i++) {
                final View view = View.inflate(mContext, R.layout.add_sign_item, null);
                TextView tv = (TextView) view.findViewById(R.id.id_name_tv);
                tv.setText(InSignList.get(i).getName());
                view.setTag(InSignList.get(i).getId());
                // A true state marks the entry: supplement "0" gives a blue filled background and
                // any other value a red one, while unmarked entries get a grey outline.
                if (InSignList.get(i).getState()) {
                    tv.setTextColor(Color.WHITE);
                    if (InSignList.get(i).getSupplement().equals("0")) {
                        tv.setBackgroundResource(R.drawable.blue_radius_full_bg);
                    } else {
                        tv.setBackgroundResource(R.drawable.red_radius_full_bg);
                    }
                    isSignCount += 1;
                } else {
                    tv.setTextColor(Color.parseColor("#353535"));
                    tv.setBackgroundResource(R.drawable.gray_radius_slid_bg);
                }
                // Each tag keeps its list position so that a tap can look the entry up again.
                final int finalI = i;
                click(view, finalI);
                views[i] = view;
                viewHolder.goodsDetailPopViewGroup.addView(views[i]);
            }
            // The button hides when every entry is marked, which includes an empty list (0 == 0).
            if (isSignCount == InSignList.size()) {
                viewHolder.mAddSignBtn.setVisibility(View.GONE);
            } else {
                viewHolder.mAddSignBtn.setVisibility(View.VISIBLE);
            }

            viewHolder.mAddSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads isSignIn at tap time, so the callback receives whichever tab is active
                    // then.
                    operCallBack.addSign(isSignIn);
                }
            });

        } else {
            // The sign-out branch mirrors the sign-in branch, using OutSignList instead.
            viewHolder.mSignOutText.setTextColor(Color.parseColor("#EE4DB5"));
            viewHolder.mSignInText.setTextColor(Color.parseColor("#353535"));

            viewHolder.mSignOutView.setVisibility(View.VISIBLE);
            viewHolder.mSignInView.setVisibility(View.GONE);

            views = new View[OutSignList.size()];

            for (int i = 0; i < OutSignList.size(); i++) {
                final View view = View.inflate(mContext, R.layout.add_sign_item, null);
                TextView tv = (TextView) view.findViewById(R.id.id_name_tv);
                tv.setText(OutSignList.get(i).getName());
                view.setTag(OutSignList.get(i).getId());
                if (OutSignList.get(i).getState()) {
                    tv.setTextColor(Color.WHITE);
                    if (OutSignList.get(i).getSupplement().equals("0")) {
                        tv.setBackgroundResource(R.drawable.blue_radius_full_bg);
                    } else {
                        tv.setBackgroundResource(R.drawable.red_radius_full_bg);
                    }
                    isSignCount += 1;
                } else {
                    tv.setTextColor(Color.parseColor("#353535"));
                    tv.setBackgroundResource(R.drawable.gray_radius_slid_bg);
                }
                final int finalI = i;
                click(view, finalI);
                views[i] = view;
                viewHolder.goodsDetailPopViewGroup.addView(views[i]);
            }
            if (isSignCount == OutSignList.size()) {
                viewHolder.mAddSignBtn.setVisibility(View.GONE);
            } else {
                viewHolder.mAddSignBtn.setVisibility(View.VISIBLE);
            }
            viewHolder.mAddSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operCallBack.addSign(isSignIn);
                }
            });
        }
    }

    /**
     * On a tap, scans views for each tag equal to the tapped view's tag and, for each match,
     * reports the id at position i of the current tab's list; two entries sharing an id therefore
     * report twice. Entry ids must be non-null, since toString is called on each tag.
     */
    private void click(View view, final int i) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View view : views) {
                    if (view.getTag().toString().equals(v.getTag().toString())) {
                        if (isSignIn) {
                            operCallBack.clickToSignRecord(InSignList.get(i).getId());
                        } else {
                            operCallBack.clickToSignRecord(OutSignList.get(i).getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Holds one row's views, filled by ButterKnife from the annotated ids when the constructor
     * runs.
     */
    class ViewHolder {
        @BindView(R.id.id_statistics_lin)
        LinearLayout mStatisticsLin;
        @BindView(R.id.id_sign_num)
        TextView mSignNum;
        @BindView(R.id.id_nosign_num)
        TextView mNoSignNum;
        @BindView(R.id.id_sector)
        CirclePercentView mCirclePercentView;
        @BindView(R.id.id_class_num)
        TextView mClassNum;
        @BindView(R.id.id_sign_in_num)
        TextView mSignInNum;
        @BindView(R.id.id_no_sign_in_num)
        TextView mNoSignInNum;
        @BindView(R.id.id_sign_out_num)
        TextView mSignOutNum;
        @BindView(R.id.id_retroactive_lin)
        LinearLayout mRetroactiveLin;
        /**
         * Grid that initKeyWordView fills with one tag view per list entry.
         */
        @BindView(R.id.myviewgroup)
        SquareTypeOneViewGroup goodsDetailPopViewGroup;
        @BindView(R.id.id_sign_in_lin)
        RelativeLayout mSignInLin;
        @BindView(R.id.id_sign_out_lin)
        RelativeLayout mSignOutLin;
        @BindView(R.id.id_sign_in_text)
        TextView mSignInText;
        @BindView(R.id.id_sign_out_text)
        TextView mSignOutText;
        @BindView(R.id.id_sign_in_view)
        View mSignInView;
        @BindView(R.id.id_sign_out_view)
        View mSignOutView;
        @BindView(R.id.id_add_sign_btn)
        TextView mAddSignBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host to act on taps: addSign receives the current tab flag, and
     * clickToSignRecord receives a tapped entry's id.
     */
    public interface OperCallBack {

        void addSign(Boolean isSignIn);

        void clickToSignRecord(String id);

    }
}
