/*
 * Issues requests about one chat group (its detail, its member list, deleting the group, and
 * removing one member) and turns each JSON reply into a model for one ILoadPVListener. Each
 * request method records its kind in requestType, builds a map with the group id and the stored
 * user's token, and sends it through Api with the shared customHttpHandler. When a reply arrives,
 * the handler reads requestType to pick the model class, so one request should finish before the
 * next starts. Every outcome reaches the listener through onLoadComplete: a parsed bean, a server
 * error or a parse failure.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.GroupDetailModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class MessageGroupInfoPresenter {

    /**
     * These are the request codes stored in requestType; onSuccess switches on them to choose the
     * class a reply is parsed into.
     */
    final int GETGROUPDETAIL = 1;
    final int DELGROUP = 2;
    final int DELGROUPUSER = 3;
    final int GETCHATGROUPSUSERS = 4;

    /**
     * Each request method writes this before sending, and it is read only when a reply arrives, so
     * a reply is decoded as the kind of whichever request method ran last.
     */
    int requestType = GETGROUPDETAIL;

    private String TAG = "MessagePresenter";

    /**
     * Loaded once in the constructor from the app database; every request reads its token at send
     * time.
     */
    private UserInfoModel user;

    ILoadPVListener listener;

    public MessageGroupInfoPresenter(ILoadPVListener listener) {
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        this.listener = listener;
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * An HttpErrorModel reply is passed straight through. Any other reply is cast to String and
     * parsed into the model for requestType. The cast sits inside each try, so a non-string reply
     * or malformed JSON becomes HttpErrorModel.createError() instead of throwing. The default
     * branch calls nothing, so an unknown requestType leaves the listener without a callback.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object response) {
            if (response instanceof HttpErrorModel) {
                HttpErrorModel model = (HttpErrorModel) response;
                listener.onLoadComplete(model);
            } else {
                switch (requestType) {
                    case GETGROUPDETAIL:
                        try {
                            GroupDetailModel bean = ParseJsonUtils.getBean((String) response,
                                    GroupDetailModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELGROUP:
                        try {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response,
                                    HttpSuccessModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETCHATGROUPSUSERS:
                        try {
                            UserFriendModel bean = ParseJsonUtils.getBean((String) response,
                                    UserFriendModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELGROUPUSER:
                        try {
                            // Removing a member and deleting the group both yield
                            // HttpSuccessModel, so the listener receives the same type for either.
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response,
                                    HttpSuccessModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailure(HttpErrorModel error) {
            listener.onLoadComplete(error);
        }
    };

    /**
     * Example: getGroupDetail(ctx, "42") sends group_id=42 and the token, and a well-formed reply
     * reaches the listener as a GroupDetailModel.
     */
    public void getGroupDetail(Context context, String groupid) {
        requestType = GETGROUPDETAIL;
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupid);
        params.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.service.example/EaseMob/Chatgroups/getChatgroups", params, customHttpHandler);
    }

    public void delGroup(Context context, String groupid) {
        requestType = DELGROUP;
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupid);
        params.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.service.example/EaseMob/Chatgroups/delChatgroups", params, customHttpHandler);
    }

    /**
     * Besides group_id this sends username, the member to remove from that group.
     */
    public void delGroupUser(Context context, String groupid,String easemob_username) {
        requestType = DELGROUPUSER;
        Map<String, String> params = new HashMap<>();
        params.put("username", easemob_username);
        params.put("group_id", groupid);
        params.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.service.example/EaseMob/Chatgroups/delUsersFromChatgroups", params, customHttpHandler);
    }

    public void getGroupsUsers(Context context,String groupid) {
        requestType = GETCHATGROUPSUSERS;
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupid);
        params.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.service.example/EaseMob/Chatgroups/getChatgroupsUsers", params, customHttpHandler);
    }

}
