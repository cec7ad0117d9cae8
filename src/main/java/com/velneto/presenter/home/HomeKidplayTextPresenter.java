/*
 * Fetches the kids' reading lesson list and hands the screen a KidPlayTextModel. The screen gets
 * an HttpErrorModel instead when the request fails, when the reply is an error, or when parsing
 * throws. The user is loaded once in the constructor, and only its token is sent.
 */
package com.velneto.presenter.home;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.KidPlayTextModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The kids' reading lessons (XiaoShuiDi), grouped by theme.
 */
public class HomeKidplayTextPresenter {
    ILoadPVListener mListener;

    private UserInfoModel user;

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {
            try {
                if (rawBean instanceof HttpErrorModel) {
                    mListener.onLoadComplete((HttpErrorModel) rawBean);
                } else {
                    // The String cast and the parse share one try, so a non-String reply and
                    // malformed JSON both become HttpErrorModel.createError().
                    KidPlayTextModel bean = ParseJsonUtils.getBean((String) rawBean, KidPlayTextModel.class);
                    mListener.onLoadComplete(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onLoadComplete(HttpErrorModel.createError());
            }
        }
    };

    public HomeKidplayTextPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Read only once. getXiaoShuiDiUrl calls getToken on it, so a stored user must exist
        // before this presenter is built.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /** The lesson groups: data maps theme ids "1".."6" to {theme title: list of lessons}. */
    public void getXiaoShuiDiUrl() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", user.getToken());
        // Api does not use the context; the caller passes none.
        Api.getInstance(null).getData("https://203.0.113.10/AppTeacher/KidPlay/textList", maps, customHttpHandler);
    }
}
