/*
 * Feeds a list with one homework task: row 0 is a header built from the task (teacher, time,
 * title, content, finished and unfinished counts, attached images), followed by one row per
 * hand-in, or a single "no data" row when there are none. refreshData swaps in a new model and
 * hand-in list and asks the list to redraw, and getCount and getView both read that shared model.
 * Each hand-in row shows images, a video thumbnail or an audio player depending on its resources,
 * plus state label, score, teacher comment and comments. Taps open viewers, the correction screen
 * or OperCallBack methods. Audio playback state lives in adapter fields, so starting audio in
 * another row stops the one playing before.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.Player;
import com.velneto.common.VoicePlayingBgUtil;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.CommonPlayvideoActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.ColoredRatingBar;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * getView never reuses convertView: each row is inflated and bound from scratch, so no state from
 * an earlier row can leak into a new one.
 */
public class HomeCheckTaskListAdapter extends BaseAdapter {


    /**
     * Holder for a hand-in row. Its fields are filled by ButterKnife from the ids named in the
     * annotations.
     */
    class ViewHolder {
        @BindView(R.id.id_userpic_img)
        ImageView img_head_portrait;
        @BindView(R.id.id_name_tv)
        TextView parent_name_tv;
        @BindView(R.id.id_time_tv)
        TextView time_tv;
        @BindView(R.id.state_tv)
        TextView state_tv;
        @BindView(R.id.id_content_tv)
        TextView
                task_content_tv;
        @BindView(R.id.id_score_lin)
        LinearLayout mScoreLin;
        @BindView(R.id.ratingBar)
        ColoredRatingBar ratingBar;
        @BindView(R.id.teacher_comment_tv)
        TextView teacher_comment_tv;

        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgWorkImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsWorkRecy;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsWorkLin;

        @BindView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @BindView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @BindView(R.id.id_video_lin)
        FrameLayout mVideoLin;

        @BindView(R.id.id_audio_play)
        FrameLayout mAudioLin; //音频
        @BindView(R.id.id_audio_long)
        TextView mAudioLong; //音频长度
        @BindView(R.id.id_audio_play_am)
        ImageView mAudioPlayAm;
        @BindView(R.id.id_seekbar)
        SeekBar mSeekBar;

        @BindView(R.id.id_add_comment)
        ImageView mAddComment;
        @BindView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.commentList)
        CommentListView commentList;

        /**
         * One comment adapter per holder; getView gives it the row's comments when there are any.
         */
        public HomeWorkCommentAdapter commentAdapter;

