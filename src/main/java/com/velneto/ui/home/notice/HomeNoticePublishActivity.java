/*
 * Screen for composing and publishing a parent notice as either rich-text HTML or a link preview.
 * The content, a title and a class chosen on a separate screen must all be present before
 * publishing. Picked pictures are inserted into the editor as local files, each with an upload key
 * and a matching remote address. On publish, the local addresses in the HTML are swapped for the
 * remote ones and the pictures are uploaded. The presenter call that posts the notice runs only
 * after every upload has reported success. Presenter results come back through onLoadComplete and
 * upload results through onUpdataImgResult.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.notice.HomeNoticePresenter;
import com.velneto.ui.widget.richeditor.RichEditor;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * 发布家长通知
 */
public class HomeNoticePublishActivity extends BaseActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {
    /**
     * Created with this activity as its listener, so every server reply arrives in onLoadComplete.
     */
    private HomeNoticePresenter mHomeNoticePresenter = new HomeNoticePresenter(this);
    private Context mContext;
    private UserInfoModel user;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    Handler handler;
    @BindView(R.id.id_title_et)
    EditText mTitleEt;
    private String contentStr;
    private String titleStr;
    @BindView(R.id.id_link_title)
    TextView mLinkTitle;
    @BindView(R.id.id_add_link_btn)
    TextView mAddLinkBtn;
    private String link = "";
    @BindView(R.id.id_link_img)
    ImageView mLinkImg;
    @BindView(R.id.id_link_et)
    EditText mLinkEt;
    @BindView(R.id.id_font_size)
    TextView mFontSize;
    @BindView(R.id.id_text_size_btn)
    ImageView mTextSizeBtn;
    @BindView(R.id.id_text_size)
    LinearLayout mTextSize;
    @BindView(R.id.id_richeditor)
    RichEditor mRicheditor;
    @BindView(R.id.id_richtext_lin)
    LinearLayout mRichTextLin;
    @BindView(R.id.id_link_view_lin)
    LinearLayout mLinkViewLin;
    @BindView(R.id.id_delete_btn)
    View mDeleteBtn;
    @BindView(R.id.id_link_lin)
    LinearLayout mLinkLin;
    @BindView(R.id.id_notice_type)
    TextView mNoticeType;
    @BindView(R.id.id_isconfirm)
    TextView mIsConfirm;
    @BindView(R.id.id_istop)
    TextView mIsTop;

    /**
     * These defaults hold until the select screen returns with request code 11 and replaces all
     * four values.
     */
    private String className = "";
    private String isConfirm = "0";
    private String isTop = "0";


    /**
     * Editor font size, kept within 1 to 7 by the size buttons and starting at 3.
     */
    private int fontSize = 3;
    private Boolean isAddLink = false;//是否已添加连接，点击添加按钮状态关联
    private Boolean isFirstClickRichEditer = true;//第一次点击富文本输入框，清空提示
    private String class_id = "";

    //图片待上传列表
    private List<String> mImgDataList = new ArrayList<>();

