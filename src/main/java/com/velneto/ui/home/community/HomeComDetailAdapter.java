/*
 * Feeds a ListView that shows one community post and its comments: position 0 is a header built
 * from the post model, and each later position shows one comment from dataList. getView inflates a
 * new layout on every call and binds it with the ButterKnife holders. The header fills in the
 * avatar, name, text, background music, a video or image area, counts and the praise list, while
 * comment rows build a clickable name line. Taps go out through OperCallBack or open
 * CommentNewDialog. The post model, comment list, stored user, Player, playerState and isPraised
 * are shared adapter state, and refreshData replaces the first two.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.Player;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.CommonPlayvideoActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.SpannableClickable;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeComDetailAdapter extends BaseAdapter {
    /**
     * Comments shown after the header, where dataList entry i appears at position i + 1. The
     * constructor stores the caller's list as given, while refreshData swaps null or empty input
     * for a new empty list.
     */
    private List<HomeCommunityListModel.DataBean.CommentBean> dataList = new ArrayList<>();
    private HomeCommunityNewAdapter.OperCallBack callBack;
    private Context mContext;
    /**
     * Post shown in the header. While it is null, the header layout is inflated but left unfilled.
     */
    private HomeCommunityListModel.DataBean mCommunityModel;
    /**
     * Current user, read once at construction. The comment and praise checks compare its data id
     * with account ids, so it and its data must be non-null when those checks run.
     */
    private UserInfoModel user;
    private Activity mActivity;
    private AudioManager audioManager;
    /**
     * Plays the post's background music. It is replaced by a new instance each time playback is
     * started from the header.
     */
    private Player player;
    /**
     * Stays 0 until the header first auto-starts the music. Trace: the first header build with no
     * music active sets it to 1 and starts a Player. Later builds never auto-start; they only set
     * the status icon, adding 1 each time no music is active.
     */
    private int playerState = 0;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");


    /**
     * mContext is cast to Activity, so callers must pass an Activity or this throws
     * ClassCastException.
     */
    public HomeComDetailAdapter(Context mContext, HomeCommunityListModel.DataBean mCommunityModel, List<HomeCommunityListModel.DataBean.CommentBean> dataList, HomeCommunityNewAdapter.OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callBack;
        this.mCommunityModel = mCommunityModel;
        this.mActivity = (Activity) mContext;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Replaces both the post and the comment list, then redraws the list. Passing null or an empty
     * list leaves only the header row.
     */
    public void refreshData(HomeCommunityListModel.DataBean mCommunityModel, List<HomeCommunityListModel.DataBean.CommentBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.mCommunityModel = mCommunityModel;
        notifyDataSetChanged();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        // With 3 comments this returns 4, so the ListView asks for positions 0 to 3.
        return dataList.size() + 1;//+1的含义是为Listview添加一个头部
    }

    @Override
    public HomeCommunityListModel.DataBean.CommentBean getItem(int position) {
        // Position 0 is the header and has no comment. Position p maps to dataList index p - 1.
        return position == 0 ? null : dataList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not used, so each call inflates and binds a fresh layout and holder.
        View view;
        if (position == 0) {//添加头部
            view = View.inflate(mContext, R.layout.home_comdetail_heard_activity_layout, null);
            if (mCommunityModel != null) {
                addHeardView(view);
            }
        } else {
            view = View.inflate(mContext, R.layout.home_comdetail_item_layout, null);
            final ViewHolder holder = new ViewHolder(view);
            // position - 1 is also the index passed to the dialog and to the callback below.
            final HomeCommunityListModel.DataBean.CommentBean model = dataList.get(position - 1);

            Glide.with(mContext).load(Api.getUrl(model.getHeaderpic())).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).into(holder.mPicImg);
            CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
            // An empty nickname is replaced by a fixed placeholder text.
            String name = TextUtils.isEmpty(model.getNickname()) ? "未知" : model.getNickname();
            String sender_accountId = model.getAccount_id();
            String replyName = "";
            // A reply target is added only when reply_to_account_id is non-empty and not "0". If
            // the target's nickname is empty, it gets the same placeholder used for the sender.
            if (!TextUtils.isEmpty(model.getReply_to_account_id()) && (!model.getReply_to_account_id().equals("0"))) {//非0才需要显示回复的用户信息
                if (TextUtils.isEmpty(model.getReply_to_nickname())) {
                    replyName = "未知";
                } else {
                    replyName = model.getReply_to_nickname();
                }

            }


            // The name line is built as the sender span, then, for replies, the reply marker and
            // the target span, then ": ". Example: sender A replying to B gives A, marker, B, ":
            // ". With no target it is just A followed by ": ".
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(CommonUtil.setClickableSpan(name, "#EE4DB5"));
            if (!TextUtils.isEmpty(replyName)) {
                builder.append(" 回复 ");
                builder.append(CommonUtil.setClickableSpan(replyName, "#EE4DB5"));
            }
            builder.append(": ");
            holder.mNameTv.setText(builder);
            // Clickable spans react to touch only when the TextView has a movement method, so this
            // call is what lets the name spans respond.
            holder.mNameTv.setMovementMethod(circleMovementMethod);
            if (!TextUtils.isEmpty(model.getAdd_time())) {
                // The time shown comes from add_time_i, which must hold a decimal number for
                // Long.valueOf. add_time only decides whether a time is set at all.
                holder.mTimeTv.setText(TimeUtils.getCommunityTime(Long.valueOf(model.getAdd_time_i())));
            }
            if (!TextUtils.isEmpty(model.getContent())) {
                holder.mContentTv.setVisibility(View.VISIBLE);

                // Any exception from the emoji rendering is only printed. The content view stays
                // visible and getView still returns the row.
                try {
                    EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.mContentTv.setVisibility(View.GONE);
            }


            // A tap opens CommentNewDialog for the user's own comment. For anyone else's comment
            // it starts a reply to that comment's author.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A comment counts as the user's own only when its author id equals the
                    // current user's id and replyer_type is exactly "1". An empty or different
                    // type counts as someone else's comment.
                    boolean de = model.getAccount_id().equals(user.getData().getId()) && !TextUtils.isEmpty(model.getReplyer_type()) && model.getReplyer_type().equals("1");
                    if (de) {
                        // The dialogs here and on long press get the same arguments except the
                        // last one: 1 for a tap and 0 for a long press.
                        new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, de, 0, position - 1, 1).show();
                    } else {
                        // The reply goes out with the post id, the author's account id, nickname
                        // and replyer type, the comment's dataList index and its easemob username.
                        callBack.onComment(mCommunityModel.getId(), model.getAccount_id(), model.getNickname(), model.getReplyer_type(), position - 1, model.getEasemob_username());
                    }

                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the user's own comments react to a long press. For other comments
                    // nothing opens.
                    boolean de = model.getAccount_id().equals(user.getData().getId()) && !TextUtils.isEmpty(model.getReplyer_type()) && model.getReplyer_type().equals("1");
                    if (de) {
                        new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, de, 0, position - 1, 0).show();
                    }

                    // An own comment consumes the long press, so no click follows when the finger
                    // lifts. Other comments still get the tap's click.
                    return de;
                }
            });

        }


        return view;
    }

    /**
     * Wraps all of name in a SpannableClickable whose onClick is empty. EXCLUSIVE_EXCLUSIVE keeps
     * text added at either end outside the span.
     */
    @NonNull
    private SpannableString setClickableSpan(String name, String color) {
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new SpannableClickable() {
                                    @Override
                                    public void onClick(View widget) {

                                    }
                                }
                , 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }

    /**
     * Whether the current user has praised the post. It is set while the header is built and read
     * later by the praise button's click, so it reflects the most recent header build.
     */
    private boolean isPraised = false;

    //添加ListView的Header布局
    private void addHeardView(View view) {
        // Fills the header from mCommunityModel, starts the music or reflects its state, picks the
        // media area by resource count, and sets the praise state and listeners. Along the way it
        // rewrites the shared audioManager, player, playerState and isPraised fields.
        HeardViewHolder holder = new HeardViewHolder(view);

        Glide.with(mContext).load(Api.getUrl(mCommunityModel.getHeaderpic())).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).into(holder.mUserpicImg);

        holder.mNameTv.setText(TextUtils.isEmpty(mCommunityModel.getNickname()) ? "未知" : mCommunityModel.getNickname());

        // Category "class" picks the class icon. Any other value gets the school icon.
        if (mCommunityModel.getCateg().equals("class")) {
            holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_class_community);
        } else {
            holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_school_community);
        }

        // State 1 hides the label. Any other state shows the hidden text instead.
        if (mCommunityModel.getState() == 1) {
            holder.mHideTv.setVisibility(View.GONE);
        } else {
            holder.mHideTv.setText("已隐藏");
        }
        if (!TextUtils.isEmpty(mCommunityModel.getContent())) {
            holder.mContentTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setText(mCommunityModel.getContent());
            // Returning false leaves the long press unconsumed, so the default handling still
            // runs.
            holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    return false;
                }
            });
        } else {
            holder.mContentTv.setVisibility(View.GONE);
        }


        // The music row appears only for a non-null, non-empty music URL.
        if (mCommunityModel.getMusic_url() != null && !mCommunityModel.getMusic_url().equals("")) {
            holder.mBgMusicLin.setVisibility(View.VISIBLE);
            holder.mBgMusicName.setText(mCommunityModel.getMusic_name());


            audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            // The first build auto-plays only if no music is active. Later builds set the icon
            // from isMusicActive, which reports music from any source on the device, not just this
            // Player.
            if (playerState == 0) {
                if (!audioManager.isMusicActive()) {
                    playerState++;
                    player = new Player(holder.mSeekbar);
                    player.playUrl(mCommunityModel.getMusic_url());
                }
            } else {
                if (!audioManager.isMusicActive()) {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_publish_music);
                    playerState++;
                } else {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_playing_btn);
                }
            }

            // The button also decides by whether any music is active. If none is, a new Player
            // starts the URL and the icon shows playing. Otherwise the stored player, if there is
            // one, is stopped and the icon is reset.
            holder.mBgMusicLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!audioManager.isMusicActive()) {
                        player = new Player(holder.mSeekbar);
                        player.playUrl(mCommunityModel.getMusic_url());
                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_playing_btn);
                    } else {
                        if (player != null) {
                            player.stop();
                        }
                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_publish_music);
                    }
                }
            });
        } else {
            holder.mBgMusicLin.setVisibility(View.GONE);
        }

        //根据图片的数量添加图片
        if (mCommunityModel.getRes().size() == 1) {//只有一张图（可能为视频）
            //判断是否为mp4格式
            if (mCommunityModel.getRes().get(0).getRes().endsWith(".mp4")) {//视频文件
                // With exactly one resource, a name ending in .mp4 is treated as a video: the
                // image area is hidden and the video frame shown. Its thumbnail loads from the
                // same path with each ".mp4" replaced by ".jpg" (for example, v/a.mp4 becomes
                // v/a.jpg), requested at 160 dp converted to pixels.
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.VISIBLE);
                //加载并显示缩略图
                Glide.with(mContext).load(Api.getUrl(mCommunityModel.getRes().get(0).getRes().replace(".mp4", ".jpg"), Utils.dip2px(mContext, 160))).dontAnimate().placeholder(R.drawable.default_pic_icon).into(holder.mVideothumbImg);
                holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A path that does not contain "http" is treated as relative and gets a
                        // fixed base URL in front. videoFullname joins "community", the category
                        // and the post id; for example, class and 12 give communityclass12.
                        if (!TextUtils.isEmpty(mCommunityModel.getRes().get(0).getRes())) {
                            String videoPath = mCommunityModel.getRes().get(0).getRes();
                            if(!videoPath.contains("http")) {
                                videoPath = "http://image.example/" + videoPath;
                            }
                            mContext.startActivity(new Intent(mContext, CommonPlayvideoActivity.class).putExtra("MP4path", videoPath).putExtra("videoFullname", "community" + mCommunityModel.getCateg() + mCommunityModel.getId()));
                        }
                    }
                });
            } else {//其他情况都当成单张图片处理
                // Any other single resource is handled as an image: one image view is shown and
                // the grid hidden. A tap opens the pager with a one-item list at index 0, marked
                // as not local.
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                //加载并显示缩略图
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);
                Glide.with(mContext).load(Api.getUrl(mCommunityModel.getRes().get(0).getRes(), Utils.dip2px(mContext, 160))).dontAnimate().placeholder(R.drawable.default_pic_icon).into(holder.mOneimgImg);
                holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A plain ArrayList is built so the list can be passed as a Serializable
                        // extra.
                        List list =new ArrayList();
                        list.add(mCommunityModel.getRes().get(0).getRes());
                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                .putExtra("imgs", mCommunityModel.getRes().get(0).getRes())
                                .putExtra("imgList", (Serializable) list)
                                .putExtra("img_index", 0)
                                .putExtra("is_local", false));
                    }
                });
            }
        } else if (mCommunityModel.getRes().size() > 1) {//多张图片
            // With two or more resources, every path is collected in order and handed to
            // AlbumImgsAdapter in the grid. There is no .mp4 check on this path.
            holder.mImgsLin.setVisibility(View.VISIBLE);
            holder.mVideoLin.setVisibility(View.GONE);
            holder.mOneimgImg.setVisibility(View.GONE);
            holder.mImgsRecy.setVisibility(View.VISIBLE);
            List<String> imgList = new ArrayList<>();
            for (int i = 0; i < mCommunityModel.getRes().size(); i++) {
                imgList.add(mCommunityModel.getRes().get(i).getRes());
            }

            AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, imgList, holder.mImgsRecy, 70f);
            holder.mImgsRecy.setAdapter(adapter);

        } else {//没有图片则隐藏布局
            holder.mImgsLin.setVisibility(View.GONE);
            holder.mVideoLin.setVisibility(View.GONE);
        }


        //设置评论数量
        holder.mComment_num.setText(String.valueOf(mCommunityModel.getCommentnum()));
        //设置点赞数量
        holder.mUpTv.setText(String.valueOf(mCommunityModel.getPraisenum()));


        // A tap on the comment area reaches itemClickListener, which sends op code 3.
        holder.mCommentLin.setOnClickListener(itemClickListener);//添加评价按钮监听
        // Reset before scanning, so a rebuild after the user's praise is gone shows the unpraised
        // state.
        isPraised = false;
        String username = "";
        //添加点赞功能,设置点赞列表
        if (mCommunityModel.getPraise() != null && mCommunityModel.getPraise().size() > 0) {
            // Scans every praise. isPraised becomes true if any entry has the user's id and
            // replyer_type "1". The nicknames are joined with commas and no trailing comma, so A,
            // B, C gives "A,B,C", then shown in two colours through Html.fromHtml.
            holder.mParse_list_lin.setVisibility(View.VISIBLE);
            for (int i = 0; i < mCommunityModel.getPraise().size(); i++) {
                if (mCommunityModel.getPraise().get(i).getAccount_id().equals(user.getData().getId()) && mCommunityModel.getPraise().get(i).getReplyer_type().equals("1")) {
                    isPraised = true;
                }
                username += mCommunityModel.getPraise().get(i).getNickname();
                if (i != mCommunityModel.getPraise().size() - 1) {
                    username += ",";
                }
            }
            String s = "<font color = '#EE4DB5'>" + username + "</font><font color = '#353535'> 觉得很赞</font>";
            holder.mPirse_list_tv.setText(Html.fromHtml(s));
        } else {
            holder.mParse_list_lin.setVisibility(View.GONE);
        }
        if (isPraised) {//显示为已赞
            holder.mIspirse.setBackgroundResource(R.drawable.lebaos_praised);
        } else {
            holder.mIspirse.setBackgroundResource(R.drawable.lebaos_praise_btn);
        }
        //添加点赞按钮监听
        holder.mUpLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If not yet praised, the icon scales from 1x to 2x around its centre over 500 ms,
                // snaps back, and onOper is sent only when the animation ends. If already praised,
                // onOper is sent at once. The third argument is 2 when isPraised is true at that
                // moment, otherwise 1.
                if (!isPraised) {
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2, 1f, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(500);
                    scaleAnimation.setFillAfter(false);
                    holder.mIspirse.startAnimation(scaleAnimation);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            callBack.onOper(mCommunityModel.getId(), 1, isPraised ? 2 : 1);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                } else {
                    callBack.onOper(mCommunityModel.getId(), 1, isPraised ? 2 : 1);
                }


            }
        });


    }


    /**
     * Shared click listener that reacts only to the comment area's id, sending onOper with the
     * post id, 1 and 3.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.id_comment_lin) {
                callBack.onOper(mCommunityModel.getId(), 1, 3);
            }
        }
    };

    /**
     * Holder for one comment row. ButterKnife.bind fills its fields through the generated
     * ViewBinding and throws if the row layout lacks any of the ids.
     */
    class ViewHolder {


        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for the header. Every listed id must exist in the header layout, or binding throws
     * when the header is built.
     */
    class HeardViewHolder {

        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_community_sign)
        ImageView mCommunitySign;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_hide_tv)
        TextView mHideTv;
        @BindView(R.id.digCommentBody)
        LinearLayout mParse_list_lin;
        @BindView(R.id.favortListTv)
        TextView mPirse_list_tv;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @BindView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @BindView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @BindView(R.id.id_bg_music_lin)
        LinearLayout mBgMusicLin;
        @BindView(R.id.id_bg_music_status)
        ImageView mBgMusicStatus;
        @BindView(R.id.id_bg_music_name)
        TextView mBgMusicName;
        @BindView(R.id.id_seekbar)
        SeekBar mSeekbar;
        @BindView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_up_tv)
        TextView mUpTv;
        @BindView(R.id.id_up_lin)
        LinearLayout mUpLin;
        @BindView(R.id.id_up_view)
        View mIspirse;
        @BindView(R.id.id_comment_tv)
        TextView mComment_num;

        HeardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
