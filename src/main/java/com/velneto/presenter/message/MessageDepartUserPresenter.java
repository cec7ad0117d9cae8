/*
 * Reads, adds and removes the friends in one label on the server, with one call per method. Every
 * call writes its kind to requestType and puts the owner's EaseMob username, the label id and the
 * stored token in a map. It then sends the map through the shared customHttpHandler. On reply the
 * handler checks requestType: GETLABELUSER parses UserFriendModel, and both changes parse
 * HttpSuccessModel. A parse failure or non-String reply is reported as
 * HttpErrorModel.createError().
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages which friends belong to a label. Listing, add and remove results go to the listener.
 */
public class MessageDepartUserPresenter {
    /**
     * Kind codes compared in onSuccess. requestType starts at GETLABELUSER (2), not at the first
     * code, and each public call overwrites it.
     */
    final int ADDLABELUSER = 1;
    final int GETLABELUSER = 2;
    final int DELLABELUSER = 3;
    int requestType = GETLABELUSER;
    ILoadPVListener listener;
    private String TAG = "MessagePresenter";
    /**
     * User object loaded in the constructor; its EaseMob username and token fill every request.
     */
    private UserInfoModel user;

    public MessageDepartUserPresenter(ILoadPVListener listener) {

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
            // Error models are forwarded before any parsing, whatever the request.
            if (o instanceof HttpErrorModel) {
                HttpErrorModel httpError = (HttpErrorModel) o;
                listener.onLoadComplete(httpError);
                return;
            }
            // requestType is read at reply time, so it reflects the last call made. For example,
            // calling delLabelUser after getLabelUser but before its reply sends that friend list
            // through the HttpSuccessModel branch.
            switch (requestType) {
                case GETLABELUSER:
                    try {
                        UserFriendModel friends = ParseJsonUtils.getBean((String) o, UserFriendModel.class);
                        listener.onLoadComplete(friends);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Add and delete both parse HttpSuccessModel, so the listener sees the same type
                // for either change.
                case ADDLABELUSER:
                    try {
                        HttpSuccessModel httpSuccess = ParseJsonUtils.getBean((String) o, HttpSuccessModel.class);
                        listener.onLoadComplete(httpSuccess);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELLABELUSER:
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
     * Calls onCancel on the one handler that all three requests share.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * The label's friends come back as a UserFriendModel.
     */
    public void getLabelUser(Context context, String labelId) {
        requestType = GETLABELUSER;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("label_id", labelId);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/getFriendListByLabel", params,
                customHttpHandler);
    }

    /**
     * user1s is sent as friends, plural, while delLabelUser sends a single friend.
     */
    public void addLabelUser(Context context, String labelId, String user1s) {
        requestType = ADDLABELUSER;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("friends", user1s);
        params.put("label_id", labelId);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/addFriend2Label", params,
                customHttpHandler);
    }

    /**
     * Removes one friend: user1 is sent as friend, singular, along with the owner and label id.
     */
    public void delLabelUser(Context context, String labelId, String user1) {
        requestType = DELLABELUSER;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("label_id", labelId);
        params.put("friend", user1);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/delFriend2Label", params,
                customHttpHandler);
    }

}
