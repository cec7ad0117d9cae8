/*
 * Feeds a ListView with notice rows from one of two lists, picked by type: 1 reads the
 * parent-model list, any other value reads the teacher-model list. getView inflates and fills a
 * row from the chosen model, or a single "no data" row when that list is empty. Link previews are
 * fetched on a background thread and posted back through a Handler to the row's holder. User
 * actions (delete, share, praise, screen selection) do no data work here and are passed to the
 * OperCallBack, while row taps open NewHomeNoticeInfoActivity for a result. The isScreen, ids and
 * showDelete flags are read at bind time, so callers change them and then refresh the list.
 */
package com.velneto.ui.home.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.ui.util.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNoticeAdapter extends BaseAdapter {

    private List<HomeParentNoticeModel.DataBean> dataList1 = new ArrayList<HomeParentNoticeModel.DataBean>();
    private List<HomeTeacherNoticeModel.DataBean> dataList2 = new ArrayList<HomeTeacherNoticeModel.DataBean>();
    private Context mContext;

    private Boolean isScreen = false;
    private List<String> ids = new ArrayList<String>();

    private Boolean showDelete = false;

    private OperCallBack operCallBack;

    private int type;
    private Activity mActivity;

    public HomeNoticeAdapter(Context context,int type,List<HomeParentNoticeModel.DataBean> dataList1, List<HomeTeacherNoticeModel.DataBean> dataList2, OperCallBack operCallBack) {
        // Unlike refreshData, the constructor stores both lists as given. Both must therefore be
        // non-null, because getCount and getView call size() on them directly.
        this.dataList1 = dataList1;
        this.dataList2 = dataList2;
        this.mContext = context;
        this.operCallBack = operCallBack;
        this.type = type;
        // The context must be an Activity. The cast throws otherwise, and getView and the preview
        // handler also cast mContext to Activity.
        mActivity = (Activity) context;
    }

    public void refreshData(List<HomeParentNoticeModel.DataBean> dataList1, List<HomeTeacherNoticeModel.DataBean> dataList2, int type) {
        // type is updated before the lists, so the notifyDataSetChanged below redraws with the new
        // source. A null or empty list is replaced by a fresh empty list, which keeps getCount and
        // getView from ever seeing null after a refresh.
        this.type = type;
        if (dataList1 != null && dataList1.size()>0) {
            this.dataList1 = dataList1;
        } else {
            this.dataList1 = new ArrayList<HomeParentNoticeModel.DataBean>();
        }
        if (dataList2 != null && dataList2.size()>0) {
            this.dataList2 = dataList2;
        } else {
            this.dataList2 = new ArrayList<HomeTeacherNoticeModel.DataBean>();
        }
        notifyDataSetChanged();
    }

    public List<String> getIds() {
        // The list is returned without copying, so a caller that edits it changes which teacher
        // rows selectScreen marks as selected on the next refresh.
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public Boolean getScreen() {
        return isScreen;
    }

    public void setScreen(Boolean screen) {
        isScreen = screen;
    }

    public Boolean getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(Boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int getCount() {
        // An empty source still reports one row so the placeholder can be shown. For example, type
        // 1 with an empty dataList1 returns 1, and getView then inflates the no-data page for
        // position 0.
        if (type == 1){
            return dataList1.size()>0? dataList1.size():1;
        }else {
            return dataList2.size()>0? dataList2.size():1;
        }
    }

    @Override
    public HomeCommunityListModel.DataBean getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    Handler handler;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View inflate;
        // This test must stay in step with getCount. When the active list is empty, position 0 is
        // the placeholder row, and the model lookup below is never reached.
        if ((type == 1 && dataList1.size()==0) || (type != 1 && dataList2.size()==0)){
            inflate = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView nodata = (TextView) inflate.findViewById(R.id.id_nodata_tv);
            nodata.setText("暂无通知！");
        }else {
            // A new row view and holder are built on every call, and the holder is stored as the
            // tag. Each row therefore starts from the layout's default state, which the branches
            // below rely on.
            inflate = View.inflate(mContext, R.layout.home_notice_item_layout, null);
            final ViewHolder holder = new ViewHolder(inflate);
            inflate.setTag(holder);
            if (type == 1){
                // position runs from 0 to size minus 1 here, since getCount returns the list size
                // whenever the list is non-empty.
                final HomeParentNoticeModel.DataBean model = dataList1.get(position);

                /*************显示发布状态**********/
                holder.mTimeTv.setText(model.getAdd_time());
                // An adder type of "1" selects the yuanzhang_logo drawable; any other value
                // selects teacher_logo. adder type, class id and is_top are compared with equals,
                // so the model must supply them as non-null strings.
                if(model.getAdder_type().equals("1")){
                    holder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
                }else {
                    holder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
                }
                // A class id of "0" selects the allgarden_notice background; any other id selects
                // class_notice.
                if(model.getClass_id().equals("0")){
                    holder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
                }else {
                    holder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
                }
                /************点赞状态和点读状态************/
                if (model.getIsPraise()==1){
                    holder.mPraiseIv.setBackgroundResource(R.drawable.home_notice_upper_icon);
                }else {
                    holder.mPraiseIv.setBackgroundResource(R.drawable.home_notice_up_icon);
                }
                // In this branch the single confirm badge is always hidden. The confirm count row
                // shows confirm_num/all_confirm_num instead, for example 3 of 10 gives "3/10".
                holder.mConfirm.setVisibility(View.GONE);
                if (model.getIs_confirm()==1){
                    holder.mConfirmLin.setVisibility(View.VISIBLE);
                    holder.mConfirmNum.setText(model.getConfirm_num()+"/"+model.getAll_confirm_num());
                }else {
                    holder.mConfirmLin.setVisibility(View.GONE);
                }

                /*****************************************/
                if (showDelete){
                    // The delete listener exists only while showDelete is true. It passes the id,
                    // the is_top value and the row position, so the callback can tell a pinned
                    // notice from a normal one.
                    holder.mDeleteBtn.setVisibility(View.VISIBLE);
                    holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operCallBack.onDelete(model.getId(),model.getIs_top(),position);
                        }
                    });
                }else{
                    holder.mDeleteBtn.setVisibility(View.GONE);
                }
                if (model.getIs_top().equals("1")){
                    holder.mToTop.setVisibility(View.VISIBLE);
                }else {
                    holder.mToTop.setVisibility(View.GONE);
                }
                /*************发布人头像************/
                Glide.with(mContext).load(Api.getUrl(model.getAdd_headerpic())).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.user_default_circular_icon)
                        .transform(new BitmapTransformation[]{
                                new GlideCircleTransform(mContext)
                        }).into(holder.mUserIcon);
                /*************发布人名称************/
                String name = TextUtils.isEmpty(model.getAdd_user())?"":model.getAdd_user();
                holder.mAddName.setText(name);
                /*************阅读数************/
                holder.mReadNum.setText(model.getRead_num()+"次阅读");

                try {
                    // The title goes through the emoji helper, which fills the TextView itself.
                    // Any exception is only printed, so one bad title leaves the rest of the row
                    // bound.
                    EmojiUtil.handlerEmojiText(holder.mTitle, model.getTitle(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A non-empty links value switches the row to preview mode and hides the plain
                // content. The preview's image and title arrive later from BulidBreviary, after
                // this getView call has returned.
                if(model.getLinks()!=null && !model.getLinks().equals("")){
                    holder.mLinkViewLin.setVisibility(View.VISIBLE);
                    holder.mContentTv.setVisibility(View.GONE);
                    BulidBreviary(holder,model,null);
                }else {
                    holder.mLinkViewLin.setVisibility(View.GONE);
                    holder.mContentTv.setVisibility(View.VISIBLE);
                    holder.mContentTv.setText(model.getStrip_content());
                }

                /*************点赞数、评论数************/
                if (model.getPraise_num()>0){
                    // The count is set only when it is above zero. At zero, the praise text keeps
                    // whatever the freshly inflated layout defines.
                    holder.mPraiseNum.setText(""+model.getPraise_num());
                }
                holder.mCommentNum.setText(""+model.getComment_num());
                /*************分享************/
                holder.mShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operCallBack.onShare(position,model.getShare_url());
                    }
                });

                // The tap opens the detail screen with request code 1 for rows from this list,
                // against 2 for the teacher list, so the caller's result handling can tell which
                // list the row came from.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, NewHomeNoticeInfoActivity.class)
                                .putExtra("model", model).putExtra("position", position).putExtra("type", type), 1);
                    }
                });

                /*************点赞************/
                Praise(holder,model,null,position);


            }else{  /*************************老师端通知********************************/
                final HomeTeacherNoticeModel.DataBean model = dataList2.get(position);
                /*************发布时间************/
                holder.mTimeTv.setText(model.getAdd_time());
                /*************显示发布状态**********/
                if(model.getAdder_type().equals("1")){
                    holder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
                }else {
                    holder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
                }
                if(model.getClass_id().equals("0")){
                    holder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
                }else {
                    holder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
                }
                /************点赞状态************/
                if (model.getIsPraise()==1){
                    holder.mPraiseIv.setImageResource(R.drawable.home_notice_upper_icon);
                }else {
                    holder.mPraiseIv.setImageResource(R.drawable.home_notice_up_icon);
                }

                // Teacher rows use the single confirm badge instead of the count row. is_confirm 1
                // shows it, and if_confirm then chooses between the confirm and no_confirm
                // drawables.
                if (model.getIs_confirm()==1){
                    holder.mConfirm.setVisibility(View.VISIBLE);
                    if (model.getIf_confirm()==1){
                        holder.mConfirm.setBackgroundResource(R.drawable.confirm);
                    }else {
                        holder.mConfirm.setBackgroundResource(R.drawable.no_confirm);
                    }
                }else {
                    holder.mConfirm.setVisibility(View.GONE);
                }
                /*****************************************/
                holder.mDeleteBtn.setVisibility(View.GONE);
                holder.mConfirmLin.setVisibility(View.GONE);
                if (model.getIs_top().equals("1")){
                    holder.mToTop.setVisibility(View.VISIBLE);
                }else {
                    holder.mToTop.setVisibility(View.GONE);
                }
                /*************发布人头像************/
                Glide.with(mContext).load(Api.getUrl(model.getAdd_headerpic())).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.user_default_circular_icon)
                        .transform(new BitmapTransformation[]{
                                new GlideCircleTransform(mContext)
                        }).into(holder.mUserIcon);
                /*************发布人名称************/
                String name = TextUtils.isEmpty(model.getAdd_user())?"":model.getAdd_user();
                holder.mAddName.setText(name);
                /*************阅读数************/
                holder.mReadNum.setText(model.getRead_num()+"次阅读");

                try {
                    EmojiUtil.handlerEmojiText(holder.mTitle, model.getTitle(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(model.getLinks()!=null && !model.getLinks().equals("")){
                    holder.mLinkViewLin.setVisibility(View.VISIBLE);
                    holder.mContentTv.setVisibility(View.GONE);
                    BulidBreviary(holder,null,model);
                }else {
                    holder.mLinkViewLin.setVisibility(View.GONE);
                    holder.mContentTv.setVisibility(View.VISIBLE);
                    try {
                        // Teacher content also goes through the emoji helper, not plain setText.
                        // Only IOException is caught here, unlike the title call above.
                        EmojiUtil.handlerEmojiText(holder.mContentTv,model.getStrip_content(),mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                /*************点赞数、评论数************/
                if (model.getPraise_num()>0){
                    holder.mPraiseNum.setText(""+model.getPraise_num());
                }

                holder.mCommentNum.setText(""+model.getComment_num());
                /*************分享************/
                holder.mShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operCallBack.onShare(position,model.getShare_url());
                    }
                });

                // The detail-screen listener is set only outside screen mode. In screen mode,
                // selectScreen below sets the row's only click listener, so a tap selects the row
                // instead of opening it.
                if (!isScreen){
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((Activity)mContext).startActivityForResult(new Intent(mContext, NewHomeNoticeInfoActivity.class)
                                    .putExtra("model", model).putExtra("position", position).putExtra("type", type),2);
                        }
                    });
                }


                /*************点赞************/
                Praise(holder,null,model,position);

                // This call comes last, so in screen mode its click listener is the one that stays
                // on the row.
                selectScreen(inflate,holder,model,position);

            }
        }
        return inflate;
    }

    /**
     * 生成缩略图
     */
    private void BulidBreviary(final ViewHolder holder, final HomeParentNoticeModel.DataBean model1, final HomeTeacherNoticeModel.DataBean
            model2){
        // 每个条目使用自己的 Handler，结果只更新对应的 holder
        final Handler breviaryHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The Handler was created without a Looper argument, so it posts to the thread
                // that ran getView and updates views there; a closed screen takes no preview.
                if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) return;
                // Only what 0 is sent below, so this branch handles every preview result.
                if (msg.what==0){
                    holder.mLinkViewLin.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(msg.getData().get("img"))
                            .error(R.drawable.lebaos_notice_black_pic)
                            .into(holder.mLinkImg);
                    // The values were stored as strings, so a key missing from the preview map
                    // shows up as the text "null" and not as an absent value.
                    holder.mLinkTitle.setText(""+msg.getData().get("title"));
                }
            }
        };
        // The field holds only the handler from the most recent call. Each background thread posts
        // to its own final breviaryHandler, so results still reach the right holder.
        handler = breviaryHandler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String ,String> map = new HashMap<>();
                // Callers pass exactly one non-null model. A null model1 means the links come from
                // the teacher model.
                if (model1==null){
                    // CommonUtil.bulidBreviary runs on this worker thread, not on the main thread.
                    // A new thread is started on every bind of a row with links.
                    map = CommonUtil.bulidBreviary(model2.getLinks());
                }else {
                    map = CommonUtil.bulidBreviary(model1.getLinks());
                }
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("title", ""+map.get("title"));
                bundle.putString("img", ""+map.get("img"));
                message.setData(bundle);
                message.what = 0;
                breviaryHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 筛选模式下显示选中状态并处理条目点击
     */
    public void selectScreen(View view, final ViewHolder holder, final HomeTeacherNoticeModel.DataBean model, final int position){
        // The selection marker is drawn only in screen mode. Outside it, the whole selection area
        // is hidden and no click listener is set here.
        if (isScreen){
            holder.mScreenSelect.setVisibility(View.VISIBLE);
            if (ids!=null && ids.size()>0){
                // Each non-matching id sets not_select until a match sets is_select and stops the
                // loop. With ids ["a","b"] and model id "b", the first pass sets not_select and
                // the second sets is_select. With no match, the row ends as not_select.
                // model.getId() must be non-null.
                for (String id : ids){
                    if (model.getId().equals(id)){
                        holder.mSelectBtn.setBackgroundResource(R.drawable.is_select);
                        break;
                    }else {
                        holder.mSelectBtn.setBackgroundResource(R.drawable.not_select);
                    }
                }
            }else {
                holder.mSelectBtn.setBackgroundResource(R.drawable.not_select);
            }
            // In screen mode the tap reports the id and position to the callback. The adapter does
            // not change ids itself, so the caller updates the list and refreshes to move the
            // marker.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operCallBack.onSelectScreenItem(model.getId(),position);
                }
            });
        }else {
            holder.mScreenSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞
     */
    public void Praise(final ViewHolder holder, final HomeParentNoticeModel.DataBean model1, final HomeTeacherNoticeModel.DataBean model2, final int position){
        // Exactly one of model1 and model2 is non-null, and the click handler checks model1 to
        // pick between them.
        holder.mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model1!=null){
                    // The request is sent only when isPraise is 0; otherwise a Snackbar says the
                    // notice was already liked. Nothing in this adapter changes isPraise, so
                    // repeat taps keep calling opPrise until the callback's side updates the model
                    // and refreshes.
                    if (model1.getIsPraise()==0){
                        operCallBack.opPrise(model1.getId(),position);
                    }else {
                        Snackbar.make(v, "您已经点过赞了", Snackbar.LENGTH_SHORT).show();
                    }
                }else {
                    if (model2.getIsPraise()==0){
                        operCallBack.opPrise(model2.getId(),position);
                    }else {
                        Snackbar.make(v, "您已经点过赞了", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * These are the only paths from a row to the outside. Each passes the row position along with
     * the notice id or share URL, so the implementer can update the matching model and refresh.
     */
    public interface OperCallBack {
        public void onDelete(String article_id, String is_top, int position);

        public void onSelectScreenItem(String id,int position);

        public void onShare(int position,String sharedUrl);

        public void opPrise(String infoid, int position);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor from the id named in each
     * BindView annotation. A row layout must therefore contain every one of these ids, or binding
     * throws.
     */
    class ViewHolder {
        @BindView(R.id.id_to_top)
        ImageView mToTop;
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_add_name)
        TextView mAddName;
        @BindView(R.id.id_notice_status)
        TextView mNoticeStatus;
        @BindView(R.id.id_title)
        TextView mTitle;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_link_view_lin)
        LinearLayout mLinkViewLin;
        @BindView(R.id.id_link_img)
        ImageView mLinkImg;
        @BindView(R.id.id_link_title)
        TextView mLinkTitle;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_read_num)
        TextView mReadNum;
        @BindView(R.id.id_answer)
        LinearLayout mAnswer;
        @BindView(R.id.id_comment_num)
        TextView mCommentNum;
        @BindView(R.id.id_delete_btn)
        LinearLayout mDeleteBtn;
        @BindView(R.id.id_confirm)
        TextView mConfirm;
        @BindView(R.id.id_confirm_lin)
        LinearLayout mConfirmLin;
        @BindView(R.id.id_confirm_num)
        TextView mConfirmNum;
        @BindView(R.id.id_praise)
        LinearLayout mPraise;
        @BindView(R.id.id_praise_iv)
        ImageView mPraiseIv;
        @BindView(R.id.id_praise_num)
        TextView mPraiseNum;
        @BindView(R.id.id_share)
        LinearLayout mShare;
        @BindView(R.id.id_screen_select)
        LinearLayout mScreenSelect;
        @BindView(R.id.id_select_btn)
        ImageView mSelectBtn;
        @BindView(R.id.notice_logo)
        ImageView mNoticeLogo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
