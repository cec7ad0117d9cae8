/*
 * Requests one page of kids' videos for a tag, signed with the stored user's token, and hands the
 * screen a HomeKidplayVideoModel or an HttpErrorModel. The caller keeps the paging state: each
 * call names its page, and the page size is fixed at 10.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeKidplayVideoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of kids' videos for one tag.
 */
public class HomeKidplayVideoPresenter {
    ILoadPVListener mListener;

    private UserInfoModel user;

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {
            // An empty page comes back as an HttpErrorModel with state 404.
            try {
                if (rawBean instanceof HttpErrorModel) {
                    mListener.onLoadComplete((HttpErrorModel) rawBean);
                } else {
                    HomeKidplayVideoModel bean = ParseJsonUtils.getBean((String) rawBean, HomeKidplayVideoModel.class);
                    mListener.onLoadComplete(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure reaches the screen as the same HttpErrorModel type as a failed
                // request, so the type alone does not tell the two apart.
                mListener.onLoadComplete(HttpErrorModel.createError());
            }
        }
    };

    public HomeKidplayVideoPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Loaded once. getVideoList reads its token on every call.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /** Page page (from 1) of the videos tagged tag, 10 to a page. */
    public void getVideoList(Context context, String tag, int page) {
        Map<String, String> maps = new HashMap<>();
        maps.put("tag", tag);
        maps.put("page", String.valueOf(page));
        // The page size is fixed. With pages counted from 1, page 3 asks for items 21 to 30.
        maps.put("page_size", String.valueOf(10));
        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/KidPlay/videoList", maps, customHttpHandler);
    }
}
