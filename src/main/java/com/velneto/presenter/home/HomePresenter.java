package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.LaunchConfModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.ModelModel;
import com.velneto.model.more.VersionModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Home screen data (modules, class list, launch ads), launch-ad reports and the app version.
 */
public class HomePresenter {
    ILoadPVListener mListener;

    final int GETMODEL = 1;
    final int GETCLASSLIST = 2;
    final int GETLAUNCHCONF = 3;
    final int GETVERSION = 4;

    private UserInfoModel user;

    /**
     * One handler per request, carrying its request type: HomeFragment starts getModel and
     * getLaunchConf on the same presenter at once, and the replies may come back in any order.
     */
    class ReplyHandler extends Api.CustomHttpHandler {
        final int requestType;

        ReplyHandler(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {
            // Each case passes an HttpErrorModel straight through and otherwise parses the String
            // reply; a failed parse is reported as HttpErrorModel.createError().
            try {
                if (rawBean instanceof HttpErrorModel) {
                    mListener.onLoadComplete((HttpErrorModel) rawBean);
                    return;
                }
                switch (requestType) {
                    case GETMODEL:
                        ModelModel model = ParseJsonUtils.getBean((String) rawBean, ModelModel.class);
                        mListener.onLoadComplete(model);
                        break;

                    case GETCLASSLIST:
                        ClassListModel classList = ParseJsonUtils.getBean((String) rawBean, ClassListModel.class);
                        // Cached before the listener runs: other screens read the class list
                        // from CLASSLIST_URL.
                        CacheUtils.getInstance().saveCache(StaticDataUtils.CLASSLIST_URL, classList);
                        mListener.onLoadComplete(classList);
                        break;

                    case GETLAUNCHCONF:
                        LaunchConfModel launchConf = ParseJsonUtils.getBean((String) rawBean, LaunchConfModel.class);
                        mListener.onLoadComplete(launchConf);
                        break;

                    case GETVERSION:
                        VersionModel version = ParseJsonUtils.getBean((String) rawBean, VersionModel.class);
                        mListener.onLoadComplete(version);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onLoadComplete(HttpErrorModel.createError());
            }
        }
    }

    /**
     * Launch-ad reports: nothing is handed to the screen, whose error branch means a failed
     * login (WelcomeActivity).
     */
    Api.CustomHttpHandler reportHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object rawBean) {
        }

        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
        }
    };

    public HomePresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /** The kindergarten's module switches. */
    public void getModel(Context context, String token, String kindergarten_id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("kindergarten_id", kindergarten_id);
        maps.put("token", token);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Model", maps, new ReplyHandler(GETMODEL));
    }

    /** The teacher's classes (the same list as ClassPresenter.getClassList). */
    public void getClassList(Context context, String teacher_id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("teacher_id", teacher_id);
        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes", maps, new ReplyHandler(GETCLASSLIST));
    }

    /** The kindergarten's launch ads. */
    public void getLaunchConf(Context context) {
        Map<String, String> maps = new HashMap<>();
        maps.put("kindergarten_id", user.getData().getKindergarten_id());
        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/LaunchConf", maps, new ReplyHandler(GETLAUNCHCONF));
    }

    /**
     * Reports a launch ad being opened (type "1") or skipped (type "0") from the device's ip.
     */
    public void getLaunchConfMaits(Context context, String id, String type, String ip) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("type", type);
        maps.put("ip", ip);
        maps.put("account_id", user.getData().getId());
        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/LaunchConf/maits", maps, reportHandler);
    }

    /** The latest app version (the endpoint VersionPresenter also calls). */
    public void getVersion(Context context) {
        Map<String, String> maps = new HashMap<>();
        maps.put("app_type", "android");
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Version", maps, new ReplyHandler(GETVERSION));
    }
}
