/*
 * Loads and confirms reminders for the home screen, forwarding parsed replies to the listener
 * given at construction. Two handlers, one for the list and one for confirmation, are built once
 * per presenter and reused by every call of their request method. closeHttp calls onCancel on
 * both. The caller supplies the token with each request.
 */
package com.velneto.presenter.home.other;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeConfirmRemindModel;
import com.velneto.model.home.other.HomeRemindListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeRemindPresenter {
    ILoadPVListener mListener;
    final int GETREMINDLIST = 1;
    final int CONFIRMREMIND = 2;
    final int DELREMIND = 3;

    public HomeRemindPresenter(ILoadPVListener listener) {
        mListener = listener;
    }

    /**
     * Calls onCancel on the two shared handler instances, the same objects handed to every list
     * and confirm request sent by this presenter.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
        confirmHttpHandler.onCancel();
    }

    /**
     * One handler per request type, shared by all calls of that type. mListener is read only when
     * a reply arrives, so it is set by then even though these initializers run before the
     * constructor body.
     */
    Api.CustomHttpHandler customHttpHandler = createHandler(GETREMINDLIST);
    Api.CustomHttpHandler confirmHttpHandler = createHandler(CONFIRMREMIND);

    /**
     * The captured type selects the model class: HomeRemindListModel for the list,
     * HomeConfirmRemindModel for confirmation. An HttpErrorModel reply is forwarded as is, and a
     * cast or parse exception becomes HttpErrorModel.createError().
     */
    private Api.CustomHttpHandler createHandler(final int requestType) {
        return new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object model) {
            switch (requestType) {
                case GETREMINDLIST:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            HomeRemindListModel bean = ParseJsonUtils.getBean((String) model, HomeRemindListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case CONFIRMREMIND:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            HomeConfirmRemindModel bean = ParseJsonUtils.getBean((String) model, HomeConfirmRemindModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }

        }

        // Network-level failures go straight to the listener for either request type.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

    };
    }

    /**
     * Paging values are sent as decimal text, so pagesize 20 and page 1 become "20" and "1". The
     * other values are passed unchanged, and a null one is stored in the map as null.
     */
    public void getRemindList(Context context, String token, String class_id, String date, String teacher_id, int pagesize,
                              int page) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher/Remind");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("class_id", class_id);
        map.put("date", date);
        map.put("teacher_id", teacher_id);
        map.put("pagesize", pagesize + "");
        map.put("page", page + "");
        Api.getInstance(context).getData(url.toString(), map, customHttpHandler);
    }

    public void confirmRemind(Context context, String token, String teacher_id, String remind_id) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher/Remind/confirm");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("teacher_id", teacher_id);
        map.put("remind_id", remind_id);
        Api.getInstance(context).getData(url.toString(), map, confirmHttpHandler);
    }

}
