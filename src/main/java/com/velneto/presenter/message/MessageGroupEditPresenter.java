/*
 * Edits an existing chat group on the server: its name and description, its picture, or the stored
 * user's nickname inside it. Each method sets requestType, builds a parameter map that includes
 * the token of the user loaded at construction, and sends it through the shared customHttpHandler.
 * The handler parses every kind into HttpSuccessModel, so the listener gets the same result type
 * whichever edit finished. HttpErrorModel replies and parse failures arrive as HttpErrorModel. The
 * kind is held in a single field, so edits should not overlap.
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

public class MessageGroupEditPresenter {
    final int EDITGROUPINFO = 1;
    final int EDITGROUPPIC = 2;
    final int EDITGROUPNICK = 3;
    /**
     * Kind of the latest edit, read in onSuccess when the reply arrives.
     */
    int requestType = EDITGROUPINFO;
    ILoadPVListener listener;
    private String TAG = "MessagePresenter";
    /**
     * Read in the constructor before the listener is stored; supplies the username and token.
     */
    private UserInfoModel user;

    public MessageGroupEditPresenter(ILoadPVListener listener) {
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
            // HttpErrorModel replies bypass the switch and go straight to the listener.
            if (o instanceof HttpErrorModel) {
                HttpErrorModel httpError = (HttpErrorModel) o;
                listener.onLoadComplete(httpError);
                return;
            }
            switch (requestType) {
                case EDITGROUPINFO:
                    // Cast and parse sit in try, so a non-String or malformed reply becomes
                    // HttpErrorModel.createError().
                    try {
                        HttpSuccessModel httpSuccess = ParseJsonUtils.getBean((String) o, HttpSuccessModel.class);
                        listener.onLoadComplete(httpSuccess);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case EDITGROUPPIC:
                    try {
                        HttpSuccessModel httpSuccess = ParseJsonUtils.getBean((String) o, HttpSuccessModel.class);
                        listener.onLoadComplete(httpSuccess);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case EDITGROUPNICK:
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
     * Calls onCancel on the handler shared by the three edits.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * The nickname is set for the stored user's EaseMob username, not for a name passed in.
     */
    public void editGroupNick(Context context, String groupId, String nickname) {
        requestType = EDITGROUPNICK;

        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id", groupId);
        params.put("username", user.getData().getEasemob_username());
        params.put("nickname", nickname);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/EaseMob/Chatgroups/editNickname", params, customHttpHandler);
    }

    public void editGroupInfo(Context context, String groupId, String groupname, String description) {
        requestType = EDITGROUPINFO;

        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id", groupId);
        params.put("groupname", groupname);
        params.put("description", description);
        // maxusers is always sent as the fixed string "300"; callers cannot change it through this
        // method.
        params.put("maxusers", "300");
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/EaseMob/Chatgroups/editChatgroups", params, customHttpHandler);
    }

    /**
     * pic is sent as one string exactly as given.
     */
    public void editGroupPic(Context context, String groupId, String pic) {
        requestType = EDITGROUPPIC;

        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id", groupId);
        params.put("pic", pic);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/EaseMob/Chatgroups/editChatgroupsPic", params, customHttpHandler);
    }

}
