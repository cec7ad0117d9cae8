/*
 * Sends three attendance-related GET requests and hands each parsed reply to the ILoadPVListener
 * given at construction: a day's sign detail, one student's record for a date, and a rule list.
 * Every request method records its kind in requestType before calling Api.getData with the one
 * shared customHttpHandler. onSuccess switches on that field to choose the model class. Because
 * the field is read only when a reply arrives, a reply is parsed with the model of the most
 * recently started request, so one request should finish before the next starts. Errors from the
 * server, from parsing and from the transport all reach the listener as an HttpErrorModel.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignDetailModel;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.home.sign.HomeSignRuleModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignDetailPresenter {
    /**
     * Receives every outcome through onLoadComplete, whether a parsed model or an error model.
     */
    ILoadPVListener mListener;
    /**
     * Set only in the constructor and read only by getSignRuleList, for the kindergarten id and
     * token, so a user saved after construction is not seen by this instance.
     */
    private UserInfoModel user;
    final int GETSIGNDETAIL = 1; //签样列表
    final int GETDETAILLIST = 2; //拉取某日学生表现
    final int SIGNRULELIST = 3; //拉取签样规则或零星评分规则
    /**
     * Starts at GETSIGNDETAIL and is overwritten at the top of each request method, before getData
     * is called.
     */
    int requestType = 1;
    public HomeSignDetailPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Needs a stored user: if loadUserInfo yields null, getSignRuleList throws a
        // NullPointerException while building its parameters, before any request is sent.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**拉取其中一天学生评价列表*/
    public void getSigndetail(Context mContext,String token,String day){
        // Set before getData so the reply is parsed as HomeSignDetailModel.
        requestType = GETSIGNDETAIL;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("date",day);
        Api.getInstance(mContext).getData("https://203.0.113.10/AppTeacher/sign/detail", params, customHttpHandler);
    }

    /**
     * One handler serves all three requests, so this single call is the cancel path for each of
     * them.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }
    /**拉取某日学生表现*/
    public void getDetailList(Context context,String token,String stuId,String date, String kindId,String accountId){
        requestType = GETDETAILLIST;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("kid_id", stuId);
        params.put("teacher_id", accountId);
        params.put("date", date);
        params.put("kindergarten_id", kindId);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/detailList", params, customHttpHandler);
    }
    /**拉取签样规则或零星评分规则*/
    public void getSignRuleList(Context context,String type){
        // The endpoint is chosen below, but both replies are parsed as HomeSignRuleModel.
        requestType = SIGNRULELIST;
        Map<String, String> params = new HashMap<>();
        params.put("kindergarten_id", user.getData().getKindergarten_id());
        params.put("token", user.getToken());
        // Only the exact string "class" picks ruleList, and any other value, including "Class",
        // picks truleList. A null type throws here before a request is sent.
        if (type.equals("class")){
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/ruleList", params, customHttpHandler);
        }else {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/truleList", params, customHttpHandler);
        }
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object result) {
            // There is no default branch because requestType only ever holds the three constants
            // handled below.
            switch (requestType) {
                case GETSIGNDETAIL:
                    try {
                        // The result may already be an HttpErrorModel, which is passed on
                        // unchanged instead of being parsed.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            // If the result is neither an HttpErrorModel nor a String, the cast
                            // throws ClassCastException, which the catch below turns into a
                            // generic error.
                            HomeSignDetailModel model = ParseJsonUtils.getBean((String)result, HomeSignDetailModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure in parsing or casting becomes HttpErrorModel.createError(),
                        // so the listener still gets exactly one call for this reply.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETDETAILLIST:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeSignListNewModel model = ParseJsonUtils.getBean((String)result, HomeSignListNewModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case SIGNRULELIST:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeSignRuleModel model = ParseJsonUtils.getBean((String)result, HomeSignRuleModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            // Transport failures bypass the requestType switch, so the listener gets the error
            // model without being told which request failed.
            mListener.onLoadComplete(errorModel);
        }
    };
}
