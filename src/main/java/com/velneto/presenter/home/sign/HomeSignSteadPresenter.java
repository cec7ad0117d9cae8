/*
 * Fetches a list from the sign instead endpoint and submits a new entry with content and two
 * further fields, reporting each reply to the ILoadPVListener. Both methods store their kind in
 * requestType and send through the one customHttpHandler. When the reply arrives, onSuccess picks
 * HomeSignSteadListModel or HttpSuccessModel from that field. Because of this, a second request
 * started before the first returns decides how the first reply is parsed.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeSignSteadListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignSteadPresenter {

    ILoadPVListener mListener;
    final int GETSIGNSTEADLIST = 1;
    final int ADDSIGNSTEADLIST = 2;
    /**
     * Overwritten at the start of each request. It is read by onSuccess when the reply comes back,
     * not when the request is sent.
     */
    int requestType = GETSIGNSTEADLIST;

    public HomeSignSteadPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    /**
     * One handler serves both requests, so this is the cancel path for either.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * 拉取列表
     */
    public void getSignSteadList(Context context, String token) {
        // Set before getData so the reply is parsed as HomeSignSteadListModel.
        requestType = GETSIGNSTEADLIST;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/sign/instead", params, customHttpHandler);
    }

    /**
     * 添加审批消息
     */
    public void addSignStead(Context context, String token, String content, String teId, String type, String dateTime) {
        // The reply to a submission is parsed only as the generic HttpSuccessModel.
        requestType = ADDSIGNSTEADLIST;
        // All five values are stored as given, with no check for empty or null.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        params.put("instead_man", teId);
        params.put("instead_tel", type);
        params.put("need_confirm", dateTime);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/sign/addInstead", params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object result) {
            // Only the two constants are ever assigned, so the switch has no default.
            switch (requestType) {
                case GETSIGNSTEADLIST:
                    try {
                        // An error model delivered through onSuccess is forwarded without being
                        // parsed.
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HomeSignSteadListModel model = ParseJsonUtils.getBean((String) result, HomeSignSteadListModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse or cast failure becomes a generic error, so the listener is
                        // still called once.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDSIGNSTEADLIST:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HttpSuccessModel model = ParseJsonUtils.getBean((String) result, HttpSuccessModel.class);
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
            // Transport failures go straight to the listener without consulting requestType.
            mListener.onLoadComplete(errorModel);
        }
    };
}
