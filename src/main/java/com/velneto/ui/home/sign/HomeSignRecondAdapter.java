/*
 * Feeds a BaseAdapter list with one kid's sign records: a summary header followed by one row per
 * day in dataList. Each day row is filled by addSubView, which inflates one sub-layout per
 * sign_data entry according to its categ (sign_in, sign_out, instead, remark, leave). Leave
 * entries also get their comment thread from addCommentView. dataList and kid_id come from
 * refreshData and kidInfo from setKidInfo, and both must be set before records are drawn. User
 * actions go back to the host through OperCallBack (adding a sign, replying to a leave entry or a
 * comment), while picture taps open ComonPicPagerActivity directly.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.DashView;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeSignRecondAdapter extends BaseAdapter {

    /**
     * Rows after the header index into this list with an offset of one. The constructor stores the
     * caller's list as given, so that list must be non-null for getCount. refreshData instead
     * swaps in a new empty list for null or empty input.
     */
    private List<HomeSignListNewModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private OperCallBack callBack;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Current user, read once when the adapter is built. addCommentView compares its id with each
     * comment's account id to decide whether tapping that comment opens a reply.
     */
    private UserInfoModel user;
    /**
     * Glide manager bound to mContext. It loads the single leave picture, while the other image
     * loads call Glide.with each time.
     */
    private RequestManager requestManager;
    /**
     * The same object as mContext, cast once. It is used to start the picture viewer and for emoji
     * text conversion.
     */
    private Activity mActivity;
    /**
     * Kid id from the latest refreshData. The header's add button reads it at click time and
     * passes it to clickToAddSign.
     */
    private String kid_id;
    /**
     * Source of the header summary and of the name and picture shown on every day row. It changes
     * only through setKidInfo.
     */
    private HomeSignListNewModel.KidBean kidInfo;


    /**
     * mContext must be an Activity, otherwise the cast at the end throws ClassCastException. The
     * user record is loaded here once, so a later change of the stored user is not seen until a
     * new adapter is built.
     */
    public HomeSignRecondAdapter(Context mContext, List<HomeSignListNewModel.DataBean> dataList, OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callBack;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        mActivity = (Activity) mContext;
    }

    /**
     * Replaces the list and kid id, then redraws. Null or empty input becomes a new empty list, so
     * getCount then returns 1 and only the header shows. When the list has records, call
     * setKidInfo before this, because day rows read kidInfo.
     */
    public void refreshData(List<HomeSignListNewModel.DataBean> dataList, String kid_id) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.kid_id = kid_id;
        notifyDataSetChanged();

    }

    public HomeSignListNewModel.KidBean getKidInfo() {
        return kidInfo;
    }

    public void setKidInfo(HomeSignListNewModel.KidBean kidInfo) {
        this.kidInfo = kidInfo;
    }

    @Override
    public int getCount() {
        // One extra slot for the header: with 3 records the list has 4 rows, and positions 1 to 3
        // map to dataList indexes 0 to 2.
        return dataList.size() + 1;
    }

    @Override
    public HomeSignListNewModel.DataBean getItem(int i) {
        // Returns null for every position. Records are read from dataList directly in getView
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // position 0 is the kid summary header, the rest are daily records
        if (i == 0) {
            // A new header layout is inflated on every call and the passed-in view is not reused,
            // so nothing from an earlier row carries over.
            view = View.inflate(mContext, R.layout.home_record_item_heard_layout, null);
            HeardViewHolder holder = new HeardViewHolder(view);
            // Without kidInfo the header keeps the layout's default texts and images, and neither
            // button gets a listener.
            if (kidInfo != null) {
                holder.mNameTv.setText(kidInfo.getName());
                // Appending "" turns each value into a String. If a getter returns an int, this
                // keeps setText from taking it as a resource id.
                holder.mRankTv.setText(kidInfo.getClass_rank() + "");
                // Placeholder and error both use the default round icon, so a missing or failed
                // picture still shows an avatar. DiskCacheStrategy.ALL keeps both the source and
                // the transformed image on disk.
                Glide.with(mContext)
                        .load(Api.getUrl(kidInfo.getHeaderpic()))
                        .transform(new GlideRoundTransform(mContext, 4))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_circular_icon)
                        .error(R.drawable.user_default_circular_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.mUserpicImg);
                // The listener reads the kid_id field when clicked, not when bound, so it sends
                // the id from the most recent refreshData.
                holder.mBindingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBack.clickToAddSign(kid_id);
                    }
                });
                holder.mSignTimes.setText(kidInfo.getSign_in_num() + "");
                holder.mSignOutTimes.setText(kidInfo.getSign_out_num() + "");
                holder.mLateTimes.setText(kidInfo.getLate_num() + "");
                holder.mLeaveEarlyTimes.setText(kidInfo.getEarly_num() + "");
                holder.mLeaveTimes.setText(kidInfo.getQj_num() + "");
                holder.mSteadTimes.setText(kidInfo.getDj_num() + "");
                holder.mNosignTimes.setText(kidInfo.getAbs_num() + "");
                holder.mRuleLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, HomeSignRuleActivity.class).putExtra("from","class"));
                    }
                });

            }
        } else {
            // i-1 shifts past the header: position 1 shows dataList index 0.
            view = View.inflate(mContext, R.layout.home_sign_item_layout, null);
            ViewHolder holder = new ViewHolder(view);
            HomeSignListNewModel.DataBean bean = dataList.get(i-1);
            // Every day row shows the kid's picture and name from kidInfo, not from the record, so
            // kidInfo must be set whenever records exist.
            Glide.with(mContext)
                    .load(Api.getUrl(kidInfo.getHeaderpic()))
                    .transform(new GlideRoundTransform(mContext, 4))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_default_circular_icon)
                    .error(R.drawable.user_default_circular_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.mUserIcon);
            holder.mUserName.setText(kidInfo.getName());
            // The date needs at least two '-' separators: "Y-M-D" becomes "Y年M月D日". With fewer
            // parts, the ss index lookups throw ArrayIndexOutOfBoundsException.
            String[] ss = bean.getDate().split("-");
            holder.mTimeTv.setText(ss[0] + "年" + ss[1] + "月" + ss[2] + "日");
            // Fills the row's container with one sub-view per entry of that day, in list order.
            addSubView(holder.mSubLin, bean.getSign_data());
        }
        return view;
    }

    /**
     * Each entry's categ selects a sub-layout. Entries with any other categ add nothing. sign_data
     * is looped over directly, so a null list throws NullPointerException, and a null categ throws
     * in the string switch.
     */
    private void addSubView(LinearLayout mSubLin, List<HomeSignListNewModel.DataBean.SignDataBean> sign_data) {
        mSubLin.removeAllViews();
        for (HomeSignListNewModel.DataBean.SignDataBean signData : sign_data) {
            String categ = signData.getCateg();
            switch (categ) {
                case "sign_in":
                    View view1 = View.inflate(mContext, R.layout.home_sign_subitem_in_layout, null);
                    SignViewHolder holder1 = new SignViewHolder(view1);
                    holder1.mCatagTv.setText("签到");
                    holder1.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_in_logo);
                    // sign_time must be "date time" with the time as hours:minutes and optional
                    // seconds. For "D 08:05:00", ss[1] is "08:05:00" and sss is [08, 05, 00].
                    String[] ss = signData.getSign_time().split(" ");
                    String time = ss[1];
                    String[] sss = time.split(":");
                    if (signData.getSign_card_no() != null) {
                        // Hours before 12 are labelled 上午, so "11:50" reads "上午 11:50" and "12:10"
                        // reads "下午 12:10"; the hour stays in 24-hour form. With a card number,
                        // the text goes to mInfo2 and mInfo1 is hidden; without one, the reverse.
                        holder1.mInfo2.setText((Integer.parseInt(sss[0]) < 12 ? "上午 " : "下午 ") + sss[0] + ":" + sss[1] + " 卡号：" + signData.getSign_card_no());
                        holder1.mInfo1.setVisibility(View.GONE);
                    } else {
                        holder1.mInfo1.setText((Integer.parseInt(sss[0]) < 12 ? "上午 " : "下午 ") + sss[0] + ":" + sss[1]);
                        holder1.mInfo2.setVisibility(View.GONE);
                    }
                    // The picture and the dashed separator show only for a non-empty sign_pic.
                    // Otherwise both are hidden and the sub-item collapses to its text.
                    if (signData.getSign_pic() != null && !signData.getSign_pic().equals("")) {
                        holder1.mPicImg.setVisibility(View.VISIBLE);
                        holder1.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(signData.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder1.mPicImg);
                    } else {
                        holder1.mDashView.setVisibility(View.GONE);
                        holder1.mPicImg.setVisibility(View.GONE);
                    }
                    // A state not listed here keeps the layout's own background for mStateTv.
                    switch (signData.getSign_state()) {
                        case 1://实到
                            holder1.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2://迟到
                            holder1.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3://早退
                            holder1.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -5://补签
                            holder1.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                    }
                    mSubLin.addView(view1);
                    break;
                case "sign_out":
                    // Sign-out reuses the sign-in sub-layout; only the label text and the logo
                    // differ.
                    View view2 = View.inflate(mContext, R.layout.home_sign_subitem_in_layout, null);
                    SignViewHolder holder2 = new SignViewHolder(view2);
                    holder2.mCatagTv.setText("签退");
                    holder2.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_out_logo);
                    // Same parsing as sign-in in one expression: "D 17:30:00" gives hour 17, so
                    // the text reads 下午 17:30.
                    String[] sss2 = signData.getSign_time().split(" ")[1].split(":");
                    if (signData.getSign_card_no() != null) {
                        holder2.mInfo2.setText((Integer.parseInt(sss2[0]) < 12 ? "上午 " : "下午 ") + sss2[0] + ":" + sss2[1] + " 卡号：" + signData.getSign_card_no());
                        holder2.mInfo1.setVisibility(View.GONE);
                    } else {
                        holder2.mInfo1.setText((Integer.parseInt(sss2[0]) < 12 ? "上午 " : "下午 ") + sss2[0] + ":" + sss2[1]);
                        holder2.mInfo2.setVisibility(View.GONE);
                    }
                    if (signData.getSign_pic() != null && !signData.getSign_pic().equals("")) {
                        holder2.mPicImg.setVisibility(View.VISIBLE);
                        holder2.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(signData.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder2.mPicImg);
                    } else {
                        holder2.mDashView.setVisibility(View.GONE);
                        holder2.mPicImg.setVisibility(View.GONE);
                    }
                    Glide.with(mContext).load(Api.getUrl(signData.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder2.mPicImg);
                    switch (signData.getSign_state()) {
                        case 1://实到
                            holder2.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2://迟到
                            holder2.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3://早退
                            holder2.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -5://补签
                            holder2.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                    }
                    mSubLin.addView(view2);
                    break;
                case "instead":
                    View view3 = View.inflate(mContext, R.layout.home_sign_subitem_instead_layout, null);
                    InsteadViewHolder holder3 = new InsteadViewHolder(view3);
                    // add_time is shown exactly as stored, while remark and leave entries cut it
                    // down to the time of day.
                    String time3 = signData.getAdd_time();
                    holder3.mTimeTv.setText(time3);
                    // If emoji conversion throws IOException, the remark view keeps its layout
                    // text and the entry is still added.
                    try {
                        EmojiUtil.handlerEmojiText(holder3.mRemarkTv, signData.getContent(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    holder3.mStoptimeTv.setText(signData.getInstead_tel());
                    holder3.mNameTv.setText(signData.getParent_name());
                    // need_confirm must be non-null. "0" hides both the state badge and the
                    // confirmation block. Any other value keeps the badge and picks its look from
                    // state.
                    if (signData.getNeed_confirm().equals("0")) {
                        holder3.mStateTv.setVisibility(View.GONE);
                        holder3.mComfireLin.setVisibility(View.GONE);
                    } else {
                        // Only state "2" gets the confirm badge and shows the confirmation block.
                        // Any other state hides the block and uses the no_confirm badge.
                        if ("2".equals(signData.getState())) {
                            holder3.mStateTv.setBackgroundResource(R.drawable.confirm);
                            holder3.mComfireLin.setVisibility(View.VISIBLE);
                            // Without a confirm_time the block stays visible with the layout's
                            // defaults, and the picture gets neither an image nor a click
                            // listener.
                            if (!TextUtils.isEmpty(signData.getConfirm_time())) {
                                if (!TextUtils.isEmpty(signData.getConfirm_content())) {
                                    holder3.mComfireTv.setVisibility(View.VISIBLE);
                                    // The note is HTML-escaped before it goes inside the font
                                    // markup, so characters such as < or & in it show as text
                                    // instead of being read as tags.
                                    String html = "<font color = '#EE4DB5'>代接备注：</font><font color = '#9c9c9c'>" + TextUtils.htmlEncode(signData.getConfirm_content()) + "</font>";
                                    holder3.mComfireTv.setText(Html.fromHtml(html));
                                }

                                Glide.with(mContext).load(Api.getUrl(signData.getConfirm_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder3.mPicImg);
                                holder3.mPicImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The same path is sent both as imgs and as the only
                                        // imgList entry, so the viewer opens on it at index 0.
                                        List<String> list = new ArrayList<>();
                                        list.add(signData.getConfirm_pic());
                                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", signData.getConfirm_pic()).putExtra("imgList", (Serializable) list).putExtra("img_index", 0).putExtra("is_local", false));
                                    }
                                });
                            }
                        } else {
                            holder3.mComfireLin.setVisibility(View.GONE);
                            holder3.mStateTv.setBackgroundResource(R.drawable.no_confirm);
                        }
                    }
                    // The dashed line shows for every entry of this kind, whatever its
                    // confirmation state.
                    holder3.mDashView.setVisibility(View.VISIBLE);
                    mSubLin.addView(view3);
                    break;
                case "remark":
                    View view4 = View.inflate(mContext, R.layout.home_sign_subitem_remark_layout, null);
                    RemmarkViewHolder holder4 = new RemmarkViewHolder(view4);
                    // add_time must be "date HH:mm...". The same rule applies as for sign-in,
                    // where hours before 12 read 上午.
                    String[] sss4 = signData.getAdd_time().split(" ")[1].split(":");
                    holder4.mTimeTv.setText((Integer.parseInt(sss4[0]) < 12 ? "上午 " : "下午 ") + sss4[0] + ":" + sss4[1]);
                    // Any exception from emoji conversion is caught, so a bad remark leaves the
                    // content view as inflated and does not stop the rest of the day row.
                    try {
                        EmojiUtil.handlerEmojiText(holder4.mContentTv, signData.getTeacher_remark(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mSubLin.addView(view4);
                    break;
                case "leave":
                    View view5 = View.inflate(mContext, R.layout.home_sign_subitem_leave_layout, null);
                    LeaveViewHolder holder5 = new LeaveViewHolder(view5);
                    holder5.mDashView.setVisibility(View.VISIBLE);
                    // Leave times show as 24-hour HH:mm with no 上午/下午 prefix: "D 14:20:00" gives
                    // "14:20".
                    String[] timeadd = signData.getAdd_time().split(" ")[1].split(":");
                    holder5.mTimeTv.setText(timeadd[0] + ":" + timeadd[1]);
                    try {
                        EmojiUtil.handlerEmojiText(holder5.mRemarkTv, signData.getContent(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Both ends go through getTimeStr, so each must have the form "Y-M-D h:m". The
                    // text then reads 时长：M月D日h:m-M月D日h:m.
                    holder5.mStartToEndTime.setText("时长：" + getTimeStr(signData.getStart_time()) + "-" + getTimeStr(signData.getEnd_time()));
                    holder5.mLeaveTime.setText("共" + signData.getLeave_len() + "时");
                    // state must be non-null. "1" shows the plain state text. "2" and "-1" hide it
                    // and show the icon row with green 同意 or red 拒绝. Other values leave both views
                    // as inflated.
                    switch (signData.getState()) {
                        case "1":
                            holder5.mStateTv.setVisibility(View.VISIBLE);
                            holder5.mStateLin.setVisibility(View.GONE);
                            break;
                        case "2":
                            holder5.mStateTv.setVisibility(View.GONE);
                            holder5.mStateLin.setVisibility(View.VISIBLE);
                            holder5.mState.setText("同意");
                            holder5.mState.setTextColor(Color.parseColor("#82db4d"));
                            holder5.mStateImg.setBackgroundResource(R.drawable.lebaos_agree);
                            break;
                        case "-1":
                            holder5.mStateTv.setVisibility(View.GONE);
                            holder5.mStateLin.setVisibility(View.VISIBLE);
                            holder5.mState.setText("拒绝");
                            holder5.mState.setTextColor(Color.parseColor("#fc4e4f"));
                            holder5.mStateImg.setBackgroundResource(R.drawable.lebaos_refuse);
                            break;
                    }
                    // getRes must be non-null. One picture loads into a single ImageView through
                    // the shared requestManager, decoded at 0.6 times the view size. Several
                    // pictures go to a grid adapter. None hides the whole image area.
                    if (signData.getRes().size() == 1) {
                        holder5.mImgsLin.setVisibility(View.VISIBLE);
                        holder5.mOneimgImg.setVisibility(View.VISIBLE);
                        holder5.mImgsRecy.setVisibility(View.GONE);
                        requestManager.load(Api.getUrl(signData.getRes().get(0).getRes()))
                                .placeholder(R.drawable.default_pic_icon)
                                .error(R.drawable.default_pic_icon)
                                .sizeMultiplier(0.6f)
                                .into(holder5.mOneimgImg);
                        holder5.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> lists = new ArrayList<>();
                                lists.add(signData.getRes().get(0).getRes());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", signData.getRes().get(0).getRes()).putExtra("imgList", (Serializable) lists).putExtra("img_index", 0).putExtra("is_local", false));
                            }
                        });
                    } else if (signData.getRes().size() > 1) {
                        holder5.mImgsLin.setVisibility(View.VISIBLE);
                        holder5.mOneimgImg.setVisibility(View.GONE);
                        holder5.mImgsRecy.setVisibility(View.VISIBLE);
                        // The grid adapter gets the plain path strings copied out of the res
                        // entries, in their original order.
                        List<String> lists = new ArrayList<>();
                        for (int j = 0; j < signData.getRes().size(); j++) {
                            lists.add(signData.getRes().get(j).getRes());
                        }
                        AlbumImgsAdapter albumImgsAdapter = new AlbumImgsAdapter(mActivity, lists, holder5.mImgsRecy, 88.5f);
                        holder5.mImgsRecy.setAdapter(albumImgsAdapter);
                    } else {
                        holder5.mImgsLin.setVisibility(View.GONE);
                    }
                    // A direct reply on the entry passes the record id with an empty account id
                    // and name. Taps on comments in addCommentView pass the commenter's account id
                    // and name instead.
                    holder5.mReplyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onComment(signData.getId(), "", "");
                        }
                    });
                    addCommentView(holder5.mCommentLin, signData.getComments());
                    mSubLin.addView(view5);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the comment list from scratch, one row per comment in list order. A row reads
     * "name:text", or "name回复target:text" when reply_to_account_id is not "0"; with names A and B
     * and text hi it reads A回复B:hi. Null or empty input hides the container. reply_to_account_id
     * must be non-null on every comment.
     */
    public void addCommentView(LinearLayout mCommentLin, List<HomeSignListNewModel.DataBean.SignDataBean.Comment> list) {
        mCommentLin.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                CommentView itemView = new CommentView(view);
                final HomeSignListNewModel.DataBean.SignDataBean.Comment model = list.get(i);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(CommonUtil.setClickableSpan(model.getReply_name(), "#EE4DB5"));
                if (!model.getReply_to_account_id().equals("0")) {
                    builder.append("回复");
                    builder.append(CommonUtil.setClickableSpan(model.getReply_to_name(), "#EE4DB5"));
                }
                // If emoji conversion throws IOException, both the colon and the text are left
                // out, so the row shows only the names.
                try {
                    builder.append(":" + EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                itemView.mContentTv.setText(builder);
                itemView.mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a comment written by the current user does nothing. Tapping any
                        // other comment starts a reply to that commenter through onComment, using
                        // the comment's leave_id.
                        if (!user.getData().getId().equals(model.getAccount_id())) {
                            callBack.onComment(model.getLeave_id(), model.getAccount_id(), model.getReply_name());
                        }
                    }
                });
                mCommentLin.addView(view);
            }
        } else {
            mCommentLin.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for one comment row; ButterKnife.bind fills mContentTv from the row's id_content_tv.
     */
    class CommentView {

        @BindView(R.id.id_content_tv)
        TextView mContentTv;

        CommentView(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Turns "Y-M-D h:m:s" into "M月D日h:m", dropping the year and the seconds and leaving no space
     * before the hour. The input needs a space, two '-' in the date part and a ':' in the time
     * part, else ArrayIndexOutOfBoundsException is thrown. A null s throws NullPointerException.
     */
    public String getTimeStr(String s) {
        String[] ss = s.split(" ");
        String date = ss[0];
        String[] sss = date.split("-");
        String time = ss[1];
        String[] ssss = time.split(":");
        return sss[1] + "月" + sss[2] + "日" + ssss[0] + ":" + ssss[1];
    }

    /**
     * Holder for a day row; mSubLin is the container that addSubView clears and fills.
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
     * Holder for the summary header at position 0; its fields are filled only when kidInfo is set.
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
        @BindView(R.id.id_stead_times)
        TextView mSteadTimes;
        @BindView(R.id.id_rule)
        LinearLayout mRuleLin;


        HeardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by sign_in and sign_out entries, which inflate the same sub-layout.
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
     * Holder for a teacher remark entry: the time of day and the emoji-converted remark text.
     */
    class RemmarkViewHolder {
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;

        RemmarkViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for an instead entry, including the confirmation block with its note text and
     * picture.
     */
    class InsteadViewHolder {
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_stoptime_tv)
        TextView mStoptimeTv;
        @BindView(R.id.id_comfire_tv)
        TextView mComfireTv;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_comfire_lin)
        LinearLayout mComfireLin;
        @BindView(R.id.id_dashview)
        DashView mDashView;

        InsteadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a leave entry with its time range, approval state, pictures, reply control and
     * comment container.
     */
    class LeaveViewHolder {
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
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_reply_btn)
        LinearLayout mReplyBtn;
        @BindView(R.id.id_dashview)
        DashView mDashView;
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

    /**
     * Implemented by the host screen. The adapter calls onComment from the leave reply control and
     * from comment taps, and clickToAddSign from the header button.
     */
    public interface OperCallBack {
        void onOper(String id, int position, int type);

        /**
         * 评论
         *
         * @param id
         */
        void onComment(String id, String accountId, String replyName);

        String getYM();

        /**
         * Receives kid_id as set by the latest refreshData, which can be null if refreshData has
         * not run yet.
         */
        void clickToAddSign(String kidId);
    }
}
