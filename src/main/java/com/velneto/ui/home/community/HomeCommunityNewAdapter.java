/*
 * Feeds a list of community posts, where each row shows the author, badges, text, media, counts, a
 * line of praise names and a nested comment list; an empty list shows a single placeholder row
 * with a fixed notice. getView binds one DataBean per position into a ViewHolder cached on the row
 * under the tag_first key, and sets the visibility of the optional sections on every bind because
 * rows are recycled. Praise, reply and delete actions go to the OperCallBack given at
 * construction, and the comment dialogs opened here receive that same callback. Image, video and
 * detail taps start activities on the hosting HomeCommunityNewActivity. refreshData swaps in a new
 * list and redraws, and the logged-in user is read once in the constructor to decide who owns
 * posts and comments.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.CommonPlayvideoActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeCommunityNewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared by reference with the caller after construction or refreshData; getCount and getView
     * read it directly, with no copy.
     */
    private List<HomeCommunityListModel.DataBean> dataList = new ArrayList<>();
    private RequestManager requestManager;
    /**
     * Logged-in user, loaded once. The more button and comment taps compare its id with post and
     * comment account ids.
     */
    private UserInfoModel user;
    private OperCallBack callBack;
    /**
     * Holds the same object as mContext, cast to the host activity, and is what starts the image,
     * video and detail screens.
     */
    private Activity mActivity;

    /**
     * The context must be a HomeCommunityNewActivity, otherwise the cast below throws
     * ClassCastException. The Glide request manager is tied to this context for every image load
     * in the rows.
     */
    public HomeCommunityNewAdapter(Context context, List<HomeCommunityListModel.DataBean> dataBeans, OperCallBack callBack) {
        dataList = dataBeans;
        this.mContext = context;
        this.callBack = callBack;
        mActivity = (HomeCommunityNewActivity) context;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
    }

    /**
     * Null or empty input becomes a fresh empty list, which getCount turns into the single
     * placeholder row. Otherwise the given list itself is stored, not a copy.
     */
    public void refreshData(List<HomeCommunityListModel.DataBean> dataBeans) {
        if (dataBeans != null && dataBeans.size() > 0) {
            dataList = dataBeans;
        } else {
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder page can be shown; for example, 0
        // posts give 1 and 5 posts give 5.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeCommunityListModel.DataBean getItem(int i) {
        // Position 0 yields null and every other index reads dataList directly; getView does not
        // go through this method.
        return i == 0 ? null : dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The placeholder is inflated anew on each call and carries no tag_first holder. If it is
        // later recycled into a data row, the tag check below fails and a real row is inflated
        // instead.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView blackTv = (TextView) view.findViewById(R.id.id_nodata_tv);
            blackTv.setText("暂无圈子数据");
        } else {
            ViewHolder holder;
            // Reusing the recycled view only when it carries a holder under tag_first keeps
            // placeholder views from being treated as data rows.
            if (view != null && view.getTag(R.id.tag_first) != null) {
                holder = (ViewHolder) view.getTag(R.id.tag_first);
            } else {
                view = View.inflate(mContext, R.layout.home_community_item_layout, null);
                holder = new ViewHolder(view);
                view.setTag(R.id.tag_first, holder);
            }
            // Positions map one-to-one onto dataList here, because the placeholder exists only
            // when the list is empty.
            final HomeCommunityListModel.DataBean model = dataList.get(position);

            // A missing or empty header path falls back to the default round icon. The same icon
            // is used while loading and on error, and the circle transform crops whatever loads.
            requestManager.load(model != null && !TextUtils.isEmpty(model.getHeaderpic()) ? Api.getUrl(model.getHeaderpic()) : R.drawable.user_default_circular_icon)
                    .error(R.drawable.user_default_circular_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.user_default_circular_icon)
                    .dontAnimate()
                    .into(holder.mUserpicImg);

            // A null or empty nickname shows a fixed fallback label instead of leaving the
            // previous row's name.
            holder.mNameTv.setText(model != null && !TextUtils.isEmpty(model.getNickname()) ? model.getNickname() : "未知");

            // EmojiUtil renders the text into the view. Any exception it throws is printed and
            // swallowed, so one bad post does not break the list.
            if (!TextUtils.isEmpty(model.getContent())) {
                holder.mContentTv.setVisibility(View.VISIBLE);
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

            holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Long press hands the post text to a CommentNewDialog with an empty comment
                    // id. Returning true consumes the event, so the click listener set later on
                    // this view does not also fire.
                    new CommentNewDialog(mContext, "", model.getContent(), callBack, false, 0, 0, 1).show();

                    return true;
                }
            });

            // Any category other than exactly "class" gets the school badge.
            if (model.getCateg().equals("class")) {
                holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_class_community);
            } else {
                holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_school_community);
            }


            // The music row appears only when a non-empty URL exists.
            if (model.getMusic_url() == null || model.getMusic_url().equals("")) {
                holder.mBgMusicLin.setVisibility(View.GONE);
            } else {
                holder.mBgMusicLin.setVisibility(View.VISIBLE);
                holder.mBgMusicName.setText(model.getMusic_name());
            }

            // Every media branch sets all three containers because a recycled row may still show
            // the previous post's layout. With exactly one resource, a path ending in ".mp4" is
            // treated as a video and anything else as a single image.
            if (model.getRes().size() == 1) {
                if (model.getRes().get(0).getRes().endsWith(".mp4")) {
                    holder.mOneimgImg.setVisibility(View.GONE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    holder.mVideoLin.setVisibility(View.VISIBLE);

                    // The thumbnail path is the video path with ".mp4" replaced by ".jpg", so
                    // "v/a.mp4" becomes "v/a.jpg" before Api.getUrl. sizeMultiplier(0.6f) loads it
                    // at 60% of the target size.
                    requestManager.load(Api.getUrl((model.getRes().get(0).getRes()).replace(".mp4", ".jpg")))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(holder.mVideothumbImg);

                    holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(model.getRes().get(0).getRes())) {
                                String path = model.getRes().get(0).getRes();

                                // Relative paths get the media host prefixed; a path containing
                                // "http" anywhere is used unchanged.
                                if (!path.contains("http")) {
                                    path = "http://image.media-host.example/" + path;
                                }

                                // videoFullname joins a fixed prefix, the category and the post
                                // id; category "class" and id "42" give "communityclass42".
                                mActivity.startActivity(new Intent(mContext, CommonPlayvideoActivity.class).putExtra("MP4path", path).putExtra("videoFullname", "community" + model.getCateg() + model.getId()));
                            }
                        }
                    });
                } else {
                    holder.mVideoLin.setVisibility(View.GONE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);

                    requestManager.load(Api.getUrl(model.getRes().get(0).getRes()))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(holder.mOneimgImg);

                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The pager receives a one-element list and index 0, so it opens on
                            // this image with nothing else to swipe to.
                            List<String> list = new ArrayList<>();
                            list.add(model.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", model.getRes().get(0).getRes()).putExtra("imgList", (Serializable) list).putExtra("img_index", 0).putExtra("is_local", false));
                        }
                    });
                }
            } else if (model.getRes().size() > 1) {
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.VISIBLE);

                // A new AlbumImgsAdapter is built on every bind from the resource paths in their
                // original order.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < model.getRes().size(); i++) {
                    list.add(model.getRes().get(i).getRes());
                }

                AlbumImgsAdapter albumImgsAdapter = new AlbumImgsAdapter(mActivity, list, holder.mImgsRecy, 70.0f);
                holder.mImgsRecy.setAdapter(albumImgsAdapter);
            } else {
                // With no resources, all media containers are hidden.
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.GONE);
            }

            // Prefixing "" makes the argument a String whatever the getter's type, so setText
            // never takes its resource-id overload.
            holder.mCommentTv.setText("" + model.getCommentnum());
            holder.mUpTv.setText("" + model.getPraisenum());
            // add_time_i must be a decimal integer string; any other value, null included, makes
            // Integer.parseInt throw NumberFormatException.
            holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(model.getAdd_time_i())));
            holder.mClassName.setText(model.getClass_name());

            // isParent is captured for the more-button callback. A null post type falls into the
            // default case, which clears the badge so a recycled row does not keep the previous
            // author's logo.
            final boolean isParent = !TextUtils.isEmpty(model.getPost_type()) && model.getPost_type().equals("parent");
            switch (model.getPost_type() == null ? "" : model.getPost_type()) {
                case "parent":
                    holder.mCommunityLogo.setBackgroundResource(R.drawable.lebaos_parent_logo);
                    break;
                case "teacher":
                    holder.mCommunityLogo.setBackgroundResource(R.drawable.teacher_logo);
                    break;
                case "director":
                    holder.mCommunityLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
                    break;
                default:
                    holder.mCommunityLogo.setBackgroundResource(0);
                    break;
            }

            // Only state 1 hides the mHide label; any other state shows it.
            if (model.getState() == 1) {
                holder.mHide.setVisibility(View.GONE);
            } else {
                holder.mHide.setVisibility(View.VISIBLE);
            }

            holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The isTeacher flag is true only when the current user wrote the post and its
                    // post type is "teacher". Every other case passes false with the same
                    // remaining arguments.
                    if (user.getData().getId().equals(model.getAccount_id()) && !TextUtils.isEmpty(model.getPost_type()) && model.getPost_type().equals("teacher")) {
                        callBack.delCommunity(model.getId(), model, true, isParent, model.getState(), model.getShare_url());
                    } else {
                        callBack.delCommunity(model.getId(), model, false, isParent, model.getState(), model.getShare_url());
                    }
                }
            });

            // An is_peaise of 0 shows the not-yet-praised icon; any other value shows the praised
            // one.
            if (model.getIs_peaise() == 0) {
                holder.mUpView.setBackgroundResource(R.drawable.lebaos_praise_btn);
            } else {
                holder.mUpView.setBackgroundResource(R.drawable.lebaos_praised);
            }

            holder.mCommentLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a reply to the post itself, with an empty replier id and name and
                    // type "-1". Comment callbacks and dialogs in this adapter get position - 1,
                    // while the praise and detail paths get the position unchanged.
                    callBack.onComment(model.getId(), "", "", "-1", position - 1, "");
                }
            });

            // A final copy lets the anonymous listener reach the holder bound at this moment.
            final ViewHolder finalHolder = holder;
            holder.mUpLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If not yet praised, the icon scales to double size around its centre over
                    // 500 ms, and onOper with type 1 fires only when the animation ends;
                    // setFillAfter(false) returns the icon to normal size. If already praised,
                    // type 2 fires at once with no animation.
                    if (model.getIs_peaise() == 0) {
                        final ScaleAnimation animation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(500);
                        animation.setFillAfter(false);
                        finalHolder.mUpView.startAnimation(animation);

                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                callBack.onOper(model.getId(), position, 1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        callBack.onOper(model.getId(), position, 2);
                    }

                }
            });

            holder.mContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the text and the whole row open the detail screen with request code
                    // 1001, carrying the adapter position and the post.
                    mActivity.startActivityForResult(new Intent(mContext, HomeComDetailActivity.class).putExtra("position", position).putExtra("model", model), 1001);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.startActivityForResult(new Intent(mContext, HomeComDetailActivity.class).putExtra("position", position).putExtra("model", model), 1001);
                }
            });

            // 赞列表
            addComment(holder, model, position);
        }

        return view;
    }

    /**
     * Fills the praise-name line and the nested comment list for one post. It then sets the
     * divider and container visibility from which of the two are non-empty.
     */
    private void addComment(ViewHolder viewHolder, final HomeCommunityListModel.DataBean model, final int position) {
        if (model.getPraise() != null && model.getPraise().size() > 0) {
            CircleMovementMethod method = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(setImageSpan());
            // Names are joined with commas and capped at twenty: index 19 is appended without a
            // comma, followed by a fixed suffix, and the loop stops. Three praisers give "a,b,c",
            // and 25 give twenty names plus the suffix. Exactly 20 also reach index 19, so the
            // suffix is added there too.
            for (int i = 0; i < model.getPraise().size(); i++) {

                if (i >= 19) {
                    builder.append(CommonUtil.setClickableSpan(model.getPraise().get(i).getNickname(), "#EE4DB5"));
                    builder.append("等20人觉得很赞");
                    break;
                }

                if (i < model.getPraise().size() - 1) {
                    builder.append(CommonUtil.setClickableSpan(model.getPraise().get(i).getNickname() + ",", "#EE4DB5"));
                } else {
                    builder.append(CommonUtil.setClickableSpan(model.getPraise().get(i).getNickname(), "#EE4DB5"));
                }
            }
            // CircleMovementMethod is what lets the clickable name spans respond to touches in
            // this TextView.
            viewHolder.favortListTv.setMovementMethod(method);
            viewHolder.favortListTv.setText(builder);
            viewHolder.favortListTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.favortListTv.setVisibility(View.GONE);
        }

        if (model.getComment() != null && model.getComment().size() > 0) {
            // The listeners are replaced on every bind, so they always refer to this row's model
            // and position.
            viewHolder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int itemPosition) {
                    final HomeCommunityListModel.DataBean.CommentBean commentBean = model.getComment().get(itemPosition);
                    boolean is_user = false;
                    // A comment counts as the user's own only when it has a non-null nickname and
                    // an account id equal to the logged-in user's id.
                    if (commentBean.getNickname() != null && !TextUtils.isEmpty(commentBean.getAccount_id()) && commentBean.getAccount_id().equals(user.getData().getId())) {
                        is_user = true;
                    }

                    // Tapping one's own comment opens the dialog. Tapping anyone else's starts a
                    // reply addressed to that commenter, using an empty id, a fixed fallback name
                    // or an empty username wherever those fields are missing.
                    if (is_user) {
                        new CommentNewDialog(mContext, commentBean.getId(), commentBean.getContent(), callBack, true, position - 1, itemPosition, 0).show();
                    } else {
                        callBack.onComment(model.getId(), commentBean != null && !TextUtils.isEmpty(commentBean.getAccount_id()) ? commentBean.getAccount_id() : "", commentBean != null && !TextUtils.isEmpty(commentBean.getNickname()) ? commentBean.getNickname() : "未知", commentBean.getReplyer_type(), position - 1, commentBean != null && !TextUtils.isEmpty(commentBean.getEasemob_username()) ? commentBean.getEasemob_username() : "");
                    }
                }
            });

            viewHolder.commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int itemPosition) {
                    HomeCommunityListModel.DataBean.CommentBean commentBean = model.getComment().get(itemPosition);
                    // Long press always opens the dialog, with is_user telling it whether the
                    // comment belongs to the current user.
                    final boolean is_user = commentBean != null && !TextUtils.isEmpty(commentBean.getAccount_id()) && commentBean.getAccount_id().equals(user.getData().getId());
                    new CommentNewDialog(mContext, commentBean.getId(), commentBean.getContent(), callBack, is_user, position - 1, itemPosition, 1).show();
                }
            });
            // The holder's adapter receives this post's comment list itself and is then told to
            // redraw.
            viewHolder.commentAdapter.setDatas(model.getComment());
            viewHolder.commentAdapter.notifyDataSetChanged();
            viewHolder.commentList.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentList.setVisibility(View.GONE);
        }

        // The divider shows only when both praises and comments exist, and the container hides
        // only when neither does. When exactly one exists, the container stays visible without the
        // divider.
        if ((model.getPraise() != null && model.getPraise().size() > 0) && (model.getComment() != null && model.getComment().size() > 0)) {
            viewHolder.lin_dig.setVisibility(View.VISIBLE);
            viewHolder.digCommentBody.setVisibility(View.VISIBLE);
        } else if ((model.getPraise() == null || model.getPraise().size() == 0) && (model.getComment() == null || model.getComment().size() == 0)) {
            viewHolder.digCommentBody.setVisibility(View.GONE);
            viewHolder.lin_dig.setVisibility(View.GONE);
        } else {
            viewHolder.lin_dig.setVisibility(View.GONE);
            viewHolder.digCommentBody.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The string holds two spaces: the icon span covers only the first, so the second stays as a
     * gap before the first name. The icon is drawn as a 14 dp square aligned to the text baseline.
     */
    private SpannableString setImageSpan() {
        String imageKey = "  ";
        SpannableString spannableString = new SpannableString(imageKey);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.lebaos_praised);
        drawable.setBounds(0, 0, Utils.dip2px(mContext, 14), Utils.dip2px(mContext, 14));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * Holds one row's views, bound by ButterKnife from the row layout, plus a CommentAdapter
     * created once per holder and reused for every post the row shows.
     */
    class ViewHolder {
        @BindView(R.id.lin_dig)
        View lin_dig;
        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @BindView(R.id.community_logo)
        ImageView mCommunityLogo;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_community_sign)
        ImageView mCommunitySign;
        @BindView(R.id.id_more_btn)
        LinearLayout mMoreBtn;
        @BindView(R.id.id_hide)
        TextView mHide;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_class_name)
        TextView mClassName;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @BindView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @BindView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @BindView(R.id.id_bg_music_lin)
        LinearLayout mBgMusicLin;
        @BindView(R.id.id_bg_music_name)
        TextView mBgMusicName;
        @BindView(R.id.id_comment_tv)
        TextView mCommentTv;
        @BindView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_up_tv)
        TextView mUpTv;
        @BindView(R.id.id_up_lin)
        LinearLayout mUpLin;
        @BindView(R.id.id_up_view)
        View mUpView;
        @BindView(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @BindView(R.id.commentList)
        CommentListView commentList;
        @BindView(R.id.favortListTv)
        TextView favortListTv;

        public CommentAdapter commentAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            commentAdapter = new CommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
        }
    }

    /**
     * Receives the post-level actions from the rows. The adapter calls onOper(cid, position, type)
     * with type 1 after praising and type 2 on an already praised post, onComment for replies, and
     * delCommunity from the more button. The dialogs it opens are handed the same instance.
     */
    public interface OperCallBack {
        void onOper(final String cid, int position, int type);

        void onOper(final String cid, final String cmtId, int position, int pos);

        void onComment(final String cid, final String replayerId, final String replayerName, final String replayerType, int position, final String easemobUsername);

        void delComment(String cmtId, int position, int pos);

        void delCommunity(String id, HomeCommunityListModel.DataBean model, Boolean isTeacher, Boolean is_parent, int state, String shareURL);
    }

}
