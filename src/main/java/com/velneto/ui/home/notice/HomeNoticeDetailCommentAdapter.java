/*
 * Feeds a list screen for one notice: row 0 is a header showing the notice itself, and the rows
 * after it are its comments or, when there are none, a single placeholder row. One of two
 * constructors supplies the notice as a teacher or a parent model, and type picks the matching
 * header builder, so type 0 must come with the teacher model. The refreshData overloads and
 * setConfirm replace shared state and call notifyDataSetChanged, after which getView rebuilds the
 * header from scratch. Confirm taps go to the caller's OperCallBack, which is also passed to the
 * comment dialog.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.notice.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.notice.HomeNoticeDetailConfirmListModel;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeNoticeDetailCommentAdapter extends BaseAdapter {

    /**
     * Comment rows: list row n (n ≥ 1) shows element n - 1. refreshData never stores null here,
     * but the constructors store whatever list they are given, and getCount needs it non-null.
     */
    private List<HomeNoticeDetailCommentListModel.Data> mDataList = new ArrayList<HomeNoticeDetailCommentListModel.Data>();
    private Context mContext;
    /**
     * The signed-in user, loaded once at construction; its id decides which comments respond to a
     * long-press.
     */
    private UserInfoModel user;
    /**
     * Only one of these two models is set, by whichever constructor ran; the header builder for
     * the other kind would read null.
     */
    private HomeParentNoticeModel.DataBean mDataParentModel;
    private HomeTeacherNoticeModel.DataBean mDataTeacherModel;
    private HomeNoticeDetailReadListModel mReadDataList;
    private HomeNoticeDetailConfirmListModel mConfirmList;
    private OperCallBack operCallBack;
    /**
     * Once true, confirm taps in the header no longer reach operCallBack; the caller changes it
     * through setConfirm.
     */
    private Boolean isConfirm = false;
    /**
     * 0 selects the teacher header builder; any other value selects the parent header builder.
     */
    private int type;
    /**
     * Recreated on every header render, so the read strip always reflects the read list current at
     * that time.
     */
    private HomeNoticeDetailHorizontalAdapter homeNoticeDetailHorizontalAdapter;
    private HomeNoticeConfirmHorizontalAdapter homeNoticeConfirmHorizontalAdapter;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The single '*' is replaced with the HTML-escaped notice title.
     */
    private String htmlTitle = "<div style='font-size:18px;color:#EE4DB5;font-weight:bold;width:100%'>*</div>";
    /**
     * The single '*' is replaced with the notice content after newlines become <br>; the content
     * is otherwise inserted as is, so any markup in it is rendered.
     */
    private String htmlContent = "<div style='font-size:16px;line-height:20px;color:#444 ;margin-top:5px;'>*</div>";
    /**
     * Appended after the body. On load, its script shrinks every image wider than 355 to width 355
     * and scales its height by the same ratio, e.g. 710×400 becomes 355×200.
     */
    private String htmlStyle = "<style type=\\\"text/css\\\">body{padding:0px;margin:0px ;word-break:break-all;}</style>" +
            "<script>window.onload=function(){var myimg,oldwidth;var maxwidth=355.000000;" +
            "for(i=0;i <document.images.length;i++){" +
            "myimg = document.images[i];" +
            "if(myimg.width > maxwidth){" +
            "oldwidth = myimg.width;" +
            "myimg.style.width = maxwidth;" +
            "myimg.style.height = myimg.height * (maxwidth/oldwidth);" +
            "} } setVedioWH();}</script>";


    /**
     * Parent-notice constructor; it leaves mDataTeacherModel null, so it must be paired with a
     * non-zero type. mConfirmList must be non-null, because the parent header reads it directly.
     */
    public HomeNoticeDetailCommentAdapter(Context mContext, List<HomeNoticeDetailCommentListModel.Data> mDataList, HomeParentNoticeModel.DataBean data, HomeNoticeDetailReadListModel mReadDataList, HomeNoticeDetailConfirmListModel mConfirmList, int type, OperCallBack operCallBack) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mDataParentModel = data;
        this.mReadDataList = mReadDataList;
        this.mConfirmList = mConfirmList;
        this.type = type;
        this.operCallBack = operCallBack;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Teacher-notice constructor, to be used with type 0; the confirm list is stored but the
     * teacher header always hides it.
     */
    public HomeNoticeDetailCommentAdapter(Context mContext, List<HomeNoticeDetailCommentListModel.Data> mDataList, HomeTeacherNoticeModel.DataBean data, HomeNoticeDetailReadListModel mReadDataList, HomeNoticeDetailConfirmListModel mConfirmList, int type, OperCallBack operCallBack) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mDataTeacherModel = data;
        this.mReadDataList = mReadDataList;
        this.mConfirmList = mConfirmList;
        this.type = type;
        this.operCallBack = operCallBack;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Only the teacher model can be swapped after construction; the parent model stays as first
     * given.
     */
    public void refreshData(HomeTeacherNoticeModel.DataBean data) {
        this.mDataTeacherModel = data;
        notifyDataSetChanged();
    }

    /**
     * readDataList and its getData() must be non-null. A null or empty list is replaced by a
     * freshly constructed model, and the header then shows or hides the read strip depending on
     * whether that model's getData() is null.
     */
    public void refreshData(HomeNoticeDetailReadListModel readDataList) {
        if (readDataList.getData().getList() != null && readDataList.getData().getList().size() > 0) {
            this.mReadDataList = readDataList;
        } else {
            this.mReadDataList = new HomeNoticeDetailReadListModel();
        }
        notifyDataSetChanged();
    }

    /**
     * Same rule as the read-list overload, applied to the confirmed list that only the parent
     * header displays.
     */
    public void refreshData(HomeNoticeDetailConfirmListModel confirmList) {
        if (confirmList.getData().getList() != null && confirmList.getData().getList().size() > 0) {
            this.mConfirmList = confirmList;
        } else {
            this.mConfirmList = new HomeNoticeDetailConfirmListModel();
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input becomes a new empty list, so getCount returns 2 (header plus
     * placeholder) instead of failing.
     */
    public void refreshData(List<HomeNoticeDetailCommentListModel.Data> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.mDataList = dataList;
        } else {
            this.mDataList = new ArrayList<HomeNoticeDetailCommentListModel.Data>();
        }
        notifyDataSetChanged();
    }

    public Boolean getConfirm() {
        return isConfirm;
    }

    /**
     * Refreshes the list so the header is rebuilt and its confirm listener sees the new flag.
     */
    public void setConfirm(Boolean confirm) {
        isConfirm = confirm;
        notifyDataSetChanged();
    }

    /**
     * onConfirm receives the header's confirm image so the caller can update it. delComment takes
     * a comment id; this callback is handed to CommentNewDialog.
     */
    public interface OperCallBack {
        void onConfirm(ImageView tv);

        void delComment(String id);
    }

    @Override
    public int getCount() {
        // header row plus either the comments or a single "no comment" row
        if (mDataList.size() == 0) {
            return 2;
        } else {
            // For example, 3 comments give 4 rows: the header at position 0 and the comments at
            // positions 1 to 3, which read list indices 0 to 2.
            return mDataList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Row ids are simply positions, and getItem returns null, so no model object is exposed per
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The header ignores convertView and is inflated fresh on every call, so each refresh
        // reruns the whole header setup, including the WebView load.
        if (position == 0) {
            convertView = View.inflate(mContext, R.layout.home_notice_detail_heard_layout, null);
            HeardHolder heardHolder = new HeardHolder(convertView);
            // type must match the constructor that was used, or the chosen builder dereferences a
            // null model.
            if (type == 0) {
                initTeacherHeardView(heardHolder, mReadDataList);
            } else {
                initParentHeardView(heardHolder, mReadDataList);
            }
        } else {
            if (mDataList.size() == 0) {
                // The placeholder gets no tag, so if it is later recycled for a comment row, the
                // tag check below inflates a new row instead.
                convertView = View.inflate(mContext, R.layout.common_nocomment_item_layout, null);
            } else {
                ViewHolder viewHolder;
                // A missing tag also means the recycled view is the header or the placeholder,
                // which cannot hold comment fields, so a fresh row is inflated.
                if (convertView == null || convertView.getTag() == null) {
                    convertView = View.inflate(mContext, R.layout.home_notice_comment_list_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // position is at least 1 in this branch, so position - 1 is a valid index into the
                // non-empty comment list.
                final HomeNoticeDetailCommentListModel.Data model = mDataList.get(position - 1);

                viewHolder.mAddName.setText(model.getAccount_name());
                viewHolder.mTimeTv.setText(model.getAdd_time());
                viewHolder.mContent.setText(model.getContent());
                Glide.with(mContext)
                        .load(Api.getUrl(model.getAccount_pic()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransform(mContext))
                        .into(viewHolder.mUserIcon);

                // The listener is set again on each bind so it captures this row's model and
                // position, not those of the row the recycled view last showed.
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // only the author of a comment may manage it
                        if (user.getData().getId().equals(model.getAccount_id())) {
                            // The dialog receives the comment's id, its text, the callback and its
                            // list index (position - 1). Both branches return false, leaving the
                            // long-press unconsumed.
                            new CommentNewDialog(mContext, model.getId(), model.getContent(), operCallBack, true, position - 1, 1).show();
                            return false;
                        }
                        return false;
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Fills the header from mDataTeacherModel in this order: poster and badges, confirm control,
     * read strip, then the body in the WebView. mDataTeacherModel and the model argument must be
     * non-null, and adder_type, class_id and content must be non-null, because they are
     * dereferenced directly.
     */
    public void initTeacherHeardView(final HeardHolder heardHolder, HomeNoticeDetailReadListModel model) {
        Glide.with(mContext)
                .load(Api.getUrl(mDataTeacherModel.getAdd_headerpic()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(mContext))
                .into(heardHolder.mUserIcon);
        String adder = TextUtils.isEmpty(mDataTeacherModel.getAdd_user()) ? "" : mDataTeacherModel.getAdd_user();
        heardHolder.mAddName.setText(adder);
        // This count comes from the notice model itself, not from the read-list totals shown
        // further down.
        heardHolder.mReadNum.setText(mDataTeacherModel.getRead_num() + "次阅读");
        heardHolder.mTimeTv.setText(mDataTeacherModel.getAdd_time());


        // Only adder type "1" selects yuanzhang_logo; every other value falls back to
        // teacher_logo.
        if (mDataTeacherModel.getAdder_type().equals("1")) {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
        } else {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
        }
        // Class id "0" selects the allgarden_notice badge; any other id selects class_notice.
        if (mDataTeacherModel.getClass_id().equals("0")) {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
        } else {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
        }
        // Html.fromHtml renders the label and the poster name in two colours; the name is inserted
        // without escaping.
        String publisher_str = "<font color = '#9c9c9c'>发布者：</font>" + "<font color = '#EE4DB5'>" + mDataTeacherModel.getAdd_user() + "</font>";
        heardHolder.mPublisher.setText(Html.fromHtml(publisher_str));


        // true：确认必读
        if (mDataTeacherModel.getIs_confirm() == 1) {
            heardHolder.mConfirmTv.setVisibility(View.VISIBLE);
            if (mDataTeacherModel.getIf_confirm() == 1) {
                heardHolder.mConfirmIv.setBackgroundResource(R.drawable.is_confirm);
            } else {
                heardHolder.mConfirmIv.setBackgroundResource(R.drawable.wait_confirm);
                heardHolder.mConfirmIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored once setConfirm(true) has been called.
                        if (!isConfirm) {
                            operCallBack.onConfirm(heardHolder.mConfirmIv);
                        }
                    }
                });
            }
        } else {
            // Hides both confirm views when the notice asks for no confirmation.
            heardHolder.mConfirmIv.setVisibility(View.GONE);
            heardHolder.mConfirmTv.setVisibility(View.GONE);
        }


        // Shows read_num out of total, e.g. 12 and 30 give (12/30) after the label. Null data
        // hides the whole read strip instead.
        if (model.getData() != null) {
            heardHolder.mReadNumTv.setText("已阅读（" + model.getData().getRead_num() + "/" + model.getData().getTotal() + "）");
            homeNoticeDetailHorizontalAdapter = new HomeNoticeDetailHorizontalAdapter(mContext, model.getData().getList());
            heardHolder.mReadList.setAdapter(homeNoticeDetailHorizontalAdapter);
        } else {
            heardHolder.mReadLin.setVisibility(View.GONE);
        }

        // The teacher header never shows the confirmed list, whatever mConfirmList holds.
        heardHolder.mConfirmLin.setVisibility(View.GONE);
        // The title is escaped before it fills the template, so markup in it shows as text, e.g.
        // "A<B" becomes "A&lt;B".
        String str1 = htmlTitle.replace("*", TextUtils.htmlEncode(mDataTeacherModel.getTitle()));

        // replaceAll matches newline characters, e.g. "line1\nline2" becomes "line1<br>line2"
        // before going into the content template.
        String str2 = mDataTeacherModel.getContent().replaceAll("\\n", "<br>");
        String str3 = htmlContent.replace("*", str2);
        String str = str1 + str3;
        str = str + htmlStyle;
        //TODO 加载数据显示
        if (TextUtils.isEmpty(mDataTeacherModel.getLinks())) {
            // With no link, the built page is loaded with a null base URL. With a link, the page
            // at that URL replaces the notice body entirely, and the built HTML is unused.
            heardHolder.mWebView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        } else {
            heardHolder.mWebView.loadUrl(mDataTeacherModel.getLinks());
        }

        // The image-resizing script in htmlStyle depends on JavaScript being enabled.
        heardHolder.mWebView.getSettings().setJavaScriptEnabled(true);
        // Tapped links are loaded inside this same WebView rather than handed elsewhere.
        heardHolder.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Same flow as the teacher header, but from mDataParentModel. It shows the unread count and
     * the confirmed list from mConfirmList, and never the confirm control. mDataParentModel,
     * mConfirmList and the model argument must be non-null.
     */
    public void initParentHeardView(HeardHolder heardHolder, HomeNoticeDetailReadListModel model) {
        Glide.with(mContext)
                .load(Api.getUrl(mDataParentModel.getAdd_headerpic()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(mContext))
                .into(heardHolder.mUserIcon);
        String adder = TextUtils.isEmpty(mDataParentModel.getAdd_user()) ? "" : mDataParentModel.getAdd_user();
        heardHolder.mAddName.setText(adder);
        heardHolder.mReadNum.setText(mDataParentModel.getRead_num() + "次阅读");
        heardHolder.mTimeTv.setText(mDataParentModel.getAdd_time());

        if (mDataParentModel.getAdder_type().equals("1")) {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
        } else {
            heardHolder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
        }
        if (mDataParentModel.getClass_id().equals("0")) {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
        } else {
            heardHolder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
        }
        String publisher_str = "<font color = '#9c9c9c'>发布者：</font>" + "<font color = '#EE4DB5'>" + mDataParentModel.getAdd_user() + "</font>";
        heardHolder.mPublisher.setText(Html.fromHtml(publisher_str));

        if (model.getData() != null) {
            // Shows no_read_num out of total, e.g. 5 and 30 give (5/30) after the label.
            heardHolder.mReadNumTv.setText("未阅读（" + model.getData().getNo_read_num() + "/" + model.getData().getTotal() + "）");
            homeNoticeDetailHorizontalAdapter = new HomeNoticeDetailHorizontalAdapter(mContext, model.getData().getList());
            heardHolder.mReadList.setAdapter(homeNoticeDetailHorizontalAdapter);
            heardHolder.mRemindBtn.setVisibility(View.GONE);
            heardHolder.mRemindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            heardHolder.mReadLin.setVisibility(View.GONE);
        }

        // The confirmed count reuses the read_num field of the confirm model against its total.
        if (mConfirmList.getData() != null) {
            heardHolder.mConfirmNumTv.setText("已确认（" + mConfirmList.getData().getRead_num() + "/" + mConfirmList.getData().getTotal() + "）");
            homeNoticeConfirmHorizontalAdapter = new HomeNoticeConfirmHorizontalAdapter(mContext, mConfirmList.getData().getList());
            heardHolder.mConfirmList.setAdapter(homeNoticeConfirmHorizontalAdapter);
        } else {
            heardHolder.mConfirmLin.setVisibility(View.GONE);
        }

        // The parent header never offers the confirm control, regardless of the notice's
        // is_confirm value.
        heardHolder.mConfirmTv.setVisibility(View.GONE);
        heardHolder.mConfirmIv.setVisibility(View.GONE);
        // The body is built exactly as in the teacher header: escaped title, then content with
        // <br> line breaks, then htmlStyle.
        String str1 = htmlTitle.replace("*", TextUtils.htmlEncode(mDataParentModel.getTitle()));

        String str2 = mDataParentModel.getContent().replaceAll("\\n", "<br>");
        String str3 = htmlContent.replace("*", str2);
        String str = str1 + str3;
        str = str + htmlStyle;
        //TODO 加载数据显示
        if (TextUtils.isEmpty(mDataParentModel.getLinks())) {
            heardHolder.mWebView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        } else {
            heardHolder.mWebView.loadUrl(mDataParentModel.getLinks());
        }
        heardHolder.mWebView.getSettings().setJavaScriptEnabled(true);
        heardHolder.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    /**
     * Views of the header row. ButterKnife fills them in the constructor, so the header layout
     * must contain every id listed.
     */
    class HeardHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.notice_logo)
        ImageView mNoticeLogo;
        @BindView(R.id.id_add_name)
        TextView mAddName;
        @BindView(R.id.id_notice_status)
        TextView mNoticeStatus;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_read_num)
        TextView mReadNum;
        @BindView(R.id.id_webview)
        WebView mWebView;
        @BindView(R.id.id_publisher)
        TextView mPublisher;
        @BindView(R.id.id_confirm_tv)
        TextView mConfirmTv;
        @BindView(R.id.id_confirm_btn)
        ImageView mConfirmIv;
        @BindView(R.id.id_remind_btn)
        ImageView mRemindBtn;
        @BindView(R.id.id_read_lin)
        LinearLayout mReadLin;
        @BindView(R.id.id_read_num_tv)
        TextView mReadNumTv;
        @BindView(R.id.id_read_list)
        HorizontalListView mReadList;
        @BindView(R.id.id_confirm_lin)
        LinearLayout mConfirmLin;
        @BindView(R.id.id_confirm_num_tv)
        TextView mConfirmNumTv;
        @BindView(R.id.id_confirm_list)
        HorizontalListView mConfirmList;


        HeardHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one comment row, created once per inflated row and kept as that view's tag so
     * recycled rows can reuse them.
     */
    class ViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_add_name)
        TextView mAddName;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_comment_content)
        TextView mContent;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
