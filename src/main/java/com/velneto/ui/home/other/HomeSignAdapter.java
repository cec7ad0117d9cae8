/*
 * Shows a list made of one summary header followed by one row per day, where each day row stacks
 * that day's sign-in, sign-out and leave entries as sub-views. getView sends position 0 to the
 * header, built from teacherInfo, and every later position to dataList at position minus one. For
 * each day, addSubView inflates one sub-item per entry, and for leave entries addCommentView adds
 * the comment lines. Taps on avatars, buttons and comments start other activities or report
 * through the host's OperCallBack. setTeacherInfo must be called before day rows are drawn,
 * because those rows read the teacher's name and picture without a null check.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.home.sign.HomeSignCardBandingActivity;
import com.velneto.ui.home.sign.HomeSignRuleActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.more.MoreUserinfoActivity;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.DashView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 签到日历列表
 */

public class HomeSignAdapter extends BaseAdapter {

    /**
     * The constructor and refreshData replace this by assignment, so the caller's own list object
     * is the one displayed. It must not be null when getCount runs.
     */
    private List<HomeSignListNewModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Receives reply requests from leave entries and from comments, and is also handed to
     * CommentNewDialog.
     */
    private OperCallBack callBack;
    /**
     * Loaded once in the constructor. Its id is sent to the card binding screen and decides which
     * comments belong to the current user.
     */
    private UserInfoModel user;
    private RequestManager requestManager;
    private Activity mActivity;
    /**
     * Supplies the header figures and the name and picture shown on every day row. It stays null
     * until setTeacherInfo is called.
     */
    private HomeSignListNewModel.TeacherBean teacherInfo;

    public HomeSignAdapter(Context context, List<HomeSignListNewModel.DataBean> list, OperCallBack callBack) {
        this.dataList = list;
        this.mContext = context;
        this.callBack = callBack;
        requestManager= Glide.with(mContext);
        requestManager.onLowMemory();
        // The context must be an Activity or this cast throws ClassCastException. mActivity starts
        // the picture pager and is passed to the emoji and album helpers.
        mActivity= (Activity) mContext;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

    }

    public void refreshData(List<HomeSignListNewModel.DataBean> list) {
        // A null or empty list is swapped for a new empty list so getCount stays valid. The header
        // row still shows, because the count is at least one.
        if (list != null && list.size() > 0){
            this.dataList = list;
        }else {
            dataList=new ArrayList<>();
        }
        // teacherInfo is left as it is, so call setTeacherInfo first if the header must change
        // too.
        notifyDataSetChanged();
    }

