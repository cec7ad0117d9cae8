/*
 * Tells the server that the stored teacher opened the audio tab or the video tab of the kids' play
 * area, and hands the reply to the screen. The constructor loads the user once from the app
 * database. Both public calls go through report, which signs the request with the user's id,
 * kindergarten and token. They share one handler that turns every outcome into an HttpSuccessModel
 * or an HttpErrorModel for the listener.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports that the stored user opened the kids' audio (Ximalaya) or video (Youku) tab.
 */
public class HomeKidPlayPresenter {
    ILoadPVListener mListener;

    private UserInfoModel user;

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {
            try {
                if (rawBean instanceof HttpErrorModel) {
                    mListener.onLoadComplete((HttpErrorModel) rawBean);
                } else {
                    // A failed cast or parse lands in the catch below, and the screen gets
                    // HttpErrorModel.createError().
                    HttpSuccessModel bean = ParseJsonUtils.getBean((String) rawBean, HttpSuccessModel.class);
                    mListener.onLoadComplete(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onLoadComplete(HttpErrorModel.createError());
            }
        }
    };

    public HomeKidPlayPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Loaded once here, so a later login is not seen. report dereferences both the user and
        // its data, so a stored user must exist before this presenter is built.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void getXmalayaUrl(Context context) {
        report(context, "https://203.0.113.10/AppTeacher/KidPlay/ximalaya");
    }

    public void getYoukuUrl(Context context) {
        report(context, "https://203.0.113.10/AppTeacher/KidPlay/youku");
    }

    private void report(Context context, String url) {
        Map<String, String> maps = new HashMap<>();
        maps.put("account_id", user.getData().getId());
        maps.put("kindergarten_id", user.getData().getKindergarten_id());
        maps.put("token", user.getToken());
        Api.getInstance(context).getData(url, maps, customHttpHandler);
    }
}
