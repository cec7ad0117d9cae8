/*
 * Loads the student list of a class and the parent list of a child for the logged-in user, and
 * delivers each result to one ILoadPVListener. getStudentList and getParentList each build a
 * parameter map with the cached token and record their kind in requestType. Both then send through
 * the shared customHttpHandler. When the reply arrives, the handler switches on requestType to
 * choose between StudentListModel and ParentListModel. The value must therefore still match the
 * request that produced the reply. Server errors and parse failures go to the same onLoadComplete
 * callback.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.ParentListModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 学生信息
 *
 */
public class StudentPresenter {

    final int GETSTUDENTLIST = 1;

    final int GETPARENTLIST = 2;

    /**
     * Each request method sets this before sending, and onSuccess reads it. The default selects
     * student-list parsing.
     */
    int requestType = GETSTUDENTLIST;

    ILoadPVListener mListener;

    private UserInfoModel user;

    public StudentPresenter(ILoadPVListener listener) {
        this.mListener = listener;
        // Read once at construction; both requests take their token from this record.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void getStudentList(Context context,String classId) {
        requestType = GETSTUDENTLIST;
        Map<String, String> params = new HashMap<String, String>();
        // A null or empty classId leaves out class_id entirely, so the request carries only the
        // token.
        if (!TextUtils.isEmpty(classId)) {
            params.put("class_id", classId);
        }

        params.put("token", user.getToken());

        Api.getInstance(context).getData(
                "https://203.0.113.10/MobileTv4/Classes/kids",
                params, customHttpHandler);
    }
    
    public void getParentList(Context context,String kidId) {
        requestType = GETPARENTLIST;
        Map<String, String> params = new HashMap<String, String>();
        // The same rule applies to kidId: when it is null or empty, kid_id is omitted rather than
        // sent blank.
        if (!TextUtils.isEmpty(kidId)) {
            params.put("kid_id", kidId);
        }

        params.put("token", user.getToken());

        Api.getInstance(context).getData(
                "https://203.0.113.10/AppTeacher2/Attendance/parentsList",
                params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object data) {
            // The reply is parsed according to the kind recorded by the last request started, not
            // by anything in the reply itself.
            switch (requestType) {
                case GETSTUDENTLIST:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete(
                                    (HttpErrorModel) data);
                        } else {
                            StudentListModel studentListModel = ParseJsonUtils.getBean(((String) data), StudentListModel.class);
                            mListener.onLoadComplete(
                                    studentListModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETPARENTLIST:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete(
                                    (HttpErrorModel) data);
                        } else {
                            // The parent list comes from a different endpoint family than the
                            // student list, but it is handled the same way, only with
                            // ParentListModel as the target type.
                            ParentListModel parentListModel = ParseJsonUtils.getBean(((String) data), ParentListModel.class);
                            mListener.onLoadComplete(
                            		parentListModel);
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
