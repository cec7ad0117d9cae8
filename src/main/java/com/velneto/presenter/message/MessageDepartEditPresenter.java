/*
 * Renames a label on the server through editLabelName and reports the result to an
 * ILoadPVListener. The method sets requestType and sends label_id, label_name and the token of the
 * user loaded at construction. The shared handler then parses the reply as HttpSuccessModel or
 * forwards an HttpErrorModel.
 */
package com.velneto.presenter.message;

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

public class MessageDepartEditPresenter {
    final int EDITLABELNAME = 1;
    /**
     * Only one kind exists and nothing else is assigned, so the check in onSuccess passes for
     * every reply.
     */
    int requestType = EDITLABELNAME;
    ILoadPVListener listener;
    private String TAG = "MessagePresenter";
    private UserInfoModel user;

    public MessageDepartEditPresenter(ILoadPVListener listener) {
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        this.listener = listener;
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel httpError) {
            listener.onLoadComplete(httpError);
        }

        @Override
        public void onSuccess(Object o) {
            // An HttpErrorModel delivered as a success is forwarded without parsing.
            if (o instanceof HttpErrorModel) {
                HttpErrorModel httpError = (HttpErrorModel) o;
                listener.onLoadComplete(httpError);
                return;
            }
            if (requestType == EDITLABELNAME) {
                try {
                    // A failed cast or parse becomes HttpErrorModel.createError(), so each reply
                    // gives the listener exactly one result.
                    HttpSuccessModel httpSuccess = ParseJsonUtils.getBean((String) o, HttpSuccessModel.class);
                    listener.onLoadComplete(httpSuccess);
                } catch (Exception e) {
                    listener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        }
    };

    /**
     * Forwards to onCancel on the handler used by the edit call.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    public void editLabelName(Context context, String labelId, String labelName) {
        requestType = EDITLABELNAME;

        Map<String, String> params = new HashMap<String, String>();
        params.put("label_id", labelId);
        params.put("label_name", labelName);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/editLabelName", params,
                customHttpHandler);
    }
}
