/*
 * Loads a user's friend list and pending friend-request list and hands the decoded model to an
 * ILoadPVListener. Both request methods set requestType, send owner and the stored token through
 * Api, and share one handler that decodes by requestType, so they should not overlap.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.message.ReqListModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter {

    final int FRIENDLIST = 1;
    final int GETREQLIST = 2;

    /**
     * The kind of the last request sent; it decides between UserFriendModel and ReqListModel when
     * a reply is parsed.
     */
    int requestType = FRIENDLIST;

    private String TAG = "MessagePresenter";

    ILoadPVListener listener;
    /**
     * Only its token is used. Unlike in MessageGroupPresenter, the owner comes from the caller,
     * not from this profile.
     */
    private UserInfoModel user;
    public MessagePresenter(ILoadPVListener listener) {
        this.listener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object response) {
            // Error replies are forwarded as they are. Other replies are treated as JSON strings,
            // and a failed cast or parse is reported as HttpErrorModel.createError().
            if (response instanceof HttpErrorModel) {
                HttpErrorModel model = (HttpErrorModel) response;
                listener.onLoadComplete(model);
            } else {
                switch (requestType) {
                    case FRIENDLIST:
                        try {
                            UserFriendModel bean = ParseJsonUtils.getBean((String) response,
                                    UserFriendModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETREQLIST:
                        try {
                            ReqListModel bean = ParseJsonUtils.getBean((String) response,
                                    ReqListModel.class);
                            listener.onLoadComplete(bean);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // Neither public method sets any other value, and this branch would leave the
                    // listener with no callback.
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

    public void getFriend(Context context, String owner) {
        requestType = FRIENDLIST;
        Map<String, String> params = new HashMap<>();
        params.put("owner", owner);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.service.example/index.php/EaseMob/Friend/list", params, customHttpHandler);
    }

    /**
     * Takes the same parameters as getFriend; only the endpoint and the expected ReqListModel
     * differ.
     */
    public void getReqList(Context context, String owner) {
        requestType = GETREQLIST;
        Map<String, String> params = new HashMap<>();
        params.put("owner", owner);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.service.example/index.php/EaseMob/Friend/reqlist", params, customHttpHandler);
    }
}
