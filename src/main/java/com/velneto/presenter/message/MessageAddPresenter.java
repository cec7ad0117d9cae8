/*
 * Sends four friend calls to the server (list pending requests, search, send a request, accept
 * one) and passes each parsed reply to one ILoadPVListener. Each call method first records its
 * kind in requestType. It then builds a parameter map that always includes the token of the user
 * loaded at construction, and passes the shared customHttpHandler to Api.getData. When a reply
 * arrives, the handler reads requestType to choose the model class, so only one request should be
 * in flight at a time. Transport failures, HttpErrorModel replies and parse failures all reach the
 * listener as HttpErrorModel.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.ReqListModel;
import com.velneto.model.message.SearchListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class MessageAddPresenter {
    /**
     * Request kinds stored in requestType; onSuccess switches on these values to choose the reply
     * model.
     */
    final int GETREQLIST = 1;
    final int SEARCHFRIEND = 2;
    final int REQUESTFRIEND = 3;
    final int ACCEPTFRIEND = 4;
    /**
     * Kind of the most recent call, read only when a reply arrives. Example: searchFriend sets 2,
     * then requestFriend sets 3 before the search answers; the search reply is then parsed as
     * HttpSuccessModel.
     */
    int requestType = GETREQLIST;
    ILoadPVListener listener;
    private String TAG = "MessagePresenter";
    /**
     * User object taken once in the constructor; every request reads its token from it.
     */
    private UserInfoModel user;

    public MessageAddPresenter(ILoadPVListener listener) {

        this.listener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * One handler shared by all four calls; it carries no per-request data, so the reply type
     * comes from requestType alone.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel httpError) {
            listener.onLoadComplete(httpError);
        }

        @Override
        public void onSuccess(Object o) {
            // An HttpErrorModel passed to onSuccess is forwarded unchanged before any parsing,
            // whatever requestType holds.
            if (o instanceof HttpErrorModel) {
                HttpErrorModel httpError = (HttpErrorModel) o;
                listener.onLoadComplete(httpError);
                return;
            }
            switch (requestType) {
                case GETREQLIST:
                    // The cast and the parse are both inside try, so a non-String reply or
                    // malformed JSON reaches the listener as HttpErrorModel.createError() instead
                    // of throwing.
                    try {
                        ReqListModel reqListModel = ParseJsonUtils.getBean(
                                (String) o, ReqListModel.class);
                        listener.onLoadComplete(reqListModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case SEARCHFRIEND:
                    try {
                        SearchListModel searchListModel = ParseJsonUtils.getBean(
                                (String) o, SearchListModel.class);
                        listener.onLoadComplete(searchListModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case REQUESTFRIEND:
                    try {
                        HttpSuccessModel httpSuccess = ParseJsonUtils.getBean((String) o, HttpSuccessModel.class);
                        listener.onLoadComplete(httpSuccess);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // REQUESTFRIEND and ACCEPTFRIEND both yield HttpSuccessModel, so the listener
                // cannot tell them apart by result type.
                case ACCEPTFRIEND:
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
     * Forwards to onCancel on the shared handler, which every request in this class uses.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    public void getReqList(Context context, String owner) {
        // Set before getData so the handler sees the right kind when this call's reply is handled.
        requestType = GETREQLIST;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", owner);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/reqlist", params,
                customHttpHandler);
    }

    /**
     * owner and p go to the search endpoint exactly as given; the reply is parsed as
     * SearchListModel.
     */
    public void searchFriend(Context context, String owner, String p) {
        requestType = SEARCHFRIEND;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", owner);
        params.put("p", p);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/search", params,
                customHttpHandler);
    }

    /**
     * remark is put in the map even when null, since HashMap accepts null values.
     */
    public void requestFriend(Context context, String owner,String friend,String remark) {
        requestType = REQUESTFRIEND;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", owner);
        params.put("friend", friend);
        params.put("remark",remark);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/request", params,
                customHttpHandler);
    }

    public void acceptFriend(Context context, String owner,String friend) {
        requestType = ACCEPTFRIEND;

        Map<String, String> params = new HashMap<String, String>();
        params.put("owner", owner);
        params.put("friend", friend);
        params.put("token", user.getToken());

        Api.getInstance(context).getData("https://api.app.example/index.php/EaseMob/Friend/accept", params,
                customHttpHandler);
    }

}
