/*
 * Fetches an attendance log for a class, optionally narrowed to one child and one date. It passes
 * the parsed HomeSignLogModel, or an error, to the ILoadPVListener. The token comes from the user
 * loaded at construction. requestType only ever holds GETSIGNLOGLIST, so onSuccess always parses
 * with the same model.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignLogModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignLogPresenter {

    ILoadPVListener mListener;
    final int GETSIGNLOGLIST = 1;
    int requestType = GETSIGNLOGLIST;
    /**
     * Read from the local store once, in the constructor. A null result makes getSignLogList throw
     * when it reads the token, before anything is sent.
     */
    private UserInfoModel user;

    public HomeSignLogPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * 拉取列表
     * 学生考勤日志
     */
    public void getSignLogList(Context context, String stuId, String kidId, String date) {
        requestType = GETSIGNLOGLIST;
        Map<String, String> params = new HashMap<>();
        params.put("token", user.getToken());
        // A null or empty date leaves the date key out of the request instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        params.put("class_id", stuId);
        // kid_id is likewise sent only when kidId is non-empty.
        if (!TextUtils.isEmpty(kidId)) {
            params.put("kid_id", kidId);
        }
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/kidlog", params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object result) {
            // This check always passes, because requestType is never assigned anything but
            // GETSIGNLOGLIST.
            if (requestType == GETSIGNLOGLIST) {
                try {
                    if (result instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) result);
                    } else {
                        // A non-String result makes the cast throw, and the catch below reports it
                        // as a generic error.
                        HomeSignLogModel model = ParseJsonUtils.getBean((String) result, HomeSignLogModel.class);
                        mListener.onLoadComplete(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The listener still receives exactly one call when parsing fails.
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }
    };
}
