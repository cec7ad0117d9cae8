/*
 * Asks the server for the latest version information for the Android platform, and delivers a
 * VersionModel or an HttpErrorModel to one ILoadPVListener. No token is sent, and no stored user
 * is read.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.VersionModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取版本号
 *
 */
public class VersionPresenter {

    final int GETVERSION = 1;

    int requestType = GETVERSION;

    ILoadPVListener mListener;

    public VersionPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    public void getVersion(Context context) {
        // Only one request kind exists, so setting this only keeps the handler's switch matching.
        requestType = GETVERSION;
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "android");//平台类型

        Api.getInstance(context).getData(
                "https://203.0.113.10/AppTeacher/Version",
                params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object data) {
            // The single case parses the reply into VersionModel unless Api already delivered an
            // error model.
            switch (requestType) {
                case GETVERSION:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            VersionModel versionModel = ParseJsonUtils.getBean((String) data, VersionModel.class);
                            mListener.onLoadComplete(versionModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel msg) {
            mListener.onLoadComplete(msg);
        }
    };

}