    /**
     * Number of images in the current upload batch, compared against updataSusNum to detect when
     * every upload has reported back.
     */
    private int updataNum = 0;
    /**
     * Despite its name, this counts every finished upload callback, failures included.
     */
    private int updataSusNum = 0;
    private UpdataImgUtils mUpdataImgUtils;
    private boolean isupdataAllSus = true;//全部上传成功标志
    /**
     * objectKey, filePath and netPath are parallel: entry i of each belongs to the same picked
     * picture.
     */
    private List<String> objectKey = new ArrayList<>();
    private List<String> filePath = new ArrayList<>();
    private List<String> netPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_publish_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        // The stored user is read here because its id goes into every image key built in
        // onActivityResult.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void init() {
        mRightText.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setText("发布");
        mTitle.setText("发布家长通知");
        mFontSize.setText(fontSize + "");
        // Placeholder HTML, wiped on the first focus and also rejected by checkData, so it can
        // never be published as content.
        mRicheditor.setHtml("<font size=\"2\">请编辑通知详情</font>");
        mRicheditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The formatting toolbar is shown only while the editor has focus.
                if (hasFocus) {
                    mRichTextLin.setVisibility(View.VISIBLE);
                    if (isFirstClickRichEditer) {
                        mRicheditor.setHtml("");
                        isFirstClickRichEditer = false;
                    }

                } else {
                    mRichTextLin.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_person_lin, R.id.id_pic_btn, R.id.id_link_btn,
            R.id.id_center_btn, R.id.id_add_link_btn, R.id.id_bold, R.id.id_size_d, R.id.id_size_p,
            R.id.id_left_justify, R.id.id_right_justify, R.id.id_text_size_btn, R.id.id_delete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            // The right title button is the publish action.
            case R.id.id_rightLay:
                //校验数据是否正确
                checkData();
                break;
            case R.id.id_person_lin:
                Intent intent = new Intent(this, HomeNoticePublishSelectActivity.class);
                intent.putExtra("isConfirm", isConfirm);
                intent.putExtra("isTop", isTop);
                intent.putExtra("class_id", class_id);
                intent.putExtra("className", className);
                // Request code 11 is matched in onActivityResult to read back class and flag
                // choices.
                startActivityForResult(intent, 11);
                break;
            case R.id.id_pic_btn:
                addPic();
                break;
            case R.id.id_text_size_btn:
                mTextSize.setVisibility(View.VISIBLE);
                Utils.closeInputPad(this);
                break;
            case R.id.id_link_btn:
                mLinkLin.setVisibility(View.VISIBLE);
                Utils.closeInputPad(this);
                break;
            case R.id.id_bold:
                mRicheditor.setBold();
                break;
            case R.id.id_size_d:
                // Lowers the size by one unless it is already 1; for example, 3 becomes 2 and 1
                // stays 1. The current size is reapplied to the editor either way.
                if (fontSize > 1 && fontSize <= 7) {
                    fontSize--;
                    mFontSize.setText(fontSize + "");
                }
                mRicheditor.setFontSize(fontSize);
                break;
            case R.id.id_size_p:
                if (fontSize >= 1 && fontSize < 7) {
                    fontSize++;
                    mFontSize.setText(fontSize + "");
                }
                mRicheditor.setFontSize(fontSize);
                break;
            case R.id.id_left_justify:
                mRicheditor.setAlignLeft();
                break;
            case R.id.id_right_justify:
                mRicheditor.setAlignRight();
                break;
            case R.id.id_center_btn:
                mRicheditor.setAlignCenter();
                break;
            case R.id.id_add_link_btn:
                // Both buttons call the same toggle: with no link yet it builds a preview,
                // otherwise it removes the link.
                BulidBreviary();
                break;
            case R.id.id_delete_btn:
                BulidBreviary();
                break;
        }
    }

    public void addPic() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        //是否显示文字提示
        intent.putExtra("show_text", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // Request code 1001 is handled in onActivityResult, which receives the selected paths.
        startActivityForResult(intent, 1001);
    }

    //先上传图片
    public void upDataimg() {
        if (mImgDataList.size() > 0) {
            isupdataAllSus = true;
            updataNum = mImgDataList.size();
            updataSusNum = 0;
            showLoading();
            // Each picture's key was appended to objectKey in the same order as its path was added
            // to mImgDataList. Results arrive one per image in onUpdataImgResult.
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mImgDataList);
        } else {
            showLoading();
        }
    }

    //生成面包屑，抓取网页
    private void BulidBreviary() {
        if (!isAddLink) {
            // The handler is created on the UI thread, so handleMessage runs there and may touch
            // views, while the fetch below runs on a worker thread.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Drops a late result if the screen is closing before the page fetch finishes.
                    if (isFinishing() || isDestroyed()) return;
                    if (msg.what == 0) {
                        mLinkViewLin.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(msg.getData().get("img")).error(R.drawable.lebaos_notice_black_pic).into(mLinkImg);
                        mLinkTitle.setText("" + msg.getData().get("title"));
                        mDeleteBtn.setVisibility(View.VISIBLE);
                        // The link is taken from the field only after a successful preview. Hiding
                        // the editor makes the notice link-only.
                        link = mLinkEt.getText().toString();
                        mRicheditor.setVisibility(View.GONE);
                        mAddLinkBtn.setText("删除");
                        isAddLink = true;
                        Utils.closeInputPad(HomeNoticePublishActivity.this);
                    } else {
                        Snackbar.make(mTitle, "生成链接失败", Snackbar.LENGTH_SHORT).show();
                    }
                }
            };
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fetches the page off the main thread. The returned map holds either an
                    // "error" entry or "title" and "img" entries.
                    Map map = CommonUtil.bulidBreviary(mLinkEt.getText().toString());
                    // On error no message is posted, so isAddLink and the link stay unchanged.
                    if (map.get("error") != null) {
                        Snackbar.make(mTitle, "" + map.get("error"), Snackbar.LENGTH_SHORT).show();
                    } else {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "" + map.get("title"));
                        bundle.putString("img", "" + map.get("img"));
                        message.setData(bundle);
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }
            }).start();

        } else {
            // Removal resets every piece of link state, which sends checkData back to requiring
            // rich-text content.
            isAddLink = false;
            mRicheditor.setVisibility(View.VISIBLE);
            mAddLinkBtn.setText("生成");
            mLinkEt.setText("");
            mLinkTitle.setText("");
            mDeleteBtn.setVisibility(View.GONE);
            mLinkViewLin.setVisibility(View.GONE);
            link = "";
        }
    }

    /**
     * Checks run in a fixed order (title, then content or link, then class), and the first failure
     * shows a message and stops.
     */
    private void checkData() {
        Utils.closeInputPad(this);
        titleStr = mTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(titleStr)) {
            Snackbar.make(mTitle, "通知标题不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // link is set only by a successful preview and reset to "" on removal, so this branch is
        // rich-text mode.
        if (link == "") {
            contentStr = mRicheditor.getHtml().toString();
            // Content that is blank or still the untouched placeholder counts as empty.
            if (TextUtils.isEmpty(contentStr.trim())|| contentStr.equals("<font size=\"2\">请编辑通知详情</font>")) {
                Snackbar.make(mTitle, "通知内容不能为空", Snackbar.LENGTH_SHORT).show();

                return;
            }

        } else {
            // In link mode the notice carries no HTML body, only the link passed to the presenter.
            contentStr = "";
            if (TextUtils.isEmpty(link)) {

                Snackbar.make(mTitle, "链接不能为空", Snackbar.LENGTH_SHORT).show();
                return;

            }
        }
        if (TextUtils.isEmpty(class_id)) {
            Snackbar.make(mTitle, "请选择班级", Snackbar.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < filePath.size(); i++) {
            contentStr = contentStr.replace(filePath.get(i), netPath.get(i));
        }
        // With pictures, the notice is posted once they are all uploaded (onUpdataImgResult).
        if (mImgDataList.size() > 0) {
            upDataimg();
        } else {
            //调用相关接口
            addParentNotice(titleStr, contentStr);
        }
    }

    private void addParentNotice(String titleStr, String contentStr) {
        showLoading();
        // The outcome returns through onLoadComplete, which hides the loading view again.
        mHomeNoticePresenter.addParentNotice(mContext, titleStr, contentStr, class_id, isConfirm, isTop, link);
    }

    @Override
    public void onLoadComplete(Object infoModel, Class aClass) {

    }

    @Override
    public void onLoadComplete(Object infoModel) {
        // On a server error the screen stays open with its input, so the user can publish again.
        if (infoModel instanceof HttpErrorModel) {
            dismissLoading();
            HttpErrorModel httpErrorModel = (HttpErrorModel) infoModel;
            Snackbar.make(mTitle, httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (infoModel instanceof HttpSuccessModel) {
            dismissLoading();
            HttpSuccessModel successModel = (HttpSuccessModel) infoModel;
            Snackbar.make(mTitle, successModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            // Waits one second before closing so the success message has time to show.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is examined; every event is still dispatched to the
        // views below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap outside the size button, the link panel and the size panel hides both panels.
            // A tap inside any of them is passed on at once, skipping the keyboard check.
            if (!CommonUtil.inRangeOfView(mTextSizeBtn, ev) && !CommonUtil.inRangeOfView(mLinkLin, ev) && !CommonUtil.inRangeOfView(mTextSize, ev)) {
                mTextSize.setVisibility(View.GONE);
                mLinkLin.setVisibility(View.GONE);

            } else {
                return super.dispatchTouchEvent(ev);
            }

            // A tap outside the editor, its toolbar and the title field closes the keyboard, hides
            // the toolbar and takes focus from the editor.
            if (!CommonUtil.inRangeOfView(mRicheditor, ev) && !CommonUtil.inRangeOfView(mRichTextLin, ev) && !CommonUtil.inRangeOfView(mTitleEt, ev)) {
                Utils.closeInputPad(this);
                mRichTextLin.setVisibility(View.GONE);
                mRicheditor.clearFocus();
            } else {
                return super.dispatchTouchEvent(ev);
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The trailing slash makes the date a folder segment in each image key.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {

                // 获取返回的图片列表
                List<String> path = data.getStringArrayListExtra("select_result");
                // A copy of the selection is used for building keys, while mImgDataList also
                // collects the same paths for upload.
                List<String> paths = new ArrayList<>();
                paths.addAll(path);
                mImgDataList.addAll(path);
                // One timestamp serves the whole batch. The index after "a" keeps keys unique
                // within it; for example, the second picture ends in "a1.jpg".
                long time = System.currentTimeMillis();
                String timeTag = sdf.format(new Date(time));
                int webwidth = getWindowManager().getDefaultDisplay().getWidth();
                for (int i = 0; i < paths.size(); i++) {
                    String file = "";

                    int[] imgHW = CommonUtil.getImageWidthHeight(paths.get(i));
                    // A path containing ".gif" anywhere keeps a .gif suffix, and every other
                    // picture is given .jpg.
                    if (paths.get(i).contains(".gif")) {
                        file = ".gif";
                    } else {
                        file = ".jpg";
                    }
                    objectKey.add("k-notice/" + timeTag + user.getData().getId() + time + "a" + i + file);
                    filePath.add("file://" + paths.get(i));
                    // Built from the same date, user id, time, index and suffix as the object key,
                    // so each remote address matches the object that is uploaded.
                    netPath.add("http://image.notice-cdn.example/k-notice/" + timeTag + user.getData().getId() + time + "a" + i + file);
                    // The picture is shown from its local file now and swapped for the remote
                    // address only at publish time.
                    mRicheditor.insertImage("file://" + paths.get(i), null, imgHW[0], webwidth);
                }

            } else if (requestCode == 1002) {
                List<String> imgList = (List<String>) data.getSerializableExtra("imgList");
                // Replaces the upload list wholesale with the returned list.
                mImgDataList.clear();// 先全部清空，之后新添加
                mImgDataList.addAll(imgList);
            } else if (requestCode == 11) {
                // These extras must be present, since equals is called on isConfirm, isTop and
                // className below.
                isConfirm = data.getStringExtra("isConfirm");
                isTop = data.getStringExtra("isTop");
                class_id = data.getStringExtra("class_id");
                className = data.getStringExtra("className");
                // "0" hides the matching tag and any other value shows it.
                if (isConfirm.equals("0")) {
                    mIsConfirm.setVisibility(View.GONE);
                } else {
                    mIsConfirm.setVisibility(View.VISIBLE);
                }
                if (isTop.equals("0")) {
                    mIsTop.setVisibility(View.GONE);
                } else {
                    mIsTop.setVisibility(View.VISIBLE);
                }
                if (!className.equals("")) {
                    mNoticeType.setVisibility(View.VISIBLE);
                    mNoticeType.setText(className);
                } else {
                    mNoticeType.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onUpdataImgResult(String imgUrl, boolean sus) {
        // One failure marks the whole batch failed, and the flag is reset only when upDataimg
        // starts a new batch.
        if (!sus) {
            isupdataAllSus = false;
        }
        // For example, with 3 images and one failure, the third callback reaches 3 of 3 with the
        // flag false, so an error is shown and the notice is not posted.
        updataSusNum++;
        // 全部上传结束且有失败时提示
        if (updataSusNum >= updataNum && !isupdataAllSus) {
            dismissLoading();
            Snackbar.make(mTitle, "图片或视频上传失败", Snackbar.LENGTH_SHORT).show();
        } else if (updataSusNum >= updataNum) {
            // All uploads succeeded, so the notice is posted with the HTML already rewritten to
            // remote addresses.
            addParentNotice(titleStr, contentStr);
        }
    }
}
