/*
 * Fetches two kinds of share data for the logged-in user and hands each result to one
 * ILoadPVListener. Both request methods send the cached user's token, record their kind in
 * requestType, and pass the same customHttpHandler to Api. That handler reads requestType when the
 * reply arrives to decide how to treat it. Every outcome reaches the listener through
 * onLoadComplete: a parsed ShapeModel, a server error model, or a generic error when parsing
 * fails.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.ShapeModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享 presenter
 *
 */
public class ShapePresenter {

    final int GETAPPSHAPE = 1;

    final int GETCONTACTSHAPE = 2;

    /**
     * The handler reads this when the reply arrives, so it holds the kind of whichever request was
     * started most recently.
     */
    int requestType = GETAPPSHAPE;

    ILoadPVListener mListener;

    private UserInfoModel user;

    public ShapePresenter(ILoadPVListener listener) {
        this.mListener = listener;
        // The user record is read once here and reused by every request, so each request sends the
        // token that was stored when this presenter was built.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void getAppShape(Context context) {
        requestType = GETAPPSHAPE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());

        Api.getInstance(context).getData(
                "https://203.0.113.10/MobileTv4/Share/info",
                params, customHttpHandler);
    }

    public void getContactShape(Context context) {
        requestType = GETCONTACTSHAPE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());

        Api.getInstance(context).getData(
                "https://203.0.113.10/MobileTv4/Share/invit",
                params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object data) {
            // Both cases do the same work. An HttpErrorModel is forwarded unchanged; otherwise the
            // reply is cast to String and parsed into ShapeModel.
            switch (requestType) {
                case GETAPPSHAPE:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            ShapeModel appShapeModel = ParseJsonUtils.getBean((String) data, ShapeModel.class);
                            mListener.onLoadComplete(appShapeModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                   case GETCONTACTSHAPE:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            ShapeModel appShapeModel = ParseJsonUtils.getBean((String) data, ShapeModel.class);
                            mListener.onLoadComplete(appShapeModel);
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