    public HomeSignListNewModel.TeacherBean getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * Only stores the value. Nothing is redrawn until refreshData or another notifyDataSetChanged
     * runs.
     */
    public void setTeacherInfo(HomeSignListNewModel.TeacherBean teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    @Override
    public int getCount() {
        // The extra slot is the header at position 0. With three days the count is 4, and
        // positions 1 to 3 map to dataList indexes 0 to 2.
        return dataList.size() + 1;
    }

    @Override
    public HomeSignListNewModel.DataBean getItem(int position) {
        // Returns null for every position, because getView reads dataList itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is left unused. Each call inflates its own layout and binds a fresh holder,
        // so no state carries over from a recycled row.
        View view;
        if (position == 0) {
            view = View.inflate(mContext, R.layout.home_sign_item_heard_layout, null);
            HeardViewHolder heardViewHolder = new HeardViewHolder(view);
            // Without teacherInfo the header keeps the layout's defaults and gets no click
            // handlers.
            if (teacherInfo != null) {
                heardViewHolder.mNameTv.setText(teacherInfo.getNickname());
                // The + "" makes the value a String, so it is shown as text. If it is an int,
                // setText(int) would read it as a resource id.
                heardViewHolder.mRankTv.setText(teacherInfo.getClass_rank() + "");
                // Loads the teacher's picture through Api.getUrl with DiskCacheStrategy.ALL. The
                // circular default icon shows while loading and on error.
                Glide.with(mContext).load(Api.getUrl(teacherInfo.getHeaderpic()))
                        .transform(new GlideRoundTransform(mContext, 4))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_circular_icon)
                        .error(R.drawable.user_default_circular_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(heardViewHolder.mUserpicImg);
                heardViewHolder.mUserpicImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentInfo = new Intent(mContext, MoreUserinfoActivity.class);
                        mContext.startActivity(intentInfo);
                    }
                });
                heardViewHolder.mBindingBtn.setOnClickListener(new View.OnClickListener() {//绑定卡号
                    @Override
                    public void onClick(View view) {
                        // Passes the current user's id, not the teacher record's, together with
                        // from=teacher.
                        mContext.startActivity(new Intent(mContext, HomeSignCardBandingActivity.class)
                                .putExtra("from", "teacher").putExtra("id", user.getData().getId()));
                    }
                });
                // Each counter is turned into text the same way as the rank, so ints are not taken
                // as resource ids.
                heardViewHolder.mSignTimes.setText(teacherInfo.getSign_in_num() + "");
                heardViewHolder.mSignOutTimes.setText(teacherInfo.getSign_out_num() + "");
                heardViewHolder.mLateTimes.setText(teacherInfo.getLate_num() + "");
                heardViewHolder.mLeaveEarlyTimes.setText(teacherInfo.getEarly_num() + "");
                heardViewHolder.mLeaveTimes.setText(teacherInfo.getQj_num() + "");
                heardViewHolder.mNosignTimes.setText(teacherInfo.getAbs_num() + "");

                heardViewHolder.mRuleLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, HomeSignRuleActivity.class)
                                .putExtra("from", "teacher"));
                    }
                });
            }
        } else {
            view = View.inflate(mContext, R.layout.home_sign_item_layout, null);
            ViewHolder viewHolder = new ViewHolder(view);
            // Position 1 maps to dataList index 0 because the header occupies position 0.
            HomeSignListNewModel.DataBean dataBean = dataList.get(position - 1);
            // Day rows show the teacher's picture and name rather than per-entry data. They read
            // teacherInfo unguarded, so it must be set by now.
            Glide.with(mContext).load(Api.getUrl(teacherInfo.getHeaderpic()))
                    .transform(new GlideRoundTransform(mContext, 4))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_default_man_icon)
                    .error(R.drawable.user_default_man_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .into(viewHolder.mUserIcon);
            viewHolder.mUserName.setText(teacherInfo.getNickname());
            // Expects a date with three dash-separated parts, so "Y-M-D" becomes "Y年M月D日". Fewer
            // parts throw ArrayIndexOutOfBoundsException.
            String[] dateStrs = dataBean.getDate().split("-");
            viewHolder.mTimeTv.setText(dateStrs[0] + "年" + dateStrs[1] + "月" + dateStrs[2] + "日");
            // Fills the day's entry container from sign_data. A null list throws inside the loop.
            addSubView(viewHolder.mSubLin, dataBean.getSign_data());
        }

        return view;
    }

    /**
     * Rebuilds the container from scratch. It removes earlier children, then appends one inflated
     * sub-item per entry in list order, choosing the layout and holder by the entry's categ value.
     */
    private void addSubView(LinearLayout linearLayout, List<HomeSignListNewModel.DataBean.SignDataBean> list) {
        linearLayout.removeAllViews();
        for (final HomeSignListNewModel.DataBean.SignDataBean signData : list) {
            // A null categ throws NullPointerException in the String switch. Any other unmatched
            // value adds nothing for that entry.
            switch (signData.getCateg()) {
                case "sign_in"://签到
                    View inView = View.inflate(mContext, R.layout.home_sign_subitem_in_layout, null);
                    SignViewHolder signInViewHolder = new SignViewHolder(inView);
                    signInViewHolder.mCatagTv.setText("签到");
                    signInViewHolder.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_in_logo);
                    // Takes the clock part after the space, then splits it on ':'. For example, "…
                    // 14:05:07" gives ["14","05","07"] and shows "下午 14:05". Hours before 12
                    // get "上午". A non-numeric hour throws NumberFormatException.
                    String[] timeStrs = signData.getAdd_time().split(" ")[1].split(":");
                    // With a card number, the time and card go together in mInfo2 and mInfo1 is
                    // hidden. Otherwise the time alone goes in mInfo1 and mInfo2 is hidden.
                    if (signData.getSign_card_no() != null) {
                        signInViewHolder.mInfo2.setText((Integer.parseInt(timeStrs[0]) < 12 ? "上午 " : "下午 ") + timeStrs[0] + ":" + timeStrs[1] + " 卡号：" + signData.getSign_card_no());
                        signInViewHolder.mInfo1.setVisibility(View.GONE);
                    } else {
                        signInViewHolder.mInfo1.setText((Integer.parseInt(timeStrs[0]) < 12 ? "上午 " : "下午 ") + timeStrs[0] + ":" + timeStrs[1]);
                        signInViewHolder.mInfo2.setVisibility(View.GONE);
                    }

                    // A null or an empty picture path hides both the photo and its dashed divider.
                    // Any other value loads the photo, with a default image while loading and on
                    // error.
                    if (signData.getSign_pic() != null && !signData.getSign_pic().equals("")) {
                        signInViewHolder.mPicImg.setVisibility(View.VISIBLE);
                        signInViewHolder.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(signData.getSign_pic()))
                                .placeholder(R.drawable.home_sign_default_image)
                                .error(R.drawable.home_sign_default_image)
                                .into(signInViewHolder.mPicImg);
                    } else {
                        signInViewHolder.mDashView.setVisibility(View.GONE);
                        signInViewHolder.mPicImg.setVisibility(View.GONE);
                    }

                    // States not listed here leave mStateTv with the layout's own background.
                    switch (signData.getSign_state()) {
                        case -5://"-5", "补签"
                            signInViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                        case 1://"准时签到"
                            signInViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2: //签到延迟
                            signInViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3: //早签
                            signInViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                    }
                    linearLayout.addView(inView);
                    break;
                case "sign_out"://签退
                    // Sign-out reuses the sign-in layout and holder. Only the label and logo
                    // differ, and the state mapping matches the sign-in one.
                    View outView = View.inflate(mContext, R.layout.home_sign_subitem_in_layout, null);
                    SignViewHolder signOutViewHolder = new SignViewHolder(outView);
                    signOutViewHolder.mCatagTv.setText("签退");
                    signOutViewHolder.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_out_logo);
                    // Parsed the same way as sign-in: the text after the first space is split on
                    // ':', and an hour below 12 is labelled 上午.
                    String[] outTimeStrs = signData.getAdd_time().split(" ")[1].split(":");
                    if (signData.getSign_card_no() != null) {
                        signOutViewHolder.mInfo2.setText((Integer.parseInt(outTimeStrs[0]) < 12 ? "上午 " : "下午 ") + outTimeStrs[0] + ":" + outTimeStrs[1] + " 卡号：" + signData.getSign_card_no());
                        signOutViewHolder.mInfo1.setVisibility(View.GONE);
                    } else {
                        signOutViewHolder.mInfo1.setText((Integer.parseInt(outTimeStrs[0]) < 12 ? "上午 " : "下午 ") + outTimeStrs[0] + ":" + outTimeStrs[1]);
                        signOutViewHolder.mInfo2.setVisibility(View.GONE);
                    }

                    if (signData.getSign_pic() != null && !signData.getSign_pic().equals("")) {
                        signOutViewHolder.mPicImg.setVisibility(View.VISIBLE);
                        signOutViewHolder.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(signData.getSign_pic()))
                                .placeholder(R.drawable.home_sign_default_image)
                                .error(R.drawable.home_sign_default_image)
                                .into(signOutViewHolder.mPicImg);
                    } else {
                        signOutViewHolder.mDashView.setVisibility(View.GONE);
                        signOutViewHolder.mPicImg.setVisibility(View.GONE);
                    }
                    switch (signData.getSign_state()) {
                        case -5://"-5", "补签"
                            signOutViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                        case 1://"准时签退"
                            signOutViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2: //签退延迟
                            signOutViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3: //早签退
                            signOutViewHolder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                    }
                    linearLayout.addView(outView);
                    break;
                case "leave"://请假
                    View leaveView = View.inflate(mContext, R.layout.home_sign_subitem_leave_layout, null);
                    LeaveViewHolder leaveViewHolder = new LeaveViewHolder(leaveView);
                    leaveViewHolder.mDashView.setVisibility(View.VISIBLE);
                    leaveViewHolder.mCatagTv.setText("请假");
                    // Only hour and minute are shown, with no 上午/下午 label, so the hour is never
                    // parsed as a number here.
                    String[] leaveTimeStrs = signData.getAdd_time().split(" ")[1].split(":");
                    leaveViewHolder.mTimeTv.setText(leaveTimeStrs[0] + ":" + leaveTimeStrs[1]);
                    leaveViewHolder.mRemarkTv.setText(signData.getContent());
                    // Both ends go through getTimeStr, giving text such as 时长：M月D日h:m-M月D日h:m.
                    leaveViewHolder.mStartToEndTime.setText("时长：" + getTimeStr(signData.getStart_time()) + "-" + getTimeStr(signData.getEnd_time()));
                    // leave_len is shown as given, followed by 时.
                    leaveViewHolder.mLeaveTime.setText("共" + signData.getLeave_len() + "时");

                    // State is compared as a string. "-1" and "2" hide mStateTv and show the
                    // icon-and-text block in the refusal or approval colour, and "1" shows
                    // mStateTv alone. Any other value leaves both as inflated, and a null state
                    // throws.
                    switch (signData.getState()) {//请假状态
                        case "-1":
                            leaveViewHolder.mStateTv.setVisibility(View.GONE);
                            leaveViewHolder.mStateLin.setVisibility(View.VISIBLE);
                            leaveViewHolder.mState.setText("拒绝");
                            leaveViewHolder.mState.setTextColor(Color.parseColor("#fc4e4f"));
                            leaveViewHolder.mStateImg.setBackgroundResource(R.drawable.lebaos_refuse);
                            break;
                        case "1":
                            leaveViewHolder.mStateTv.setVisibility(View.VISIBLE);
                            leaveViewHolder.mStateLin.setVisibility(View.GONE);
                            break;
                        case "2":
                            leaveViewHolder.mStateTv.setVisibility(View.GONE);
                            leaveViewHolder.mStateLin.setVisibility(View.VISIBLE);
                            leaveViewHolder.mState.setText("同意");
                            leaveViewHolder.mState.setTextColor(Color.parseColor("#82db4d"));
                            leaveViewHolder.mStateImg.setBackgroundResource(R.drawable.lebaos_agree);
                            break;
                    }
                    // The number of pictures picks the display: one goes to a single ImageView
                    // that opens the pager, more go to a RecyclerView, and none hides the whole
                    // image block. A null res list throws NullPointerException.
                    if (signData.getRes().size() == 1) {
                        leaveViewHolder.mImgsLin.setVisibility(View.VISIBLE);
                        leaveViewHolder.mOneimgImg.setVisibility(View.VISIBLE);
                        leaveViewHolder.mImgsRecy.setVisibility(View.GONE);
                        // Uses the shared requestManager, and sizeMultiplier(0.6f) decodes the
                        // preview at 0.6 of the target size.
                        requestManager.load(Api.getUrl(signData.getRes().get(0).getRes()))
                                .placeholder(R.drawable.default_pic_icon)
                                .error(R.drawable.default_pic_icon)
                                .sizeMultiplier(0.6f).into(leaveViewHolder.mOneimgImg);
                        leaveViewHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The pager gets a one-item list with img_index 0 and is_local
                                // false. The same path is also passed in the imgs extra.
                                List<String> imgList = new ArrayList<>();
                                imgList.add(signData.getRes().get(0).getRes());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                        .putExtra("imgs", signData.getRes().get(0).getRes())
                                        .putExtra("imgList", (Serializable) imgList)
                                        .putExtra("img_index", 0).putExtra("is_local",false));
                            }
                        });
                    } else if (signData.getRes().size() > 1) {
                        leaveViewHolder.mImgsLin.setVisibility(View.VISIBLE);
                        leaveViewHolder.mOneimgImg.setVisibility(View.GONE);
                        leaveViewHolder.mImgsRecy.setVisibility(View.VISIBLE);
                        // Collects each picture path in order for AlbumImgsAdapter, which is built
                        // with the activity and the RecyclerView it fills.
                        List<String> imgs = new ArrayList<>();
                        for (int i = 0; i < signData.getRes().size(); i++) {
                            imgs.add(signData.getRes().get(i).getRes());
                        }
                        AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, imgs, leaveViewHolder.mImgsRecy, 88.5f);
                        leaveViewHolder.mImgsRecy.setAdapter(adapter);
                    } else {
                        leaveViewHolder.mImgsLin.setVisibility(View.GONE);
                    }
                    leaveViewHolder.mReplyBtn.setOnClickListener(new View.OnClickListener() {//回复
                        @Override
                        public void onClick(View view) {
                            // A reply to the leave itself sends its id with an empty parent id and
                            // name, while a comment tap passes the comment author.
                            callBack.onComment(signData.getId(),"", "");
                        }
                    });
                    // Comments are rendered under the entry before it is added to the day
                    // container.
                    addCommentView(leaveViewHolder.mCommentLin, signData.getComments());
                    linearLayout.addView(leaveView);
                    break;
            }
        }
    }

    /**
     * Clears the container and adds one tappable line per comment in list order. A null or empty
     * list hides the container instead.
     */
    public void addCommentView(LinearLayout linearLayout, List<HomeSignListNewModel.DataBean.SignDataBean.Comment> list) {
        linearLayout.removeAllViews();//清空
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                TextView commentTv = view.findViewById(R.id.id_content_tv);
                final HomeSignListNewModel.DataBean.SignDataBean.Comment model = list.get(i);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(CommonUtil.setClickableSpan(model.getReply_name(), "#EE4DB5"));
                // A reply_to_account_id of "0" gives a plain line "A:text", and any other id gives
                // "A回复B:text". The field must not be null.
                if (!model.getReply_to_account_id().equals("0")) {
                    stringBuilder.append("回复");
                    stringBuilder.append(CommonUtil.setClickableSpan(model.getReply_to_name(), "#EE4DB5"));
                }
                // If emoji handling throws IOException, the content part is skipped and the line
                // shows only the names.
                try {
                    stringBuilder.append(":" + EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                commentTv.setText(stringBuilder);

                commentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A comment by someone else starts a reply to its author, passing the leave
                        // id, the author's id and name. A comment by the current user opens the
                        // dialog with its id and content instead.
                        if (!user.getData().getId().equals(model.getAccount_id())) {
                            callBack.onComment(model.getT_leave_id(),model.getAccount_id(),model.getReply_name());
                        } else {
                            CommentNewDialog dialog = new CommentNewDialog(mContext, model.getId(), model.getContent(),callBack,true,1);
                            dialog.show();
                        }
                    }
                });
                linearLayout.addView(view);
            }
        }else {
            // Each leave entry passes a freshly inflated container, so a container hidden here
            // does not affect other entries.
            linearLayout.setVisibility(View.GONE);
        }
    }




    // timeThr: "yyyy-MM-dd HH:mm:ss"
    public String getTimeStr(String timeThr) {
        // Needs a space between date and clock, with '-' and ':' separators. For "Y-M-D h:m:s" it
        // returns "M月D日h:m", dropping the year and seconds with no gap between day and hour.
        // Missing parts throw ArrayIndexOutOfBoundsException.
        String[] strings=timeThr.split(" ");
        String[] timeStr=strings[0].split("-");
        String[] times=strings[1].split(":");
        return timeStr[1] + "月" + timeStr[2] + "日" + times[0] + ":" + times[1];
    }

    /**
     * Implemented by the host. The adapter itself calls only onComment, and the whole callback is
     * also handed to CommentNewDialog.
     */
    public interface OperCallBack {
        void onOper(String id, int typeId, int p);

        void onComment(String id,String parentId, String name);//评论

        void delComment(String comment);//删除评论

        String getYM();
    }

    /**
     * Holds the header's views. ButterKnife.bind fills the fields from the ids in the header
     * layout, so each id must exist there.
     */
    class HeardViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserpicImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_rank_tv)
        TextView mRankTv;
        @BindView(R.id.id_binding_btn)
        ImageView mBindingBtn;
        @BindView(R.id.id_sign_times)
        TextView mSignTimes;
        @BindView(R.id.id_signout_times)
        TextView mSignOutTimes;
        @BindView(R.id.id_late_times)
        TextView mLateTimes;
        @BindView(R.id.id_leave_early_times)
        TextView mLeaveEarlyTimes;
        @BindView(R.id.id_nosign_times)
        TextView mNosignTimes;
        @BindView(R.id.id_leave_times)
        TextView mLeaveTimes;
        @BindView(R.id.id_rule_lin)
        LinearLayout mRuleLin;

        HeardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One holder per day row. mSubLin receives the entries built by addSubView.
     */
    class ViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_user_name)
        TextView mUserName;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_sub_lin)
        LinearLayout mSubLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Serves both sign-in and sign-out sub-items, which share one layout.
     */
    class SignViewHolder {
        @BindView(R.id.id_catag_tv)
        TextView mCatagTv;
        @BindView(R.id.id_state_logo)
        ImageView mStateLogo;
        @BindView(R.id.id_info_1)
        TextView mInfo1;
        @BindView(R.id.id_info_2)
        TextView mInfo2;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_dashview)
        DashView mDashView;

        SignViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Views of a leave entry, including the image area, the reply button and the comment container
     * filled by addCommentView.
     */
    class LeaveViewHolder {
        @BindView(R.id.id_catag_tv)
        TextView mCatagTv;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @BindView(R.id.id_starttoend_time)
        TextView mStartToEndTime;
        @BindView(R.id.id_leave_time)
        TextView mLeaveTime;
        @BindView(R.id.id_dashview)
        DashView mDashView;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_reply_btn)
        LinearLayout mReplyBtn;
        @BindView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_state_lin)
        LinearLayout mStateLin;
        @BindView(R.id.id_state_img)
        ImageView mStateImg;
        @BindView(R.id.id_state)
        TextView mState;

        LeaveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
