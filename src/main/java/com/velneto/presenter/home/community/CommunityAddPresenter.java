/*
 * Sends two kinds of request for class-group posts: publishing a new entry with optional class,
 * music and attachments, and fetching the list of background music. Both calls share the single
 * customHttpHandler. Each call first stores its kind in requestType, and the handler reads that
 * field when the reply arrives to decide whether to build a HttpSuccessModel or a MusicModel. Each
 * reply that reaches the handler ends in one mListener.onLoadComplete call, carrying either the
 * parsed model or an HttpErrorModel.
 */
package com.velneto.presenter.home.community;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.community.MusicModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class CommunityAddPresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;

    /**
     * Request kinds; requestType holds one of these two values, and they only need to be distinct
     * from each other.
     */
    final int ADDCOMMUNITY=1;//添加班群
    final int GETBGMLIST=2;//获取背景音乐列表
    /**
     * Shared by both requests and read only when a reply comes back. Calling the second method
     * before the first reply arrives changes how that first reply is parsed, so only one request
     * should be in flight at a time.
     */
    int requestType=ADDCOMMUNITY;
    public CommunityAddPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // The user is loaded once here and not reloaded. addCommunity takes its token from this
        // object, while getBgmList sends the token it is given.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }
    /** 用于关闭界面的时候进行关闭CustomHttpHandler */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel error) {
            // Transport failures bypass the switch and go straight to the listener, whatever
            // requestType holds.
            mListener.onLoadComplete(error);
        }
        @Override
        public void onSuccess(Object response) {
            // A response that is neither an HttpErrorModel nor a String fails the String cast.
            // That exception, like a JSON parse error, is caught below and turned into
            // HttpErrorModel.createError().
            switch (requestType){
                case ADDCOMMUNITY:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel homeBanner= ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(homeBanner);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETBGMLIST:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            MusicModel homeBanner= ParseJsonUtils.getBean((String) response, MusicModel.class);
                            mListener.onLoadComplete(homeBanner);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
    /**
     添加班群
     teacher_id	教师ID
     content	班群内容
     music_url	背景音乐路径(可选)
     categ	类型ID
     class_id	班级ID(可选)
     res_type	附件类型(有文件列表时)
     reslist	文件列表(可选)
     */
    public void addCommunity(Context context, String teacher_id, String content, String url, String info,String class_id,String res_type,String reslist   ) {
        requestType=ADDCOMMUNITY;
        Map<String, String> params = new HashMap<String, String>();
        // The info argument is sent under the key categ, and url is sent as music_url.
        params.put("categ", info);
        // TextUtils.isEmpty treats null as empty, so optional keys are left out rather than sent
        // with a null value.
        if(!TextUtils.isEmpty(class_id))
            params.put("class_id", class_id);
        params.put("content", content);
         if(!TextUtils.isEmpty(url))
            params.put("music_url", url);
        // res_type is sent only together with a non-empty reslist. For example, res_type "1" with
        // reslist "" sends neither key.
        if(!TextUtils.isEmpty(reslist)){
            params.put("res_type", res_type);
            params.put("reslist", reslist);
        }
        params.put("teacher_id", teacher_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/addGroup", params, customHttpHandler);
    }
    /**
     * 用于获取背景音乐列表
     * @param context
     * @param token
     *
     */
    public void getBgmList(Context context, String token) {
        // Set before sending so that the shared handler parses the reply as a MusicModel rather
        // than a HttpSuccessModel.
        requestType=GETBGMLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/listMuisc", params, customHttpHandler);
    }
}
