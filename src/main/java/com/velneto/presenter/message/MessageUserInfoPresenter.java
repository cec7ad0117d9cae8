/*
 * Performs actions on one friend: fetching their detail, deleting them, sending a friend request
 * with a remark, and accepting a request. Results go to an ILoadPVListener. Each action takes
 * owner and friend from the caller, adds the stored user's token, records its kind in requestType,
 * and sends through Api with one shared handler. The handler decodes the detail into
 * FriendDetailModel and the other three actions into HttpSuccessModel, choosing by requestType
 * when the reply arrives, so one action should finish before the next starts.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class MessageUserInfoPresenter {

    /**
     * These are the request codes switched on in onSuccess; three of the four map to the same
     * HttpSuccessModel class.
     */
    final int GETFRIENDDETAIL = 1;
    final int DELFRIEND = 2;
    final int REQUESTFRIEND = 3;
    final int ACCEPTFRIEND = 4;

    int requestType = GETFRIENDDETAIL;

    private String TAG = "MessagePresenter";

    /**
     * Read once at construction; its token is added to every request.
     */
    private UserInfoModel user;

    ILoadPVListener listener;

    public MessageUserInfoPresenter(ILoadPVListener listener) {
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        this.listener = listener;
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object response) {
            // An HttpErrorModel delivered through onSuccess is forwarded unchanged, before
            // requestType is looked at.
            if (response instanceof HttpErrorModel) {
                HttpErrorModel model = (HttpErrorModel) response;
                listener.onLoadComplete(model);
            } else {
                switch (requestType) {
                    case GETFRIENDDETAIL:
                        try {
                            FriendDetailModel bean = ParseJsonUtils.getBean((String) response,
                                    FriendDetailModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // DELFRIEND, REQUESTFRIEND and ACCEPTFRIEND decode the same way, so the
                    // listener gets an HttpSuccessModel that does not say which action produced
                    // it.
                    case DELFRIEND:
                        try {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response,
                                    HttpSuccessModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case REQUESTFRIEND:
                        try {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response,
                                    HttpSuccessModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ACCEPTFRIEND:
                        try {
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
     * Here owner comes from the caller, whereas MessageGroupPresenter.getFriendDetail fills it
     * from the stored profile.
     */
    public void getFriendDetail(Context context, String owner, String friend) {
        requestType = GETFRIENDDETAIL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", owner);
        params.put("friend", friend);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.service.example/index.php/EaseMob/Friend/detail", params, customHttpHandler);
    }

    public void delFriend(Context context, String owner, String friend) {
        requestType = DELFRIEND;
        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", owner);
        params.put("friend", friend);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.service.example/index.php/EaseMob/Friend/delete", params, customHttpHandler);
    }

    /**
     * This is the only call that sends a remark; it goes into the map as given, and HashMap
     * accepts a null value.
     */
    public void requestFriend(Context context, String owner, String friend,String remark) {
        requestType = REQUESTFRIEND;
        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", owner);
        params.put("friend", friend);
        params.put("remark", remark);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.service.example/index.php/EaseMob/Friend/request", params, customHttpHandler);
    }

    /**
     * Example: acceptFriend(ctx, "alice", "bob") sends owner=alice, friend=bob and the token, and
     * a well-formed reply reaches the listener as an HttpSuccessModel.
     */
    public void acceptFriend(Context context, String owner, String friend) {
        requestType = ACCEPTFRIEND;
        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", owner);
        params.put("friend", friend);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.service.example/index.php/EaseMob/Friend/accept", params, customHttpHandler);
    }

}
