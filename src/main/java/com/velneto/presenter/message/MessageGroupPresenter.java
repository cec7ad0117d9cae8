/*
 * Fetches the groups the signed-in user belongs to, the members of one group, and one friend's
 * detail, and delivers each decoded reply to an ILoadPVListener. Each request method writes
 * requestType and builds parameters with the user's token. The group list and friend detail also
 * send the user's own chat username from the stored profile. All go through Api with one shared
 * handler, which decodes by the current requestType, so one request should finish before the next
 * starts.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.message.GroupDetailModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class MessageGroupPresenter {

    final int GETJIONEDCHATGROUPS = 1;
    final int GETCHATGROUPSUSERS = 2;
    final int GETFRIENDDETAIL = 3;

    /**
     * Holds the kind of the last request sent; onSuccess decodes by this value, not by anything in
     * the reply.
     */
    int requestType = GETJIONEDCHATGROUPS;

    private String TAG = "MessagePresenter";

    ILoadPVListener listener;
    /**
     * Read in the constructor. getGroupList and getFriendDetail call getData() on it for the chat
     * username, so that must be non-null for them.
     */
    private UserInfoModel user;
    public MessageGroupPresenter(ILoadPVListener listener) {
        this.listener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object response) {
            if (response instanceof HttpErrorModel) {
                HttpErrorModel model = (HttpErrorModel) response;
                listener.onLoadComplete(model);
            } else {
                switch (requestType) {
                    // The joined-groups reply is decoded into GroupDetailModel, the same class
                    // MessageGroupInfoPresenter uses for a single group's detail.
                    case GETJIONEDCHATGROUPS:
                        try {
                            GroupDetailModel bean = ParseJsonUtils.getBean((String) response,
                                    GroupDetailModel.class);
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
                    // Here, as in every branch, a failed cast or parse is reported as
                    // HttpErrorModel.createError(), so the listener sees an error even though the
                    // request itself succeeded.
                    case GETFRIENDDETAIL:
                        try {
                            FriendDetailModel bean = ParseJsonUtils.getBean((String) response,
                                    FriendDetailModel.class);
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

    public void getGroupList(Context context) {
        requestType = GETJIONEDCHATGROUPS;
        Map<String, String> params = new HashMap<>();
        params.put("username", user.getData().getEasemob_username());
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.service.example/EaseMob/Chatgroups/getJoinedChatgroups", params, customHttpHandler);
    }

    public void getChatgroupsUsers(Context context,String groupid){
        requestType = GETCHATGROUPSUSERS;
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupid);
        params.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.service.example/EaseMob/Chatgroups/getChatgroupsUsers", params, customHttpHandler);
    }

    /**
     * The argument named owner is sent as friend, and the signed-in user's chat username goes as
     * owner. Example: getFriendDetail(ctx, "bob") asks for bob's detail as seen by the current
     * user.
     */
    public void getFriendDetail(Context context, String owner) {
        requestType = GETFRIENDDETAIL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("friend", owner);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.service.example/index.php/EaseMob/Friend/detail", params, customHttpHandler);
    }

}
