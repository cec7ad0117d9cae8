/*
 * Lists, creates and deletes the stored user's friend labels on the server, reporting each parsed
 * reply to one ILoadPVListener. getLabelList and addLabel send the owner's EaseMob username from
 * the user loaded at construction, while delLabel sends only the label id and token. Each method
 * stores its kind in requestType before calling Api.getData with the shared handler. onSuccess
 * reads that field to choose LabelListModel, AddLabelModel or HttpSuccessModel. Because the kind
 * lives in one field, a second call made before the first reply arrives changes how the first
 * reply is parsed.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.AddLabelModel;
import com.velneto.model.message.LabelListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class MessageDepartPresenter {
    final int GETLABELLIST = 1;
    final int ADDLABEL = 2;
    final int DELLABEL = 3;
    /**
     * Kind of the latest call; replies are matched to models by this value, not by the request
     * they answer.
     */
    int requestType = GETLABELLIST;
    ILoadPVListener listener;
    private String TAG = "MessagePresenter";
    /**
     * Loaded once in the constructor; owner names and tokens for every call come from it.
     */
    private UserInfoModel user;

    public MessageDepartPresenter(ILoadPVListener listener) {

        this.listener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel httpError) {
            listener.onLoadComplete(httpError);
        }

        @Override
        public void onSuccess(Object o) {
            // An HttpErrorModel passed to onSuccess skips parsing for every kind.
            if (o instanceof HttpErrorModel) {
                HttpErrorModel httpError = (HttpErrorModel) o;
                listener.onLoadComplete(httpError);
                return;
            }
            switch (requestType) {
                case GETLABELLIST:
                    try {
                        // Cast and parse both sit in try, so a non-String or malformed reply
                        // becomes HttpErrorModel.createError().
                        LabelListModel labelListModel = ParseJsonUtils
                                .getBean((String) o, LabelListModel.class);
                        listener.onLoadComplete(labelListModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // For this kind the listener receives an AddLabelModel rather than the plain
                // success model.
                case ADDLABEL:
                    try {
                        AddLabelModel labelModel = ParseJsonUtils.getBean(
                                (String) o, AddLabelModel.class);
                        listener.onLoadComplete(labelModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELLABEL:
                    try {
                        HttpSuccessModel httpSuccess = ParseJsonUtils.getBean((String) o, HttpSuccessModel.class);
                        listener.onLoadComplete(httpSuccess);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    /**
     * Forwards to onCancel on the handler that all three calls share.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    public void getLabelList(Context context) {
        requestType = GETLABELLIST;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/getLabelList", params,
                customHttpHandler);
    }

    /**
     * friends is sent as one string exactly as given.
     */
    public void addLabel(Context context, String labelName, String
            friends) {
        requestType = ADDLABEL;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("label_name", labelName);
        params.put("friends", friends);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/addLabel", params,
                customHttpHandler);
    }

    /**
     * No owner is sent here, only the label id and the token.
     */
    public void delLabel(Context context, String labId) {
        requestType = DELLABEL;

        Map<String, String> params = new HashMap<String, String>();
        params.put("label_id", labId);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/delLabel", params,
                customHttpHandler);
    }

}
