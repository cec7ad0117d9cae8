/*
 * Loads one page of album posts for a teacher and class and passes the parsed
 * HomeCommunityListModel, or an error, to an ILoadPVListener. getAlbum builds the parameter map
 * from the stored user's token and its own arguments, then sends it through Api with the shared
 * handler. The handler's onSuccess parses the reply only while requestType is GETALBUM. closeHttp
 * forwards to the handler's onCancel.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class MoreAlbumPresenter {


    ILoadPVListener mListener;

    final int GETALBUM = 1;

    int requestType = GETALBUM;

    /**
     * Loaded from the local database in the constructor; only its token is used.
     */
    UserInfoModel user;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {


        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {

            // GETALBUM is the only kind this class sets, so this check only matters if the field
            // is changed from elsewhere.
            if (requestType == GETALBUM) {
                try {
                    if (rawBean instanceof HttpErrorModel) {
                        mListener.onLoadComplete((HttpErrorModel) rawBean);
                    } else {

                        HomeCommunityListModel bean = ParseJsonUtils.getBean((String) rawBean, HomeCommunityListModel.class);
                        mListener.onLoadComplete(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }


        }
    };


    public MoreAlbumPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }


    public void getAlbum(Context context, String teacher_id, String class_id, String
            refreshtime, String page) {
        requestType = GETALBUM;
        Map<String, String> maps = new HashMap<>();

        maps.put("token", user.getToken());
        maps.put("teacher_id", teacher_id);
        maps.put("class_id", class_id);
        // refreshtime is optional: a null or empty value leaves the key out, and any other value
        // is sent as given.
        if (!TextUtils.isEmpty(refreshtime)) {
            maps.put("refreshtime", refreshtime);
        }
        maps.put("page", page);
        // Page size is fixed at 10, under the key "pagesize".
        maps.put("pagesize", String.valueOf(10));


        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Album", maps, customHttpHandler);

    }


}
