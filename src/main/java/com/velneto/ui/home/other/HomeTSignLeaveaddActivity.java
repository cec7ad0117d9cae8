/*
 * Runs a leave-request form. The user types a reason, picks start and end times from wheel
 * dialogs, chooses an approver from a full-screen popup list, and may attach images. onCreate
 * binds the views and builds the presenter, then init requests the approver list through
 * HomeTSignLeavePresenter, whose replies come back to onLoadComplete. Submitting runs checkData,
 * which validates the fields and, when images exist, uploads them through UpdataImgUtils;
 * onUpdataImgResult counts the replies and shows the confirm dialog that leads to addSignLeave
 * only after every upload succeeds. The times, approver id and upload keys live in fields shared
 * by these steps.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeTSignLeavePresenter;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeTSignLeaveaddActivity extends BaseActivity implements
        ILoadPVListener, UpdataImgUtils.UpdataImgCallBack,HomeSignTeacherAdapter.OperCallBack
{

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_rightImage)
    ImageView mRightImage;

    @BindView(R.id.id_rightText)
    TextView mRightText;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.id_content_et)
    EditText mContentEt;

    @BindView(R.id.id_starttime_tv)
    TextView mStarttimeTv;

    @BindView(R.id.id_endtime_tv)
    TextView mEndtimeTv;

    @BindView(R.id.id_leavetime_tv)
    TextView mLeaveTimeTv;

    @BindView(R.id.id_print_textlength)
    TextView mPrintTextLength;

    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;

    @BindView(R.id.id_teacher_tv)
    TextView mTeacherTv;

    private HomeTSignLeavePresenter mPresenter;
    private UserInfoModel user;
    private Context mContext;
    /**
     * startTime and endTime hold the chosen times as text for sdf to parse. Empty means not
     * chosen, and onDateSet empties them again when a choice is rejected.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * curtime is the moment init ran, formatted by sdf. onDateSet rejects any time before it, so
     * the limit stays fixed while this screen is open.
     */
    private String curtime = "";
    private String leaveTime = "";
    private String imgs = "";
    private String from = "";
    private String contentStr="";
    /**
     * teacherId stays empty until onOper sets it, and checkData refuses to submit while it is
     * empty.
     */
    private String teacherId="";
    private String objectKeyStr="";
    private String resType="0";

    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    private HomeSignTeacherAdapter teacherAdapter;
    private List<HomeSignTeacherListModel.BeanData> mTeacherList = new ArrayList<>();

    private UpdataImgUtils mUpdataImgUtils;
    /**
     * updataNum is the number of images sent in one upload round, and updataSusNum counts replies
     * of either outcome. isupdataAllSus turns false on the first failed reply, and checkData
     * resets all three before each round.
     */
    private int updataNum = 0;
    private int updataSusNum = 0;
    private boolean isupdataAllSus = true;
    private String bucketName = "lebaos-img";
    /**
     * objectKey holds one storage key per entry of mDataList, in the same order; checkData builds
     * it and addSignLeave joins it.
     */
    private List<String> objectKey=new ArrayList<>();
    private HomeTSignLeaveaddAdapter mAdapter;

    /**
     * mDataList is the same list object handed to HomeTSignLeaveaddAdapter, so onActivityResult
     * edits it in place instead of replacing it.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * operType records which picker was opened last, 1 for start and 2 for end. onDateSet reads it
     * and sets it back to 0.
     */
    private int operType=0;
    /**
     * sdf has minute precision, so times that differ only in seconds compare as equal.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private int oldOper=0;
    private int operPosition=0;
    private String date="";
    private int curPage=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_leaveadd_activity_layout);
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        mContext = this;
        mUpdataImgUtils=new UpdataImgUtils(this,mContext);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeTSignLeavePresenter(this);
        init();
    }

    private void init()
    {
        // date and curPage come from the launching intent and are only passed on to
        // HomeTSignLeaveActivity by the right header button. curPage defaults to 0.
        date=getIntent().getStringExtra("date");
        curPage=getIntent().getIntExtra("curPage",0);
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.home_homework_list_icon);

        mTitle.setText("我要请假");
        curtime=sdf.format(new Date(System.currentTimeMillis()));
        mContentEt.addTextChangedListener(watcher);

        // imgs holds paths joined by "&". For example, "a.jpg&b.gif" yields two entries in
        // mDataList before the adapter is built.
        if (!TextUtils.isEmpty(imgs)) {
            String[] m = imgs.split("&");
            for(int j=0;j<m.length;j++) {
                mDataList.add(m[j]);
            }
        }

        mAdapter=new HomeTSignLeaveaddAdapter(this,mDataList,mImgsRecy);
        mImgsRecy.setAdapter(mAdapter);

        // The approver request starts here and is answered later in onLoadComplete, which hands
        // the list to the teacherAdapter created by initPopupwindow.
        getDirectorlist();
        initPopupwindow();
    }


    private  void initPopupwindow(){
        // 弹出栏
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.teacher_list_pop, null);

        // The final true makes the popup focusable, and its match-parent size makes it cover the
        // screen. The cancel button or a touch outside closes it.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);// 设置弹出窗体的视图
        // setAlpha takes 0 to 255, so 40 leaves the popup's backdrop mostly see-through.
        mPopupwindView.getBackground().setAlpha(40);
        mPopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // The adapter gets this activity as its callback, so picking a row lands in onOper.
        teacherAdapter = new HomeSignTeacherAdapter(mContext, mTeacherList, this);
        listView.setAdapter(teacherAdapter);
    }

    /**
     * Checks the trimmed reason, start time, end time and approver in that order. It stops at the
     * first gap with a Snackbar, so only one message shows per tap.
     */
    private void checkData(){
        contentStr=mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)){
            Snackbar.make(mTitle, "请输入请假理由！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(startTime)){
            Snackbar.make(mTitle, "请选择开始时间！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endTime)){
            Snackbar.make(mTitle, "请选择结束时间！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(teacherId)){
            Snackbar.make(mTitle, "请选择审批人！", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // The keys are rebuilt on every submit, so a retry after a failed upload does not keep the
        // previous round's keys.
        objectKey.clear();
        objectKeyStr="";
        if (mDataList.size()>0){
            long time = System.currentTimeMillis();
            String dataStr=sdf.format(new Date(time));
            // Each key joins a folder, the sdf time, the user id, the millisecond clock, "a" and
            // the index. A path containing ".gif" keeps that extension and every other path gets
            // ".jpg"; for example, the image at index 2 ends in "a2.jpg" unless it is a gif.
            for(int j=0;j<mDataList.size();j++) {
                if (mDataList.get(j).contains(".gif")) {
                    objectKey.add("leave-pic/" + dataStr + user.getData().getId() + time + "a" + j + ".gif");
                } else {
                    objectKey.add("leave-pic/" + dataStr + user.getData().getId() + time + "a" + j + ".jpg");
                }
            }
            isupdataAllSus=true;
            updataNum=mDataList.size();
            updataSusNum=0;
            showLoading();
            // Returns here so that the confirm dialog is shown only from onUpdataImgResult, after
            // every upload has replied.
            mUpdataImgUtils.updataImgs(bucketName,objectKey,mDataList);
            // 上传完成后在 onUpdataImgResult 中弹出确认框
            return;
        }
        // With no images nothing is uploaded, so confirmation is asked at once. Button 0 submits,
        // and any other button only closes the dialog and the loading indicator.
        CZDialogHelp.creatTipsDialog(mContext,"请假信息提交后将无法编辑，请确认信息正确后提交。",true,new CZDialogBaseBuilder.OnBtnClickListen()
        {
            @Override
            public void onBtnClick(Dialog dialog, int buttonIndex, Object extra)
            {
                dialog.dismiss();
                if (buttonIndex == 0) {
                    addSignLeave();
                } else {
                    dismissLoading();
                }
            }
        }).show();
    }

    /**
     * Builds a JSON-style array from the keys. For example, keys a and b become ["a","b"], with
     * substring dropping the trailing comma. With no keys, objectKeyStr stays empty.
     */
    private void addSignLeave(){
        if (objectKey.size()>0){
            objectKeyStr="[";
            for (String str:objectKey){
                objectKeyStr=objectKeyStr+"\""+str+"\",";
            }
            objectKeyStr=objectKeyStr.substring(0,objectKeyStr.length()-1)+"]";
        }
        // This showLoading is closed by the dismissLoading at the top of onLoadComplete, whatever
        // the reply type.
        showLoading();
        mPresenter.addSignLeave(mContext,contentStr,startTime,endTime,leaveTime,objectKeyStr,resType,teacherId);
    }

    private void getDirectorlist(){
        mPresenter.getDirectorlist(mContext);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onLoadComplete(Object result)
    {
        // Every reply, error or success, closes the loading indicator first.
        dismissLoading();
        if (result instanceof HttpErrorModel)
        {
            HttpErrorModel errorModel = (HttpErrorModel) result;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (result instanceof HttpSuccessModel){
            HttpSuccessModel successModel=(HttpSuccessModel)result;
            Snackbar.make(mTitle, "请假申请提交成功，等待老师审核", Snackbar.LENGTH_SHORT).show();
            // The success message stays visible for about two seconds before the screen closes.
            // The sleep runs on a new thread, so the UI thread is not blocked.
            new Thread(new Runnable()
            {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (result instanceof HomeSignTeacherListModel){
            HomeSignTeacherListModel successModel=(HomeSignTeacherListModel)result;
            // The field is replaced by the list from the reply and then given to the popup
            // adapter, so the row positions reported to onOper refer to this list.
            mTeacherList=successModel.getData();
            teacherAdapter.setDataList(mTeacherList);
        }
    }

    @Override
    public void onLoadComplete(Object result, Class dataClass)
    {
        dismissLoading();
    }

    @OnClick({R.id.id_leftLay,R.id.id_rightLay,R.id.id_teacher_lin,R.id.id_starttime_lin,R.id.id_endtime_lin,R.id.id_submit_tv})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Opens HomeTSignLeaveActivity and passes on the date and curPage this screen was
                // started with.
                startActivity(new Intent(mContext, HomeTSignLeaveActivity.class).putExtra("date",date).putExtra("curPage",curPage));
                break;
            case R.id.id_teacher_lin:
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
            case R.id.id_starttime_lin:
                DateChooseWheelViewDialog dialog = new DateChooseWheelViewDialog(HomeTSignLeaveaddActivity.this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            public void getDateTime(String year, String month, String day) {
                            }

                            @Override
                            public void getMinuteTime(String year, String month, String day, String hour, String min) {
                                // The picker returns the year, month and day with unit characters
                                // attached; these are replaced with "-" or a space so the text
                                // fits sdf's "yyyy-MM-dd HH:mm" pattern. onDateSet later
                                // overwrites this label with startTime once the time is checked.
                                mStarttimeTv.setText(year.replace("年","-")+month.replace("月","-")+day.replace("日"," ")+" "+hour+":"+min);
                                startTime=year.replace("年","-")+month.replace("月","-")+day.replace("日"," ")+hour+":"+min;
                               HomeTSignLeaveaddActivity.this.onDateSet();
                            }

                            public void getMonthTime(String year, String month) {
                            }
                        });
                dialog.setTimePickerGone(0);
                dialog.setDateDialogTitle("选择开始时间");
                dialog.showDateChooseDialog();
                // onDateSet depends on operType being 1 when the pick callback runs. This
                // assignment provides that as long as the callback arrives after this click
                // handler returns.
                operType=1;
                break;
            case R.id.id_endtime_lin:
                DateChooseWheelViewDialog dialog2 = new DateChooseWheelViewDialog(HomeTSignLeaveaddActivity.this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            public void getDateTime(String year, String month, String day) {
                            }

                            @Override
                            public void getMinuteTime(String year, String month, String day, String hour, String min) {
                                mEndtimeTv.setText(year.replace("年","-")+month.replace("月","-")+day.replace("日"," ")+" "+hour+":"+min);
                                endTime=year.replace("年","-")+month.replace("月","-")+day.replace("日"," ")+hour+":"+min;
                                HomeTSignLeaveaddActivity.this.onDateSet();
                            }

                            public void getMonthTime(String year, String month) {
                            }
                        });
                dialog2.setTimePickerGone(0);
                dialog2.setDateDialogTitle("选择结束时间");
                dialog2.showDateChooseDialog();
                // Same as for the start picker, but with 2, so onDateSet takes the end-time
                // branch.
                operType=2;
                break;
            case R.id.id_submit_tv:
                checkData();
                break;
        }
    }

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Checks the time just picked, with operType choosing the branch. The time must not fall
     * before curtime or cross the other end of the range; a rejected time is emptied and the label
     * is reset from the field. When both ends are set and in order, leaveTime is their gap in
     * hours: for example, 09:00 to 11:30 is 9,000,000 ms, which df formats as "2.50".
     */
    public void onDateSet(){
        switch (operType) {
            case 1://开始时间
                try {
                    Date startdate = sdf.parse(startTime);
                    Date curdate =  sdf.parse(curtime);
                    if (!endTime.isEmpty()){
                        Date enddate = sdf.parse(endTime);
                        long diff = enddate.getTime() - startdate.getTime();
                        // diff is negative only when the start is later than the end. A start
                        // equal to the end passes and gives "0.00".
                        if(diff < 0){
                            Snackbar.make(mTitle, "开始时间不能大于结束时间哦！", Snackbar.LENGTH_SHORT).show();
                            startTime="";
                        }else{
                            leaveTime=df.format((double)diff/(1000*60*60));
                            mLeaveTimeTv.setText(leaveTime+"小时");
                        }
                    }
                    // A start earlier than curtime by at least one millisecond is rejected. Both
                    // values have minute precision, so the current minute itself is allowed.
                    if ((curdate.getTime() - startdate.getTime())>=1) {
                        Snackbar.make(mTitle, "开始时间不能早于当天", Snackbar.LENGTH_SHORT).show();
                        startTime="";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    startTime="";
                }
                mStarttimeTv.setText(startTime);
                break;
            case 2://结束时间
                try {
                    Date enddate = sdf.parse(endTime);
                    Date curdate =  sdf.parse(curtime);
                    if (!startTime.isEmpty()){
                        Date startdate = sdf.parse(startTime);
                        long diff = enddate.getTime() - startdate.getTime();
                        if(diff < 0){
                            Snackbar.make(mTitle, "结束时间不能早于开始时间哦！", Snackbar.LENGTH_SHORT).show();
                            endTime="";
                        }else{
                            leaveTime=df.format((double)diff/(1000*60*60));
                            mLeaveTimeTv.setText(leaveTime+"小时");
                        }
                    }

                    // Same rule as for the start: an end before curtime's minute is emptied.
                    if ((curdate.getTime() - enddate.getTime())>=1) {
                        Snackbar.make(mTitle, "结束时间不能早于当天", Snackbar.LENGTH_SHORT).show();
                        endTime="";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    endTime="";
                }
                mEndtimeTv.setText(endTime);
                break;
        }
        // Reset so that a later call with no picker opened in between changes nothing.
        operType = 0;
    }

    private TextWatcher watcher = new TextWatcher() {
        // The counter shows the untrimmed length of the whole text over 200.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mPrintTextLength.setText(mContentEt.getText().length()+"/200");
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns a string list under "select_result", and request 1002 returns a
        // serializable list under "imgList". Either one replaces the chosen images as a whole,
        // while other codes and cancelled results leave the list unchanged.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode==1001){
                ArrayList<String> stringArrayListExtra1 = data.getStringArrayListExtra("select_result");
                // Clearing and refilling keeps the list object the adapter holds, and refreshData
                // then redraws it.
                mDataList.clear();
                mDataList.addAll(stringArrayListExtra1);
                mAdapter.refreshData(mDataList);
            }else if (requestCode==1002){
                List<String> dataList = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(dataList);
                mAdapter.refreshData(mDataList);
            }

        }
    }

    @Override
    public void onUpdataImgResult(String fileKey, boolean IsSuccess) {
        if(!IsSuccess){
            isupdataAllSus=false;
        }
        updataSusNum++;
        if(updataSusNum>=updataNum && isupdataAllSus){
            // The loading indicator stays up behind the dialog. Confirming lets addSignLeave show
            // it again for the submit call, and cancelling closes it.
            CZDialogHelp.creatTipsDialog(mContext,"请假信息提交后将无法编辑，请确认信息正确后提交。",true,new CZDialogBaseBuilder.OnBtnClickListen()
            {
                @Override
                public void onBtnClick(Dialog dialog, int buttonIndex, Object extra)
                {
                    dialog.dismiss();
                    if (buttonIndex == 0) {
                        addSignLeave();
                    } else {
                        dismissLoading();
                    }
                }
            }).show();
        }else if(updataSusNum>=updataNum ){
            dismissLoading();
            Snackbar.make(mTitle, "图片或视频上传失败", Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onOper(String id, String Name, int position, int oldOper) {
        mPopupWindow.dismiss();
        teacherId=id;
        this.oldOper=oldOper;
        this.operPosition=position;
        mTeacherTv.setText(Name);
        teacherAdapter.setSelectPosition(position);
    }
}
