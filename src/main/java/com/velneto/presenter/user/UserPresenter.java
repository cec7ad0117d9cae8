package com.velneto.presenter.user;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Login, SMS codes, binding a new device and resetting the password.
 */
public class UserPresenter {
    ILoadPVListener mListener;

    final int LOGIN = 1;
    final int SENDSMS = 2;
    final int SUBMITVERIFICAN = 3;
    final int UPDATEPWD = 4;

    /**
     * Read at reply time: the type of the most recent call decides how a reply is parsed.
     */
    int requestType = LOGIN;

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {
            // An HttpErrorModel (e.g. state 40031, a new device) is passed straight through.
            switch (requestType) {

                case LOGIN:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            UserInfoModel bean = ParseJsonUtils.getBean((String) rawBean, UserInfoModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                // The screens tell these replies apart by their msg ("发送成功", "修改成功").
                case SENDSMS:
                case SUBMITVERIFICAN:
                case UPDATEPWD:
                    try {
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
                    break;
            }
        }
    };

    public UserPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    /**
     * @param mobile   account (phone number)
     * @param password MD5.MD5Pwd(mobile, password)
     * @param deviceId the device's IMEI or a generated id
     * @param type     Android version
     */
    public void login(Context context, String mobile, String password, String deviceId, String type) {
        requestType = LOGIN;
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("password", password);
        maps.put("deviceId", deviceId);
        maps.put("type", type);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Login", maps, customHttpHandler);
    }

    /** Asks the server to send an SMS code to mobile. */
    public void sendSms(Context context, String mobile) {
        requestType = SENDSMS;
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Login/sendSms", maps, customHttpHandler);
    }

    /** Binds deviceId to the account once the SMS code is confirmed. */
    public void submitVerifican(Context context, String mobile, String code, String deviceId) {
        requestType = SUBMITVERIFICAN;
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("code", code);
        maps.put("deviceId", deviceId);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Login/bindDevice", maps, customHttpHandler);
    }

    /** Sets a new password (already MD5.MD5Pwd-hashed) after the SMS code is confirmed. */
    public void updatePwd(Context context, String mobile, String password, String code) {
        requestType = UPDATEPWD;
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("password", password);
        maps.put("code", code);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Login/updatePwd", maps, customHttpHandler);
    }
}
