/*
 * Creates a chat group, or adds users to an existing one, through two server calls, and reports
 * the parsed reply to an ILoadPVListener. Each method sets requestType and sends its parameters,
 * with the token of the user loaded at construction, through the shared handler. Both kinds parse
 * the reply as HttpSuccessModel, so onSuccess gives the same result type for either.
 * HttpErrorModel replies and parse failures reach the listener as HttpErrorModel.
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

public class MessageGroupAddPresenter {
    final int ADDCHATGROUPS = 1;
    final int ADDGROUPUSER = 2;
    /**
     * Kind of the last call; onSuccess reads it when the reply comes, so calls should not overlap.
     */
    int requestType = ADDCHATGROUPS;
    ILoadPVListener listener;
    private String TAG = "MessagePresenter";
    /**
     * Loaded once by the constructor; supplies the owner name and the token.
     */
    private UserInfoModel user;

    public MessageGroupAddPresenter(ILoadPVListener listener) {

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
            // An HttpErrorModel passed as a success is forwarded before the switch.
            if (o instanceof HttpErrorModel) {
                HttpErrorModel httpError = (HttpErrorModel) o;
                listener.onLoadComplete(httpError);
                return;
            }
            // Both branches parse HttpSuccessModel and differ only by their case label.
            switch (requestType) {
                case ADDCHATGROUPS:
                    try {
                        HttpSuccessModel httpSuccess = ParseJsonUtils.getBean((String) o, HttpSuccessModel.class);
                        listener.onLoadComplete(httpSuccess);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDGROUPUSER:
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
     * Cancels through onCancel on the handler both calls share.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * members is sent as one string as given; the owner comes from the stored user, not from the
     * caller.
     */
    public void addChatgroups(Context context, String groupname, String desc, String members) {
        requestType = ADDCHATGROUPS;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("groupname", groupname);
        params.put("desc", desc);
        params.put("members", members);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/EaseMob/Chatgroups/addChatgroups", params, customHttpHandler);
    }

    /**
     * No owner is sent; group_id and usernames go as given, with the token.
     */
    public void addGroupUser(Context context, String groupId, String usernames) {
        requestType = ADDGROUPUSER;

        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id", groupId);
        params.put("usernames", usernames);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/EaseMob/Chatgroups/addUsersToChatgroups", params, customHttpHandler);
    }
}
