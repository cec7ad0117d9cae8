/*
 * Fetches the class list, fetches one class's details, and renames a class, passing each parsed
 * reply or error to an ILoadPVListener. Each method stores its kind in requestType, builds a map
 * ending with the stored user's token, and calls Api with the single shared handler. The handler's
 * onSuccess switches on requestType to choose ClassListModel, ClassInfoModel or ClassUpdateModel.
 * A successfully parsed class list is also saved through CacheUtils under
 * StaticDataUtils.CLASSLIST_URL. Because requestType is shared, a new request should wait for the
 * previous reply.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.more.ClassInfoModel;
import com.velneto.model.more.ClassUpdateModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class ClassPresenter {
    ILoadPVListener mListener;

    final int GETCLASSLIST = 1;
    final int GETCLASSINDO = 2;
    final int UPDATECLASSINFO = 3;

    /**
     * Kind of the last request sent; onSuccess reads it to pick the parser.
     */
    int requestType = GETCLASSLIST;

    private UserInfoModel user;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {


        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            // Failures are forwarded without touching the cache.
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {

            switch (requestType) {

                case GETCLASSLIST:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            ClassListModel bean = ParseJsonUtils.getBean((String) rawBean, ClassListModel.class);
                            // The cache is written before the listener runs, and only after a
                            // successful parse. An error reply or a parse exception therefore
                            // leaves the cache untouched.
                            CacheUtils.getInstance().saveCache(StaticDataUtils.CLASSLIST_URL, bean);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case GETCLASSINDO:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            ClassInfoModel bean = ParseJsonUtils.getBean((String) rawBean, ClassInfoModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case UPDATECLASSINFO:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            ClassUpdateModel bean = ParseJsonUtils.getBean((String) rawBean, ClassUpdateModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }

                    break;
            }

        }
    };


    public ClassPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // The user is read once here; a null result makes every request method throw at
        // user.getToken().
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

    }

    public void closeHttp() {

        customHttpHandler.onCancel();
    }


    public void getClassList(Context context, String id) {
        requestType = GETCLASSLIST;
        Map<String, String> maps = new HashMap<>();
        // A null or empty id omits teacher_id. For example, getClassList(ctx, "") sends only the
        // token.
        if (!TextUtils.isEmpty(id)) {
            maps.put("teacher_id", id);
        }
        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes", maps, customHttpHandler);

    }

    /**
     * 获取班级信息
     *
     * @param id
     */
    public void getClassInfo(Context context, String id) {
        requestType = GETCLASSINDO;
        Map<String, String> maps = new HashMap<>();
        // The same omission applies here: without an id, only the token reaches the info endpoint.
        if (!TextUtils.isEmpty(id)) {
            maps.put("class_id", id);
        }
        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes/info", maps, customHttpHandler);


    }

    /**
     * 修改班级信息
     *
     * @param class_id
     * @param class_name
     */
    public void updateClassInfo(Context context, String class_id, String class_name) {
        requestType = UPDATECLASSINFO;
        Map<String, String> maps = new HashMap<>();

        // Both class_id and class_name are dropped when class_id is empty, even if a name was
        // given, so only the token is sent. class_name itself is not checked; a null name with a
        // valid id is stored in the HashMap as a null value.
        if (!TextUtils.isEmpty(class_id)) {
            maps.put("class_id", class_id);
            maps.put("class_name", class_name);

        }
        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes/editInfo", maps, customHttpHandler);

    }


}
