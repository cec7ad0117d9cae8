/*
 * Loads and edits class data and reports each result to an ILoadPVListener: the student list, the
 * teacher list, the default system images, and the class name and header picture. Each request
 * method records its kind in requestType and builds a parameter map that ends with the token of
 * the user loaded in the constructor. It then sends the map through Api with the single shared
 * customHttpHandler. When a reply arrives, onSuccess switches on requestType to choose the model
 * class to parse. Requests should therefore not overlap: a reply that arrives after a later call
 * has changed requestType is parsed as the later kind. closeHttp forwards to the handler's
 * onCancel.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.ClassUpdateModel;
import com.velneto.model.more.EditClassModel;
import com.velneto.model.more.MoreSystemImgModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.model.more.TeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class ClassInfoPresenter {
    ILoadPVListener mListener;

    /**
     * Request kinds. Each value selects one case in onSuccess and, with it, the model class the
     * reply string is parsed into.
     */
    final int GETSTUDENTLIST = 1;
    final int GETTEACHERLIST = 2;
    final int UPDATECLASSINFO = 3;
    final int GETSYSTEMIMG = 4;
    final int EDITCLASSINFO = 5;

    /**
     * Holds the kind of the most recently sent request, not necessarily the kind of the reply
     * being handled.
     */
    int requestType = GETSTUDENTLIST;

    /**
     * Loaded once in the constructor and read by every request method for its token. If the stored
     * user changes later, this instance keeps sending the old token.
     */
    private UserInfoModel user;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {


        @Override
        public void onFailure(HttpErrorModel mHttpErrorModel) {
            // Transport failures skip parsing and are passed straight through, whatever
            // requestType holds.
            mListener.onLoadComplete(mHttpErrorModel);
        }

        @Override
        public void onSuccess(Object rawBean) {

            // A requestType that matches no case falls through the switch, and the listener then
            // gets no callback at all.
            switch (requestType) {

                case GETSTUDENTLIST:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            StudentListModel bean = ParseJsonUtils.getBean((String) rawBean, StudentListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        // Parse or cast failures are replaced by HttpErrorModel.createError(), so
                        // the screen receives an error rather than nothing. Every case below
                        // repeats this pattern.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case GETTEACHERLIST:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            TeacherListModel bean = ParseJsonUtils.getBean((String) rawBean, TeacherListModel.class);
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

                case GETSYSTEMIMG:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            MoreSystemImgModel bean = ParseJsonUtils.getBean((String) rawBean, MoreSystemImgModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case EDITCLASSINFO:
                    try {
                        if (rawBean instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) rawBean);
                        } else {
                            EditClassModel bean = ParseJsonUtils.getBean((String) rawBean, EditClassModel.class);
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


    public ClassInfoPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Reads the stored user from the application's local database. If this returns null, each
        // request method throws a NullPointerException at user.getToken().
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }


    /**
     * 学生列表
     */
    public void getStudentList(Context context, String class_id) {
        // Must be set before getData is called, so that the reply is parsed as a StudentListModel.
        requestType = GETSTUDENTLIST;
        Map<String, String> maps = new HashMap<>();
        maps.put("class_id", class_id);
        maps.put("token", user.getToken());

        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes/kids", maps, customHttpHandler);

    }

    /**
     * 修改班级信息
     *
     * @param class_name
     * @param headerpic
     */
    public void editClassInfo(Context context, String class_id, String class_name, String headerpic) {
        // Posts to the same edit endpoint as updateClassInfo. This variant can also send a header
        // picture, and its reply is parsed as an EditClassModel.
        requestType = EDITCLASSINFO;
        Map<String, String> maps = new HashMap<>();
        maps.put("class_id", class_id);
        maps.put("class_name", class_name);
        // A null or empty headerpic leaves the key out entirely. For example, headerpic "" sends
        // only class_id, class_name and token.
        if (!TextUtils.isEmpty(headerpic)) {
            maps.put("headerpic", headerpic);


        }
        maps.put("token", user.getToken());

        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes/editInfo", maps, customHttpHandler);

    }

    /**
     * 系统默认图片
     */
    public void getSystemImg(Context context) {
        // Needs no class id; the token is the only parameter sent.
        requestType = GETSYSTEMIMG;
        Map<String, String> maps = new HashMap<>();
        maps.put("token", user.getToken());

        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes/classpic", maps, customHttpHandler);


    }

    /**
     * 老师列表
     */
    public void getTeacherList(Context context, String class_id) {
        // Same parameters as getStudentList, but the reply is parsed as a TeacherListModel.
        requestType = GETTEACHERLIST;
        Map<String, String> maps = new HashMap<>();
        maps.put("class_id", class_id);
        maps.put("token", user.getToken());

        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes/teachers", maps, customHttpHandler);


    }

    /**
     * 修改班级信息
     */
    public void updateClassInfo(Context context, String class_id, String class_name) {
        // Unlike editClassInfo, this sends no picture and expects a ClassUpdateModel reply.
        requestType = UPDATECLASSINFO;
        Map<String, String> maps = new HashMap<>();

        maps.put("class_id", class_id);
        maps.put("class_name", class_name);

        maps.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Classes/editInfo", maps, customHttpHandler);


    }


}
