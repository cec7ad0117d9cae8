/*
 * Sends a password change request and reports the outcome to an ILoadPVListener. changePsw puts
 * the token, new password and old password into a parameter map and passes it to Api together with
 * the shared customHttpHandler, whose callbacks hand either an error model or a parsed
 * HttpSuccessModel to the listener. closeHttp forwards to the handler's onCancel.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class ChangePswPresenter {
    ILoadPVListener mListener;

    final int CHANGEPSW = 1;

    /**
     * Read by onSuccess when the reply arrives; CHANGEPSW is the only kind defined here, so it is
     * the only value this class ever stores.
     */
    int requestType = CHANGEPSW;

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {


        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {

            if (requestType == CHANGEPSW) {
                try {
                    // A reply can arrive already as an HttpErrorModel instead of a JSON string; in
                    // that case it is handed to the listener unchanged.
                    if (rawBean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) rawBean);
                    } else {

                        HttpSuccessModel bean = ParseJsonUtils.getBean((String) rawBean, HttpSuccessModel.class);
                        mListener.onLoadComplete(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }

        }
    };


    public ChangePswPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }


    public void changePsw(Context context, String token, String
            newpwd, String oldpwd) {
        requestType = CHANGEPSW;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("newpwd", newpwd);
        maps.put("oldpwd", oldpwd);


        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/TAccount/editPwd", maps, customHttpHandler);

    }


}