        /**
         * Binding must come first, because commentList is only non-null after ButterKnife.bind has
         * run. mContext is the outer adapter's context, set in the adapter constructor.
         */
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            commentAdapter = new HomeWorkCommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
        }
    }

    /**
     * Holder for the header row (row 0), filled from the task itself rather than from a hand-in.
     */
    class ViewHolder1 {
        @BindView(R.id.id_userpic_img)
        ImageView mUserImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_work_title)
        TextView mWorkTitle;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgLin;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_finsh_num)
        TextView mFinishCountTv;
        @BindView(R.id.id_no_finsh_num)
        TextView mUnfinishCountTv;

        ViewHolder1(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Used to inflate layouts, load images and build intents and dialogs.
     */
    private Context mContext;
    /**
     * The same object as mContext, cast to the hosting activity; used to start other screens.
     */
    private Activity mActivity;
    /**
     * Receives comment actions from rows; also handed to CommentNewDialog.
     */
    private OperCallBack callBack;
    /**
     * Hand-ins shown as rows 1..n. Never null: refreshData replaces it with an empty list when the
     * task has no hand-ins.
     */
    private List<ParentingTaskInfoModel.DataBean.HandsBean> dataList = new ArrayList<>();
    /**
     * Starts as an empty model; getCount returns 0 until refreshData supplies one whose getData()
     * is non-null.
     */
    private ParentingTaskInfoModel info = new ParentingTaskInfoModel();
    /**
     * Current user, read once at construction. Compared with the task's adder id and with comment
     * authors.
     */
    private UserInfoModel user;
    /**
     * The audio player now in use, shared by all rows. playAudio replaces it each time playback
     * starts.
     */
    private Player player;
    private String audioLong = "";
    /**
     * Set by playAudio when an audio row is bound. Until then it is null, which the state label's
     * click handler checks for.
     */
    private AudioManager audioManager;
    /**
     * Row position of the audio now playing, or -1 when playback was stopped by tapping the same
     * row.
     */
    private int playedPosition = -1; //已经播放的item
    /**
     * Drives the playing animation of the row whose audio is active; replaced together with
     * player.
     */
    private VoicePlayingBgUtil playBgUtil;
    /**
     * Glide request manager tied to the context, reused for most image loads in getView.
     */
    private RequestManager requestManager;

    public HomeCheckTaskListAdapter(Context context, OperCallBack callBack) {
        mContext = context;
        this.callBack = callBack;
        // The cast requires the context to be a HomeCheckTaskListActivity; any other context
        // throws ClassCastException here.
        mActivity = (HomeCheckTaskListActivity) mContext;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        requestManager = Glide.with(context);
        requestManager.onLowMemory();
        requestManager.onLowMemory();
    }

    /**
     * info.getData() must be non-null here, since getHands() is read from it without a check.
     */
    public void refreshData(ParentingTaskInfoModel info) {
        this.info = info;
        // A null or empty hand-in list becomes a fresh empty list, so getCount then reports header
        // plus one placeholder row.
        if (info.getData().getHands() != null && info.getData().getHands().size() > 0) {
            dataList = info.getData().getHands();
        } else {
            dataList = new ArrayList<>();
        }
        // Makes the list call getCount and getView again with the new data.
        notifyDataSetChanged();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Row count is header plus hand-ins. For example, 3 hand-ins give 4 rows; 0 hand-ins give 2
     * (header plus "no data" row); no task data gives 0 rows.
     */
    @Override
    public int getCount() {
        if (null != info.getData()) {
            if (dataList.size() > 0) {
                return dataList.size() + 1;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns the position itself; rows are looked up through dataList, not through this method.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row 0 is the header, row 1 is the placeholder when dataList is empty, and any other row r
     * shows dataList.get(r - 1).
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Inflated fresh on every call, so every view starts from its layout defaults.
            View view = View.inflate(mContext, R.layout.homechecktask_items_layout, null);
            ViewHolder1 holder1 = new ViewHolder1(view);
            Glide.with(mContext).load(Api.getUrl(info.getData().getTeacher_pic()))
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.user_default_circular_icon)
                    .error(R.drawable.user_default_circular_icon)
                    .into(holder1.mUserImg);
            holder1.mNameTv.setText(info.getData().getTeacher_name());
            holder1.mTimeTv.setText(info.getData().getAdd_time());
            // The leading spaces push the title text to the right inside the view.
            holder1.mWorkTitle.setText("     " + info.getData().getTitle());
            // Empty content leaves the text view with its layout default.
            if (!TextUtils.isEmpty(info.getData().getContent())) {
                holder1.mContentTv.setText(info.getData().getContent());
            }
            holder1.mFinishCountTv.setText(info.getData().getHandnums());
            // Unfinished count = kidnums − handnums, e.g. "30" and "12" give "18". Both must parse
            // as integers, or parseInt throws a NumberFormatException.
            holder1.mUnfinishCountTv.setText("" + (Integer.parseInt(info.getData().getKidnums()) - Integer.parseInt(info.getData().getHandnums())));
            // One attachment shows a single image, two or more a grid, and none hides the image
            // area.
            if (null != info.getData().getHome_res() && info.getData().getHome_res().size() != 0) {
                if (info.getData().getHome_res().size() == 1) {
                    holder1.mImgLin.setVisibility(View.VISIBLE);
                    holder1.mOneImg.setVisibility(View.VISIBLE);
                    holder1.mImgsRecy.setVisibility(View.GONE);
                    // Passes the path with a 100 dp width and height, converted to pixels by
                    // dip2px.
                    requestManager.load(Api.getUrl(info.getData().getHome_res().get(0).getRes(), Utils.dip2px(mContext, 100),
                            Utils.dip2px(mContext, 100)))
                            .placeholder(R.drawable.default_pic_icon)
                            .dontAnimate().into(holder1.mOneImg);

                    // Opens the image pager with a one-element list, starting at index 0, marked
                    // as a remote image.
                    holder1.mOneImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> list = new ArrayList<>();
                            list.add(info.getData().getHome_res().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", info.getData().getHome_res().get(0).getRes())
                                    .putExtra("imgList", (Serializable) list)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                } else if (info.getData().getHome_res().size() > 1) {
                    holder1.mImgLin.setVisibility(View.VISIBLE);
                    holder1.mOneImg.setVisibility(View.GONE);
                    holder1.mImgsRecy.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < info.getData().getHome_res().size(); j++) {
                        list.add(info.getData().getHome_res().get(j).getRes());
                    }
                    // The grid gets all attachment paths in their original order.
                    AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, list, holder1.mImgsRecy, 95f);
                    holder1.mImgsRecy.setAdapter(adapter);
                }
            } else {
                holder1.mImgLin.setVisibility(View.GONE);
            }
            return view;
        } else if (dataList.size() == 0) {
            // Reached only for position 1 when dataList is empty, matching the 2 rows getCount
            // returns in that case.
            View view = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            ((TextView) view.findViewById(R.id.id_nodata_tv)).setText("暂无亲子任务完成情况！");
            return view;
        } else {
            View view = View.inflate(mContext, R.layout.home_check_task_list_item_activity_layout, null);
            final ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            // The header occupies row 0, so for example position 3 reads dataList.get(2).
            final ParentingTaskInfoModel.DataBean.HandsBean handsBean = dataList.get(position - 1);
            // Avatar, nickname and time are set only when present; otherwise the layout defaults
            // stay.
            if (!TextUtils.isEmpty(handsBean.getAccount().getHeaderpic())) {
                requestManager.load(Api.getUrl(handsBean.getAccount().getHeaderpic()))
                        .transform(new GlideCircleTransform(mContext))
                        .placeholder(R.drawable.user_default_circular_icon)
                        .error(R.drawable.user_default_circular_icon)
                        .into(holder.img_head_portrait);
            }
            if (!TextUtils.isEmpty(handsBean.getAccount().getNickname())) {
                holder.parent_name_tv.setText(handsBean.getAccount().getNickname());
            }
            // add_time_i must parse as a long for TimeUtils.getCommunityTime; non-numeric text
            // throws.
            if (!TextUtils.isEmpty(handsBean.getAdd_time_i())) {
                holder.time_tv.setText(TimeUtils.getCommunityTime(Long.valueOf(handsBean.getAdd_time_i())));
            }

            // The state label is shown only when the current user's id equals the task's adder id.
            if (info.getData().getAdder_id().equals(user.getData().getId())) { //是老师的
                holder.state_tv.setVisibility(View.VISIBLE);
            } else {
                holder.state_tv.setVisibility(View.GONE);
            }
            // State "1" shows the red correct label and "2" the edit label; any other state keeps
            // the layout's text and style.
            if (handsBean.getState().equals("1")) {
                holder.state_tv.setText("批改");
                holder.state_tv.setTextColor(Color.parseColor("#fe4e4e"));
                holder.state_tv.setBackgroundResource(R.drawable.red_radius_bg);
            } else if (handsBean.getState().equals("2")) {
                holder.state_tv.setText("修改");
                holder.state_tv.setTextColor(Color.parseColor("#EE4DB5"));
                holder.state_tv.setBackgroundResource(R.drawable.blue_radius_bg);
            }
            if (!TextUtils.isEmpty(handsBean.getHand_content())) {
                holder.task_content_tv.setText(handsBean.getHand_content());
            }
            // A single resource is sorted by file ending: ".mp4" shows a video thumbnail, ".wav"
            // an audio player, anything else one image.
            if (handsBean.getRes() != null) {
                if (handsBean.getRes().size() == 1) { //只有一个资源
                    holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                    if (handsBean.getRes().get(0).getRes().endsWith(".mp4")) { // 是视频
                        holder.mImgsWorkLin.setVisibility(View.GONE);
                        holder.mAudioLin.setVisibility(View.GONE);
                        holder.mVideoLin.setVisibility(View.VISIBLE);
                        // The thumbnail path is the video path with ".mp4" replaced by ".jpg"
                        // (String.replace changes every occurrence), e.g. "a/b.mp4" becomes
                        // "a/b.jpg".
                        requestManager.load(Api.getUrl(handsBean.getRes().get(0).getRes().replace(".mp4", ".jpg")))
                                .placeholder(R.drawable.default_pic_icon)
                                .error(R.drawable.default_pic_icon)
                                .sizeMultiplier(0.6f)
                                .into(holder.mVideothumbImg);
                        holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String videoPath = "";
                                if (!TextUtils.isEmpty(handsBean.getRes().get(0).getRes())) {
                                    videoPath = handsBean.getRes().get(0).getRes();
                                    // A path without "http" is treated as relative and gets the
                                    // fixed base address put in front.
                                    if (!videoPath.contains("http")) {
                                        videoPath = "http://image.media.example/" + videoPath;
                                    }
                                    // The hand-in id goes into videoFullname as "homework" + id.
                                    mActivity.startActivity(new Intent(mContext, CommonPlayvideoActivity.class).putExtra("MP4path", videoPath).putExtra("videoFullname", "homework" + handsBean.getId()));
                                }
                            }
                        });
                    } else if (handsBean.getRes().get(0).getRes().endsWith(".wav")) { //播放音频
                        holder.mImgsWorkLin.setVisibility(View.GONE);
                        holder.mVideoLin.setVisibility(View.GONE);
                        holder.mAudioLin.setVisibility(View.VISIBLE);
                        try {
                            // The length is shown only above 1 second, formatted by secToTime. A
                            // non-numeric length is caught and the label keeps its default.
                            if (Double.parseDouble(handsBean.getRes().get(0).getRes_len()) > 1) {
                                holder.mAudioLong.setText(CommonUtil.secToTime((int) Double.parseDouble(handsBean.getRes().get(0).getRes_len())));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Only sets the click handler; playback starts when the audio area is
                        // tapped.
                        playAudio(position, holder, handsBean);
                    } else {
                        // An image resource hides the audio and video areas and shows the single
                        // image view.
                        holder.mAudioLin.setVisibility(View.GONE);
                        holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                        holder.mVideoLin.setVisibility(View.GONE);
                        holder.mOneimgWorkImg.setVisibility(View.VISIBLE);
                        holder.mImgsWorkRecy.setVisibility(View.GONE);
                        requestManager.load(Api.getUrl(handsBean.getRes().get(0).getRes(), Utils.dip2px(mContext, 100),
                                Utils.dip2px(mContext, 100)))
                                .placeholder(R.drawable.default_pic_icon)
                                .dontAnimate().into(holder.mOneimgWorkImg);

                        holder.mOneimgWorkImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> list = new ArrayList<>();
                                list.add(handsBean.getRes().get(0).getRes());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                        .putExtra("imgs", handsBean.getRes().get(0).getRes())
                                        .putExtra("imgList", (Serializable) list)
                                        .putExtra("img_index", 0)
                                        .putExtra("is_local", false));
                            }
                        });
                    }
                } else if (handsBean.getRes().size() > 1) {
                    // Two or more resources always show the image grid, even if some are videos or
                    // audio files.
                    holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                    holder.mVideoLin.setVisibility(View.GONE);
                    holder.mOneimgWorkImg.setVisibility(View.GONE);
                    holder.mImgsWorkRecy.setVisibility(View.VISIBLE);
                    holder.mAudioLin.setVisibility(View.GONE);
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < handsBean.getRes().size(); j++) {
                        list.add(handsBean.getRes().get(j).getRes());
                    }
                    AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, list, holder.mImgsWorkRecy, 95f);
                    holder.mImgsWorkRecy.setAdapter(adapter);
                } else {
                    // An empty resource list hides the image and video areas.
                    holder.mImgsWorkLin.setVisibility(View.GONE);
                    holder.mOneimgWorkImg.setVisibility(View.GONE);
                    holder.mVideoLin.setVisibility(View.GONE);
                }
            }

            //批改
            holder.state_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //跳转到老师点评界面
                    // Stops audio that is playing before leaving for the correction screen.
                    if (audioManager != null && audioManager.isMusicActive() && player != null) {
                        player.stop();
                    }
                    Intent intent = new Intent(mContext, HomeCorrectTaskActivity.class);
                    intent.putExtra("homework", handsBean);
                    // The result comes back to the hosting activity with request code 1001.
                    mActivity.startActivityForResult(intent, 1001);
                }
            });

            //点评内容
            if (!TextUtils.isEmpty(handsBean.getComment())) {
                holder.teacher_comment_tv.setVisibility(View.VISIBLE);
                holder.teacher_comment_tv.setText(handsBean.getComment());
            } else {
                holder.teacher_comment_tv.setVisibility(View.GONE);
            }

            //点评分数
            holder.ratingBar.setIndicator(true);
            // The score must be numeric and above 0 to show stars. It is divided by 20 with
            // integer division, e.g. "85" gives 4 and "100" gives 5.
            if (!TextUtils.isEmpty(handsBean.getScore()) && (Integer.valueOf(handsBean.getScore()) > 0)) {
                holder.mScoreLin.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(Integer.valueOf(handsBean.getScore()) / 20, 0);
            } else {
                holder.mScoreLin.setVisibility(View.GONE);
            }

            //动态评论
            if (handsBean.getComments() != null && handsBean.getComments().size() > 0) {
                // Tapping another user's comment starts a reply to that commenter through
                // callBack. Tapping one's own opens CommentNewDialog with that comment's id and
                // content.
                holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        if (!handsBean.getComments().get(commentPosition).getAccount_id().equals(user.getData().getId())) {
                            ParentingTaskInfoModel.DataBean.HandsBean.CommentList model = handsBean.getComments().get(commentPosition);
                            // The reply name falls back to "未知" when it is empty.
                            callBack.comment(position, handsBean.getHomework_id(), handsBean.getId(), model.getAccount_id(), model.getReplyer_type(),
                                    model == null || TextUtils.isEmpty(model.getReply_name()) ? "未知" : model.getReply_name());
                        } else {
                            new CommentNewDialog(mContext, handsBean.getComments().get(commentPosition).getId(),
                                    handsBean.getComments().get(commentPosition).getContent(), callBack, true, commentPosition - 1, 1).show();
                        }
                    }
                });
                // Gives the holder's comment adapter this row's comments and redraws the comment
                // list.
                holder.commentAdapter.setDatas(handsBean.getComments());
                holder.commentAdapter.notifyDataSetChanged();
                holder.mCommentLin.setVisibility(View.VISIBLE);
            } else {
                holder.mCommentLin.setVisibility(View.GONE);
            }

            //写评论
            holder.mAddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty account id and name with replyer type "1" mean a new top-level comment
                    // on the hand-in rather than a reply.
                    callBack.comment(position, handsBean.getHomework_id(), handsBean.getId(), "", "1", "");
                }
            });
            // The whole hand-in row is rebuilt on every call, including all click handlers, since
            // convertView is not reused.
            return view;
        }

    }

    /**
     * 播放音频
     *
     * @param pos
     * @param holder
     */
    private void playAudio(final int pos, final ViewHolder holder, final ParentingTaskInfoModel.DataBean.HandsBean model) {
        // Reassigned for every audio row that is bound. isMusicActive reports whether any music
        // stream is playing on the device, not only this player.
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);//音频管理模式
        // Created on the thread that calls getView and given to VoicePlayingBgUtil for its
        // animation.
        final Handler handler = new Handler();
        // The tap has three cases. Nothing playing: start this row. Playing and another row is
        // active: stop it, then start this row. Playing and this row is active: stop and reset.
        holder.mAudioLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting playback records this row in playedPosition and creates a new player
                // bound to this row's seek bar.
                if ((!audioManager.isMusicActive())) {
                    playedPosition = pos;
                    player = new Player(holder.mSeekBar);
                    player.playUrl(model.getRes().get(0).getRes());
                    // The animation length is the resource's res_len in seconds, truncated to an
                    // int, e.g. "12.7" gives 12.
                    playBgUtil = new VoicePlayingBgUtil(handler, (int) Double.parseDouble(model.getRes().get(0).getRes_len()));
                    playBgUtil.setImageView(holder.mAudioPlayAm);
                    playBgUtil.stopPlay();
                    playBgUtil.voicePlay();
                } else if (audioManager.isMusicActive() && pos != playedPosition) {
                    // player and playBgUtil may still be null if no playback was started yet,
                    // hence the checks.
                    if (player != null) {
                        player.stop();
                    }
                    if (playBgUtil != null) {
                        playBgUtil.stopPlay();
                    }
                    // Blocks the calling thread 500 ms after stopping the old audio, before the
                    // new one starts.
                    SystemClock.sleep(500);
                    playedPosition = pos;
                    player = new Player(holder.mSeekBar);
                    player.playUrl(model.getRes().get(0).getRes());
                    playBgUtil = new VoicePlayingBgUtil(handler, (int) Double.parseDouble(model.getRes().get(0).getRes_len()));
                    playBgUtil.setImageView(holder.mAudioPlayAm);
                    playBgUtil.stopPlay();
                    playBgUtil.voicePlay();
                } else {
                    // Same row tapped while playing: playback stops and -1 marks that no row is
                    // active.
                    playedPosition = -1;
                    playBgUtil.stopPlay();
                    player.stop();
                }
            }
        });
    }

    /**
     * Implemented by the hosting screen. The adapter calls comment directly and passes the whole
     * callback to CommentNewDialog.
     */
    public interface OperCallBack {
        /**
         * pos is the list row; account_id, replyer_type and reply_name identify whom a reply is
         * addressed to, or are empty, empty and "1" for a new comment.
         */
        void comment(int pos, String homewordId, String handId, String account_id, String replyer_type, String reply_name);

        /**
         * Not called by this adapter itself; it reaches the callback through the dialog it is
         * passed to.
         */
        void delComment(String id);
    }
}
