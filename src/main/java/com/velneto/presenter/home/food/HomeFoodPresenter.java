/*
 * Fetches the weekly food list for one class on behalf of the locally stored user and hands the
 * result, or an error model, to an ILoadPVListener. The constructor reads the user from the local
 * database once. getFoodList builds the request from that user's token and id, then sends it
 * through Api with the shared handler. When the reply arrives, onSuccess uses requestType to
 * choose how to parse it.
 */
package com.velneto.presenter.home.food;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.food.HomeFoodNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 食谱
 */
public class HomeFoodPresenter {

    ILoadPVListener mListener;
    final int GETFOODLIST = 1;
    /**
     * Read by onSuccess when the reply arrives, not when the request is sent.
     */
    int requestType = GETFOODLIST;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object object) {
            switch (requestType) {
                case GETFOODLIST: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            // Api can deliver an HttpErrorModel through onSuccess, so it is
                            // forwarded unchanged rather than cast to String.
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeFoodNewModel ret = ParseJsonUtils.getBean((String) object, HomeFoodNewModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A JSON parse failure or a non-String reply, which makes the cast throw
                        // ClassCastException, still reaches the listener as a generic error model.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
            }
        }

        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

    };

    public HomeFoodPresenter(ILoadPVListener listener) {
        mListener = listener;
        // The user is loaded only here, and getFoodList calls user.getToken() and user.getData(),
        // so a null user or null data makes that call throw NullPointerException.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    private UserInfoModel user;

    public void getFoodList(Context context, String classId, String date) {
        requestType = GETFOODLIST;
        Map<String, String> param = new HashMap<>();
        param.put("token", user.getToken());
        param.put("class_id", classId);
        param.put("date", date);
        param.put("user_id", user.getData().getId());
        // The page is fixed at "0" and cannot be set by the caller.
        param.put("page", "0");
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Food/week", param, customHttpHandler);
    }

}
