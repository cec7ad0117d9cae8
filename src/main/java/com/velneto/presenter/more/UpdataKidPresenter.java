/*
 * Updates a child's profile, reads the child's info, and reads the user's friends list, reporting
 * every result to one ILoadPVListener. Unlike presenters that load the user from the database,
 * this one takes the token from the caller on every request. Each public request method stores its
 * kind in requestType before sending through the shared customHttpHandler. The handler reads that
 * field when the reply arrives to choose between KidInfoModel and UserFriendModel. closeHttp
 * forwards a cancel call to that same handler.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新或查询 宝宝 的接口
 * 
 */
public class UpdataKidPresenter {
    final int UPDATAKID = 1;

    final int KIDINFO = 2;

    final int GETUSERFRIEND = 3;

    /**
     * All three request methods overwrite this, and onSuccess reads it later, so it reflects the
     * most recently started request.
     */
    int requestType = UPDATAKID;

    ILoadPVListener mListener;

    public UpdataKidPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * 更新宝宝的数据
     */
    public void updataKid(Context context, String token, String headerPic,
                          String name, String sex, String birthday, String relation) {
        requestType = UPDATAKID;
        Map<String, String> params = new HashMap<String, String>();
        // The token is always put in the map. Every other field below is optional.
        params.put("token", token);

        // A field is added only when it is non-empty, so only the fields the caller fills in are
        // sent. For example, updataKid(ctx, t, null, "x", null, null, null) sends just token and
        // name.
        if (!TextUtils.isEmpty(headerPic)) {
            params.put("headerpic", headerPic);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(relation)) {
            params.put("relation", relation);
        }

        Api.getInstance(context).getData(
                "https://203.0.113.10/AppTeacher/User/updateKid", params,
                customHttpHandler);
    }

    public void closeHttp() {
        // Calls onCancel on the single handler instance that all three request methods pass to
        // Api.
        customHttpHandler.onCancel();
    }

    /**
     * 宝宝数据
     */
    public void getKidInfo(Context context, String token) {
        // Sends only the token; the child is not selected by any other parameter.
        requestType = KIDINFO;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);

        Api.getInstance(context).getData(
                "https://203.0.113.10/AppTeacher/User/kidinfo", params,
                customHttpHandler);
    }

    public void getUserFriend(Context context, String token) {
        requestType = GETUSERFRIEND;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);

        Api.getInstance(context).getData(
                "https://203.0.113.10/MobileTv4/user/friends", params,
                customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object data) {
            // UPDATAKID and KIDINFO both parse into KidInfoModel, so the listener receives the
            // same model type after an update as after a plain read.
            switch (requestType) {
                case UPDATAKID:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete(
                                    (HttpErrorModel) data);
                        } else {
                            KidInfoModel kidInfoModel = ParseJsonUtils
                                    .getBean(((String) data), KidInfoModel.class);
                            mListener.onLoadComplete(
                                    kidInfoModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case KIDINFO:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete(
                                    (HttpErrorModel) data);
                        } else {
                            KidInfoModel kidInfoModel = ParseJsonUtils
                                    .getBean(((String) data), KidInfoModel.class);
                            mListener.onLoadComplete(
                                    kidInfoModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Friend-list replies are the only ones parsed into UserFriendModel.
                case GETUSERFRIEND:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete(
                                    (HttpErrorModel) data);
                        } else {
                            UserFriendModel userFriendModel = ParseJsonUtils
                                    .getBean(((String) data), UserFriendModel.class);
                            mListener.onLoadComplete(
                                    userFriendModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel msg) {
            mListener.onLoadComplete(msg);
        }
    };

}
