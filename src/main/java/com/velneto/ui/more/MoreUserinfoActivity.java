/*
 * Lets a signed-in user view and edit their profile. The screen is filled from the user record in
 * the local database. Each row's dialog only stores its new value in a pending field and shows it
 * on screen. Saving checks the phone numbers and uploads a newly chosen avatar through
 * UpdataImgUtils when needed. It then sends every pending field through UpdataUserPresenter. On a
 * successful reply the pending values are merged into the cached record, written back to the
 * database and cleared, and the views are redrawn.
 */
package com.velneto.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.common.lib.widget.pickerview.TimePickerView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.UpdataUserPresenter;
import me.nereo.imagechoose.MultiImageSelectorActivity;
import com.velneto.ui.home.sign.HomeSignCardBandingActivity;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.imagechoose.utils.FileUtils;

/**
 * Acts as the listener for the image upload, the date picker and the presenter, so all three
 * asynchronous results come back into this activity through the callbacks below.
 */
public class MoreUserinfoActivity extends BaseActivity implements UpdataImgUtils.UpdataImgCallBack, DatePickerDialog.OnDateSetListener, ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_rightImage)
    ImageView mRightImage;

    @BindView(R.id.id_rightText)
    TextView mRightText;

    @BindView(R.id.id_userpic_img)
    ImageView mUserpicImg;

    @BindView(R.id.id_nickname_tv)
    TextView mNicknameTv;

    @BindView(R.id.id_addr_tv)
    TextView mAddrTv;

    @BindView(R.id.id_name_tv)
    TextView mNameTv;

    @BindView(R.id.id_sex_tv)
    TextView mSexTv;

    @BindView(R.id.id_borthday_tv)
    TextView mBorthdayTv;

    @BindView(R.id.id_phone_tv)
    TextView mPhoneTv;

    @BindView(R.id.id_sms_tel_tv)
    TextView mSmsTelTv;

    @BindView(R.id.id_phone_lin)
    LinearLayout PhoneLin;

    @BindView(R.id.id_kindergarten_name_tv)
    TextView mKindergarten_name_tv;
    @BindView(R.id.id_card_no_tv)
    TextView mCardNoTv;

    @BindView(R.id.id_sms_tel_lin)
    LinearLayout mSmsTelLin;

    @BindView(R.id.id_card_no_lin)
    LinearLayout mCardNoLin;

    /**
     * Pending edits not yet sent to the server; null or empty means the field is unchanged, both
     * when checking whether anything needs saving and when merging into the cached user after
     * success.
     */
    private String headerpic;
    private String nickname;
    private String addr;
    private String realname;
    private String sex;
    private String birthday;
    private String tel;
    private String smstel;
    private String cardno;

    private Context mContext;

    private DatePickerDialog datePickerDialog;

    /**
     * Start position of the date picker the first time it is built; the month is zero-based as the
     * picker reports it, so 3 is the fourth month.
     */
    private int selectedYear = 2016;
    private int selectedMonth = 3;
    private int selectedDay = 1;

    /**
     * Destination file for a camera capture; it is created just before launching the camera and
     * read back in onActivityResult.
     */
    private File mTmpFile;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Server-side name of the last avatar that uploaded successfully; checkData compares headerpic
     * with it so a retry after a failed profile update does not upload the same picture again.
     */
    private String uploadedHeaderpic;

    /**
     * Cached copy of the stored user record; the views are filled from it, and refreshUser edits
     * it in place and saves it back.
     */
    private UserInfoModel user;
    private UpdataUserPresenter mPresenter;

    /**
     * Request codes that route results in onActivityResult to the gallery or the camera branch.
     */
    private static final int REQUEST_IMG = 3022;
    private static final int REQUEST_CAMERA = 3023;

    private static final int EDITNICKNAME = 1;
    private static final int EDITNAME = 2;
    private static final int EDITPHONE = 3;
    private static final int EDITSMSTEL = 4;
    private static final int EDITADDR = 5;
    private static final int EDITCARDNO = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path saved in onSaveInstanceState, so a camera result delivered
        // after the activity was recreated can still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString("tmpFilePath") != null) {
            mTmpFile = new File(savedInstanceState.getString("tmpFilePath"));
        }
        setContentView(R.layout.more_userinfo_activity_layout);
        ButterKnife.bind(this);

        mContext = this;

        // initView reads user.getData() without a null check, so a user record must already be
        // stored before this screen opens.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        mPresenter = new UpdataUserPresenter(this);

        init();
    }

    private void init() {
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        // The right-hand title button becomes the save action; its container id_rightLay is routed
        // to checkData in onClick.
        mRightText.setText("保存");
        mTitle.setText("个人设置");

        initView();
    }

    private void initView() {
        // The avatar is only loaded when the record has a picture path; the placeholder shown
        // while loading is the female default when sex is "2" and the male default otherwise.
        if (!TextUtils.isEmpty(user.getData().getHeaderpic())) {
            int default_img = R.drawable.user_default_man_icon;
            if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")) {
                default_img = R.drawable.user_default_woman_icon;
            }

            Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic())).placeholder(default_img).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
        }

        if (!TextUtils.isEmpty(user.getData().getNickname())) {
            mNicknameTv.setText(user.getData().getNickname());
        }

        if (!TextUtils.isEmpty(user.getData().getContact_address())) {
            mAddrTv.setText(user.getData().getContact_address());
        }

        if (!TextUtils.isEmpty(user.getData().getRealname())) {
            mNameTv.setText(user.getData().getRealname());
        }

        // Sex codes are "1" and "2"; any other non-empty code shows the unknown label, and an
        // empty code leaves the text view as it was.
        if (!TextUtils.isEmpty(user.getData().getSex())) {
            if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("1")) {
                mSexTv.setText("男");
            } else if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")) {
                mSexTv.setText("女");
            } else {
                mSexTv.setText("未知");
            }
        }

        if (!TextUtils.isEmpty(user.getData().getBirthday())) {
            mBorthdayTv.setText(user.getData().getBirthday());
        }

        if (!TextUtils.isEmpty(user.getData().getTel())) {
            mPhoneTv.setText(user.getData().getTel());
        }

        if (!TextUtils.isEmpty(user.getData().getSms_tel())) {
            mSmsTelTv.setText(user.getData().getSms_tel());
        }

        if (!TextUtils.isEmpty(user.getData().getCard_no())) {
            mCardNoTv.setText(user.getData().getCard_no());
        }

        if (!TextUtils.isEmpty(user.getData().getKindergarten_name())) {
            mKindergarten_name_tv.setText(user.getData().getKindergarten_name());
        }
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // The first option opens the camera and the second opens the gallery picker, matching
        // positions 0 and 1 in the switch below.
        String[] items = getResources().getStringArray(R.array.choosePicArray);

        CZDialogHelp.creatSelSingleDialog(mContext, "选择图片", items, -1, new CZDialogBaseBuilder.OnItemClickListen() {
            @Override
            public void onItmeClick(Dialog dialog, int selectedPosition, Object selectedItem) {
                dialog.dismiss();
                switch (selectedPosition) {
                    case 0:
                        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                        // resolveActivity returns null when no installed app handles image
                        // capture; in that case a message is shown instead of starting an activity
                        // that would fail.
                        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
                            mTmpFile = FileUtils.createTmpFile(mContext);
                            if (Build.VERSION.SDK_INT < 24) {
                                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                            } else {
                                //通过FileProvider创建一个content类型的Uri
                                Uri uri = FileProvider.getUriForFile(mContext, "com.chuangshibao.teacher.provider", mTmpFile);
                                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            }
                            startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
                        } else {
                            Snackbar.make(mAddrTv, "摄像头暂不可用", Snackbar.LENGTH_LONG).show();
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", false);
                        intent.putExtra("show_text", false);
                        // The picker is limited to one image; onActivityResult takes only the
                        // first returned path.
                        intent.putExtra("max_select_count", 1);
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, REQUEST_IMG);
                        break;
                    default:
                        break;
                }
                advSelected = selectedPosition;
            }
        }).show();
    }

    private void editNickName() {
        // Each edit dialog is prefilled with the pending value if one exists, otherwise with the
        // stored value. Reopening a dialog therefore shows the last unsaved entry.
        String nick_tem = "";
        if (!TextUtils.isEmpty(nickname)) {
            nick_tem = nickname;
        } else {
            if (!TextUtils.isEmpty(user.getData().getNickname())) {
                nick_tem = user.getData().getNickname();
            }
        }

        CZDialogHelp.creatInputDialog(mContext, "昵称", "请输入昵称", nick_tem, true, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int btnIndex, Object inputObj) {
                dialog.dismiss();
                // Only button index 0 applies the input. The text is trimmed, so input made only
                // of spaces becomes empty and is then treated as no change when saving.
                if (btnIndex == 0) {
                    nickname = inputObj.toString().trim();
                    mNicknameTv.setText(nickname);
                }
            }
        }).show();
    }

    private void editName() {
        String name_tem = "";
        if (!TextUtils.isEmpty(realname)) {
            name_tem = realname;
        } else {
            if (!TextUtils.isEmpty(user.getData().getRealname())) {
                name_tem = user.getData().getRealname();
            }
        }

        CZDialogHelp.creatInputDialog(mContext, "姓名", "请输入姓名", name_tem, true, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int btnIndex, Object inputObj) {
                dialog.dismiss();
                if (btnIndex == 0) {
                    realname = inputObj.toString().trim();
                    mNameTv.setText(realname);
                }
            }
        }).show();
    }

    private void editPhone() {
        String phone_tem = "";
        if (!TextUtils.isEmpty(tel)) {
            phone_tem = tel;
        } else {
            if (!TextUtils.isEmpty(user.getData().getTel())) {
                phone_tem = user.getData().getTel();
            }
        }
        // Phone input uses the same prefill rule; checkData later rejects a non-empty value
        // shorter than 11 characters.
        CZDialogHelp.creatInputDialog(mContext, "手机号码", "请输入手机号码", phone_tem, 1, 11, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int btnIndex, Object inputObj) {
                dialog.dismiss();
                if (btnIndex == 0) {
                    tel = inputObj.toString().trim();
                    mPhoneTv.setText(tel);
                }
            }
        }).show();
    }

    private void editSmsTel() {
        String sms_tem = "";
        if (!TextUtils.isEmpty(smstel)) {
            sms_tem = smstel;
        } else {
            if (!TextUtils.isEmpty(user.getData().getSms_tel())) {
                sms_tem = user.getData().getSms_tel();
            }
        }
        CZDialogHelp.creatInputDialog(mContext, "短信接收号码", "请输入手机短信接收号码", sms_tem, 1, 11, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int btnIndex, Object inputObj) {
                dialog.dismiss();
                if (btnIndex == 0) {
                    smstel = inputObj.toString().trim();
                    mSmsTelTv.setText(smstel);
                }
            }
        }).show();
    }

    private void editAddr() {
        String addr_tem = "";
        if (!TextUtils.isEmpty(addr)) {
            addr_tem = addr;
        } else {
            if (!TextUtils.isEmpty(user.getData().getContact_address())) {
                addr_tem = user.getData().getContact_address();
            }
        }
        // The address, like the other fields, is stored only in memory until the save button is
        // pressed.
        CZDialogHelp.creatInputDialog(mContext, "地址", "请输入地址", addr_tem, 2, 30, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int btnIndex, Object inputObj) {
                dialog.dismiss();
                if (btnIndex == 0) {
                    addr = inputObj.toString().trim();
                    mAddrTv.setText(addr);
                }
            }
        }).show();
    }

    /**
     * 显示性别
     */
    private void showSex() {
        String[] items = {"男", "女"};

        CZDialogHelp.creatSelSingleDialog(mContext, "选择性别", items, -1, new CZDialogBaseBuilder.OnItemClickListen() {
            @Override
            public void onItmeClick(Dialog dialog, int selectedPosition, Object selectedItem) {
                dialog.dismiss();
                // Stores the same codes initView reads back: position 0 becomes "1" and position 1
                // becomes "2".
                switch (selectedPosition) {
                    case 0:
                        sex = "1";
                        mSexTv.setText("男");
                        break;
                    case 1:
                        sex = "2";
                        mSexTv.setText("女");
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    private void updataUser(){
        // The loading indicator stays up until onLoadComplete or onBackPressed dismisses it. Every
        // pending field is passed to the presenter, including empty ones.
        showLoading();
        mPresenter.updataUser(mContext,user.getToken(),headerpic,nickname,realname,addr,sex,birthday,tel,smstel,cardno);
    }

    /**
     * Records the position last chosen in the picture-source dialog.
     */
    int advSelected = 0;

    private int editType = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * ButterKnife routes clicks on every listed row to this single method. The id_mychild_lin row
     * is the one that opens avatar selection.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_nickname_lin, R.id.id_addr_lin, R.id.id_name_lin, R.id.id_sex_lin, R.id.id_mychild_lin, R.id.id_borthday_lin, R.id.id_phone_lin, R.id.id_sms_tel_lin, R.id.id_card_no_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_nickname_lin:
                editNickName();
                break;
            case R.id.id_name_lin:
                editName();
                break;
            case R.id.id_sex_lin:
                showSex();
                break;
            case R.id.id_mychild_lin:
                selectPic();
                break;
            case R.id.id_phone_lin:
                editPhone();
                break;
            case R.id.id_sms_tel_lin:
                editSmsTel();
                break;
            case R.id.id_addr_lin:
                editAddr();
                break;
            case R.id.id_borthday_lin:
                // The picker is built once and reused. Later opens keep the dialog's own state,
                // and the selected fields affect only its first creation.
                if (datePickerDialog == null) {
                    Calendar calendar = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(this, selectedYear == 0 ? calendar.get(Calendar.YEAR) : selectedYear, selectedMonth == 0 ? calendar.get(Calendar.MONTH) : selectedMonth, selectedDay == 0 ? calendar.get(Calendar.DAY_OF_MONTH) : selectedDay);
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.id_card_no_lin:
                // Opens the card binding screen with the user's id. This screen never fills cardno
                // itself.
                startActivity(new Intent(mContext, HomeSignCardBandingActivity.class).putExtra("from","teacher").putExtra("id",user.getData().getId()));
                break;
            default:
                break;
        }
    }

    private void pickTime() {

        TimePickerView pvTime = new TimePickerView(MoreUserinfoActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, -1L, System.currentTimeMillis());

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthday = String.valueOf(date.getYear()) + "-" + String.valueOf(date.getMonth()) + "-" + String.valueOf(date.getDay());
                mBorthdayTv.setText(birthday);
            }
        });
        pvTime.show();
    }

    private void checkData() {
        // A non-empty number with fewer than 11 characters, such as "12345", blocks the whole
        // save. An empty number skips the check.
        if(!TextUtils.isEmpty(tel) && tel.length()<11){
            Snackbar.make(mTitle, "请输入正确的手机号码！", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if(!TextUtils.isEmpty(smstel) && smstel.length()<11){
            Snackbar.make(mTitle, "请输入正确的短信接送号码！", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // headerpic holds a local file path after a new pick. When it differs from the last
        // uploaded name, the picture is uploaded first, and updataUser runs later from
        // onUpdataImgResult.
        if(!TextUtils.isEmpty(headerpic) && !headerpic.equals(uploadedHeaderpic)){
            showLoading();
            long currentTime_tmp=System.currentTimeMillis();
            String currentTime = sdf.format(new Date(currentTime_tmp));
            // The upload name combines the day folder from sdf with the user id, the millisecond
            // time, then "a0.jpg". For id 42 and time 1500 the last part is "421500a0.jpg".
            String fileName = "p-account/" + currentTime + "/" + user.getData().getId() + currentTime_tmp + "a" + 0 + ".jpg";
            mUpdataImgUtils.updataImg("lebaos-img", fileName, headerpic);
        }else {
            // Without a new picture to upload, the request is sent only when at least one pending
            // field is non-empty; otherwise pressing save does nothing.
            if(!TextUtils.isEmpty(headerpic) || !TextUtils.isEmpty(nickname) || !TextUtils.isEmpty(realname) || !TextUtils.isEmpty(sex) || !TextUtils.isEmpty(birthday) || !TextUtils.isEmpty(tel)  || !TextUtils.isEmpty(addr) || !TextUtils.isEmpty(smstel) || !TextUtils.isEmpty(cardno)) {
                updataUser();
            }
        }
    }

    @Override
    public void onUpdataImgResult(String fileName, boolean isSuccess) {
        if (isSuccess) {
            // The local path is replaced by the uploaded name, so the profile update and the later
            // merge into the cached user use the server name.
            headerpic = fileName;
            uploadedHeaderpic = fileName;
            updataUser();
        } else {
            dismissLoading();
            Snackbar.make(mTitle, "头像上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Day format used only for the folder part of the upload file name.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;

        // monthOfYear is zero-based, so it is shifted by one for the stored text. Parts are not
        // zero-padded, so day 9 appears as "9" and not "09".
        birthday = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
        mBorthdayTv.setText(birthday);
    }

    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        // Both outcomes of the presenter request arrive here. An error model shows its message and
        // leaves the pending edits in place so the user can retry.
        if (data instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) data;
            Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (data instanceof UserInfoModel) {
            UserInfoModel userInfoModel = (UserInfoModel) data;
            refreshUser();
            Snackbar.make(mTitle, "个人信息完善成功", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies only the non-empty pending values into the cached user and saves it. Fields the user
     * did not touch keep their stored values.
     */
    private void refreshUser(){
        if(!TextUtils.isEmpty(headerpic)){
            user.getData().setHeaderpic(headerpic);
        }
        if(!TextUtils.isEmpty(nickname)){
            user.getData().setNickname(nickname);
        }
        if(!TextUtils.isEmpty(realname)){
            user.getData().setRealname(realname);
        }
        if(!TextUtils.isEmpty(sex)){
            user.getData().setSex(sex);
        }
        if(!TextUtils.isEmpty(birthday)){
            user.getData().setBirthday(birthday);
        }
        if(!TextUtils.isEmpty(tel)){
            user.getData().setTel(tel);
        }
        if(!TextUtils.isEmpty(smstel)){
            user.getData().setSms_tel(smstel);
        }
        if(!TextUtils.isEmpty(cardno)){
            user.getData().setCard_no(cardno);
        }
        if(!TextUtils.isEmpty(addr)){
            user.getData().setContact_address(addr);
        }

        LebaosApplication.mLebaoDataBase.saveUserInfo(user);

        // Pending values are cleared after merging, so a second save press with no new edits sends
        // nothing.
        headerpic = "";
        nickname = "";
        realname = "";
        sex = "";
        birthday = "";
        tel = "";
        smstel = "";
        addr = "";
        cardno = "";

        // Redraws from the updated record. initView only writes non-empty values, so it never
        // blanks a view.
        initView();
    }

    @Override
    public void onLoadComplete(Object data, Class clas) {
        // Results reported through this variant only end the loading state.
        dismissLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTmpFile != null) {
            outState.putString("tmpFilePath", mTmpFile.getAbsolutePath());
        }
    }

    @Override
    public void onBackPressed() {
        // While a request is showing its loading state, back cancels the upload and closes the
        // presenter instead of leaving the screen.
        if (dismissLoading()) {
            mUpdataImgUtils.cancelUpdata();
            mPresenter.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (REQUEST_IMG == requestCode && data != null) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                // The picker returns a list of paths; with selection limited to one, the first
                // entry is the chosen image and becomes the pending avatar.
                if (paths.size() > 0) {
                    headerpic = paths.get(0);

                    Glide.with(mContext).load(headerpic).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
                }
            } else if (REQUEST_CAMERA == requestCode) {
                // A capture of 10000 bytes or less is treated as failed and its file is deleted. A
                // larger one is announced to the media scanner so galleries can list it, then used
                // as the pending avatar.
                if (mTmpFile != null && mTmpFile.length() > 10000) {
                    MoreUserinfoActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));
                    headerpic = mTmpFile.getAbsolutePath();

                    Glide.with(mContext).load(headerpic).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
                } else {
                    if (mTmpFile != null && mTmpFile.exists()) {
                        mTmpFile.delete();
                    }
                }
            } else {
                // A cancelled or failed result for either request removes the capture file if one
                // exists.
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        } else {
            if (mTmpFile != null && mTmpFile.exists()) {
                mTmpFile.delete();
            }
        }
    }
}
