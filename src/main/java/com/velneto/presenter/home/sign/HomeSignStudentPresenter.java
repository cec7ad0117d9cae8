/*
 * Handles attendance for a class. It lists children for a date, reads a class summary for a
 * teacher, reads one child's record, and records attendance for one child or for several at once.
 * Every call takes its token from the user loaded at construction and routes its reply through the
 * shared customHttpHandler, which chooses the model from requestType. Both recording methods use
 * ADDSIGNSTUENTINFO, so their replies are parsed alike as HttpSuccessModel. Because requestType is
 * read when a reply arrives, a request started before an earlier one returns decides how that
 * earlier reply is parsed.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeClassSignModel;
import com.velneto.model.home.sign.HomeClockingInfoModel;
import com.velneto.model.home.sign.HomeSignStudentInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignStudentPresenter {

    /**
     * Receives each result, whether a parsed model or an HttpErrorModel, through onLoadComplete.
     */
    ILoadPVListener mListener;
    final int GETSTUDRENTLIST = 1;
    final int GETSIGNSTUDENTINFO = 2;
    final int ADDSIGNSTUENTINFO = 3;
    final int GETCLASSSIGN = 4;
    /**
     * Overwritten at the top of each of the five request methods, before getData is called.
     */
    int requestType = GETSTUDRENTLIST;
    /**
     * Loaded once. Every request method reads its token, and the batch method also reads its
     * teacher id, so a null user makes them throw before anything is sent.
     */
    private UserInfoModel user;

    public HomeSignStudentPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void getSignStudentList(Context context, String id, String kidId){
        // The reply is parsed as HomeClockingInfoModel.
        requestType = GETSTUDRENTLIST;
        Map<String, String> params = new HashMap<>();
        params.put("class_id",id);
        params.put("date", kidId);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/kidList", params, customHttpHandler);
    }

    /**
     * 拉取班级签样
     * */
    public void getClassSign(Context context, String teacherId, String date){
        // The reply is parsed as HomeClassSignModel.
        requestType = GETCLASSSIGN;
        Map<String, String> params = new HashMap<>();
        params.put("teacher_id",teacherId);
        params.put("date", date);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/classInfo", params, customHttpHandler);
    }

    public void getSignStudentInfo(Context context, String id, String kidId, String date){
        requestType = GETSIGNSTUDENTINFO;
        Map<String, String> params = new HashMap<>();
        params.put("class_id",id);
        params.put("kid_id", kidId);
        // A null or empty date omits the key. The two recording methods below skip only an empty
        // string and throw on null.
        if (!TextUtils.isEmpty(date)){
            params.put("date", date);
        }
        params.put("token", user.getToken());
        // The reply is parsed as HomeSignStudentInfoModel.
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/detail", params, customHttpHandler);
    }
    /**老师考勤录入*/
    public void addSignStudentInfo(Context context, String id, String teacherId,String kidId, String date, String categ, String remark,String schoolId){
        // Shares ADDSIGNSTUENTINFO with addSignStudentInfoBatch, so both replies are parsed the
        // same way.
        requestType = ADDSIGNSTUENTINFO;
        Map<String, String> params = new HashMap<>();
        params.put("class_id",id);
        params.put("teacher_id", teacherId);
        params.put("kid_id", kidId);
        params.put("categ", categ);
        params.put("sign_pic", remark);
        params.put("policy_id", schoolId);
        // date must not be null, because equals is called on it and null throws before the request
        // is built. An empty string drops the date key.
        if (!date.equals("")){
            params.put("date", date);
        }
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/supplement", params, customHttpHandler);
    }

    /**老师考勤录入*/
    public void addSignStudentInfoBatch(Context context, String id, String kidId, String date,  String categ){
        // Uses the same kind as the single-child method, so its reply is also parsed as
        // HttpSuccessModel.
        requestType = ADDSIGNSTUENTINFO;
        Map<String, String> params = new HashMap<>();
        params.put("class_id",id);
        // The teacher id comes from the cached user, whereas addSignStudentInfo takes it as a
        // parameter.
        params.put("teacher_id", user.getData().getId());
        // kidId is sent as one string under kid_ids. Any joining of several ids must already be
        // done by the caller.
        params.put("kid_ids", kidId);
        params.put("categ", categ);
        // As in addSignStudentInfo, a null date throws here, while an empty one omits the key.
        if (!date.equals("")){
            params.put("date", date);
        }
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/supplements", params, customHttpHandler);
    }

    /**
     * One handler serves all five request methods, so this single call is the cancel path for each
     * of them.
     */
    public void closeHttp(){
        customHttpHandler.onCancel();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object result) {
            // Only the four constants are ever assigned, so the switch has no default branch.
            switch (requestType) {
                case GETSTUDRENTLIST:
                    try {
                        // An error model handed to onSuccess is forwarded without parsing.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // A result that is not a String makes this cast throw, and the catch
                            // turns that into a generic error.
                            HomeClockingInfoModel model = ParseJsonUtils.getBean((String) result, HomeClockingInfoModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure gives the listener one call carrying
                        // HttpErrorModel.createError().
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETCLASSSIGN:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeClassSignModel model = ParseJsonUtils.getBean((String) result, HomeClassSignModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETSIGNSTUDENTINFO:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeSignStudentInfoModel model = ParseJsonUtils.getBean((String) result, HomeSignStudentInfoModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDSIGNSTUENTINFO:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // Replies from both the single-child and the batch recording calls are
                            // parsed here.
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) result, HttpSuccessModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure on a recording reply is reported the same way as in the
                        // read branches.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            // Transport failures skip requestType entirely, so the error does not say which of the
            // five requests failed.
            mListener.onLoadComplete(errorModel);
        }
    };
}
