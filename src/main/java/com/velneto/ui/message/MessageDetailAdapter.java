/*
 * Feeds a list of push messages to a ListView in reverse stored order, so the list's last entry is
 * the top row, with one placeholder row when the list is empty. getView picks a label and icon
 * from each message's code and shows an unread dot. It also wires a delete button that reports the
 * stored index to the listener, and a row tap that marks the message read, caches the whole list
 * and opens the screen for that code. The list object is shared with the caller, so the caller's
 * removals and the read flags set here touch the same entries.
 */
package com.velneto.ui.message;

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

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.home.community.HomeCommunityNewActivity;
import com.velneto.ui.home.course.HomeCourseNewActivity;
import com.velneto.ui.home.course.HomeTaskListActivity;
import com.velneto.ui.home.food.HomeFoodActivity;
import com.velneto.ui.home.mail.HomeMailActivity;
import com.velneto.ui.home.notice.HomeNoticeActivity;
import com.velneto.ui.home.online.HomeOnlineActivity;
import com.velneto.ui.home.other.HomeRemindActivity;
import com.velneto.ui.home.other.HomeSignActivity;
import com.velneto.ui.home.sign.HomeReplaceActivity;
import com.velneto.ui.home.sign.HomeSignLeaveActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the messages in stored order, and every position lookup converts with size - (position
     * + 1). With 5 entries, row 0 is index 4 and row 4 is index 0.
     */
    private List<JPushModel> jPushModel = new ArrayList<>();
    private IOnItemRightClickListener mListener = null;

    public MessageDetailAdapter(Context context, List<JPushModel> jPushModel, IOnItemRightClickListener listener) {
        this.context = context;
        // Kept by reference, so the caller's later changes to this same list show up on the next
        // redraw.
        this.jPushModel = jPushModel;
        this.mListener = listener;
    }

    /**
     * Adopts the given list by reference. A null or empty argument is replaced by a fresh empty
     * list, so later size checks never see null.
     */
    public void refreshData(List<JPushModel> jPushTemp) {

        if (jPushTemp != null && jPushTemp.size() > 0) {
            this.jPushModel = jPushTemp;
        } else {
            this.jPushModel = new ArrayList<>();
        }
        // notifyDataSetChanged makes the ListView call getCount and getView again, which is how
        // deletions and reloads become visible.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder page can be drawn in its place.
        return jPushModel.size() == 0 ? 1 : jPushModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the placeholder row; otherwise it uses the same reversed index as
        // getView.
        return jPushModel.size() == 0 ? null : jPushModel.get(jPushModel.size() - (position + 1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder viewHolder;
        // The placeholder is inflated anew on each call and never tagged, so it is never reused as
        // a message row.
        if (jPushModel.size() == 0) {
            view = View.inflate(context, R.layout.common_list_black_page, null);
            TextView txt = (TextView) view.findViewById(R.id.id_nodata_tv);
            txt.setText("暂无数据");
        } else {
            // A recycled view without the holder tag is the placeholder page from the empty state.
            // It is replaced with a fresh message row instead of being cast.
            if (convertView == null || convertView.getTag(R.id.tag_first) == null) {
                convertView = View.inflate(context, R.layout.message_detail_item_layout, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_first, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);
            }
            final JPushModel model = jPushModel.get(jPushModel.size() - (position + 1));
            // Both branches are needed because a recycled row may still show the previous
            // message's dot state.
            if (model.getRead()) {
                viewHolder.mNoticeNoRead.setVisibility(View.GONE);
            } else {
                viewHolder.mNoticeNoRead.setVisibility(View.VISIBLE);
            }
            final String date;
            // This is today's date, not the message's. It is built as year-month-day, with
            // Calendar's zero-based month raised by one and each part passed through
            // CommonUtil.zeroFillNew. Only codes 209, 210 and 211 send it on.
            Calendar calendar = Calendar.getInstance();
            date = calendar.get(Calendar.YEAR) + "-" + CommonUtil.zeroFillNew(calendar.get(Calendar.MONTH) + 1 + "") + "-" + CommonUtil.zeroFillNew(calendar.get(Calendar.DAY_OF_MONTH) + "");
            // Listeners are replaced on every bind so a recycled row reports its current position.
            // The listener receives the stored index, not the row position.
            viewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int pos = jPushModel.size() - (position + 1);
                        mListener.onRightClick(view, pos);
                    }
                }
            });
            // Unknown codes fall to the generic label and notice icon, including 102, which still
            // opens a page on tap. Codes 205/206, 210/211 and 212/213 share labels but differ in
            // icon or in the extra sent on tap.
            switch (model.getCode()) {
                case "201":
                    viewHolder.mNoticeTypeText.setText("安全接送");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_sign);
                    break;
                case "202":
                    viewHolder.mNoticeTypeText.setText("课程安排");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_course);
                    break;
                case "203"://亲子任务
                    viewHolder.mNoticeTypeText.setText("亲子任务");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_homework);
                    break;
                case "204":
                    viewHolder.mNoticeTypeText.setText("营养餐谱");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_food);
                    break;
                case "205":
                    viewHolder.mNoticeTypeText.setText("园区圈子");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_commuity);
                    break;
                case "206":
                    viewHolder.mNoticeTypeText.setText("园区圈子");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_commuity);
                    break;
                case "207":
                    viewHolder.mNoticeTypeText.setText("在线视频");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_online);
                    break;
                case "208":
                    viewHolder.mNoticeTypeText.setText("园长信箱");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_mail);
                    break;
                case "209":
                    viewHolder.mNoticeTypeText.setText("老师留言");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_remind);
                    break;
                case "210":
                    viewHolder.mNoticeTypeText.setText("审批");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_leave);
                    break;
                case "211":
                    viewHolder.mNoticeTypeText.setText("审批");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_instead);
                    break;
                case "212":
                    viewHolder.mNoticeTypeText.setText("园区通知");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_notice);
                    break;
                case "213":
                    viewHolder.mNoticeTypeText.setText("园区通知");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_notice);
                    break;
                default:
                    viewHolder.mNoticeTypeText.setText("通知");
                    viewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_notice);
                    break;
            }
            // A tap first marks the message read and saves the list, then launches by code. 102
            // opens a web page from the message's res and title, 202 passes the current class id,
            // 205/206 and 212/213 pass type values that separate each pair, and 209 to 211 pass
            // today's date. Any other code only marks the message read.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNoticeRead(position, model);
                    switch (model.getCode()) {
                        case "102":
                            Intent intent = new Intent(context, CommonWebViewActivity.class)
                                    .putExtra("url", model.getRes())
                                    .putExtra("title", model.getTitle());
                            context.startActivity(intent);
                            break;
                        case "201":
                            Intent intent1 = new Intent(context, HomeSignActivity.class);
                            context.startActivity(intent1);
                            break;
                        case "202":
                            Intent intent2 = new Intent(context, HomeCourseNewActivity.class)
                                    .putExtra("class_id", LebaosApplication.getCurrentClassId());
                            context.startActivity(intent2);
                            break;
                        case "203":
                            Intent intent3 = new Intent(context, HomeTaskListActivity.class);
                            context.startActivity(intent3);
                            break;
                        case "204":
                            Intent intent4 = new Intent(context, HomeFoodActivity.class);
                            context.startActivity(intent4);
                            break;
                        case "205":
                            Intent intent5 = new Intent(context, HomeCommunityNewActivity.class).putExtra("type", "1");
                            context.startActivity(intent5);
                            break;
                        case "206":
                            Intent intent6 = new Intent(context, HomeCommunityNewActivity.class).putExtra("type", "2");
                            context.startActivity(intent6);
                            break;
                        case "207":
                            Intent intent7 = new Intent(context, HomeOnlineActivity.class);
                            context.startActivity(intent7);
                            break;
                        case "208":
                            Intent intent8 = new Intent(context, HomeMailActivity.class);
                            context.startActivity(intent8);
                            break;
                        case "209":
                            Intent intent9 = new Intent(context, HomeRemindActivity.class).putExtra("date", date);
                            context.startActivity(intent9);
                            break;
                        case "210":
                            Intent intent10 = new Intent(context, HomeSignLeaveActivity.class).putExtra("date", date);
                            context.startActivity(intent10);
                            break;
                        case "211":
                            Intent intent11 = new Intent(context, HomeReplaceActivity.class).putExtra("date", date);
                            context.startActivity(intent11);
                            break;
                        case "212":
                            Intent intent12 = new Intent(context, HomeNoticeActivity.class).putExtra("type", 1);
                            context.startActivity(intent12);
                            break;
                        case "213":
                            Intent intent13 = new Intent(context, HomeNoticeActivity.class).putExtra("type", 0);
                            context.startActivity(intent13);
                            break;
                        default:
                            break;
                    }
                }
            });
            viewHolder.mTime.setText(model.getDate());
            viewHolder.mNoticeContent.setText(model.getContent());
            view = convertView;
        }
        return view;
    }

    //隐藏小红点
    private void setNoticeRead(int position, JPushModel model) {
        // Replaces the entry at the reversed index with the same object and writes the whole list
        // to the per-user cache key that the fragment loads from. The row is not redrawn here, so
        // the dot disappears on the next refresh of the list.
        model.setRead(true);
        jPushModel.set(jPushModel.size() - (position + 1), model);
        CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath(), jPushModel);
    }

    /**
     * Row holder kept in the view's tag_first tag. ButterKnife.bind fills the annotated fields
     * through the generated binding class, so each id must exist in message_detail_item_layout.
     */
    class ViewHolder {
        @BindView(R.id.id_notice_no_read)
        View mNoticeNoRead;
        @BindView(R.id.id_notice_type_text)
        TextView mNoticeTypeText;
        @BindView(R.id.id_notice_content)
        TextView mNoticeContent;
        @BindView(R.id.id_time)
        TextView mTime;
        @BindView(R.id.id_notice_img)
        ImageView mNoticeImg;
        @BindView(R.id.id_delete_btn)
        LinearLayout mDeleteBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Implemented by the fragment. Position is the index into the stored list, ready for direct
     * removal.
     */
    public interface IOnItemRightClickListener {
        void onRightClick(View v, int position);
    }
}
