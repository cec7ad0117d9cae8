/*
 * Builds requests for a class's course schedule by day or by week, and for adding, copying and
 * deleting course entries, sends them through Api, and passes each parsed reply or error to one
 * ILoadPVListener. Schedule fetches go through courseListHttpHandler, which always parses a
 * HomeCourseNewModel. Add, copy and delete first set requestType and then go through
 * customHttpHandler, which parses an HttpSuccessModel. The user model loaded in the constructor
 * supplies the token and ids for every request, and closeHttp cancels both handlers.
 */
package com.velneto.presenter.home.course;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.course.HomeCourseNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.home.course.HomePublishNewActivity;

import java.util.HashMap;
import java.util.Map;

public class CoursePresenter {
    ILoadPVListener mListener;
    /**
     * requestType holds one of these codes, and the handler's switch compares against them by
     * equality to pick a parsing branch.
     */
    final int GETCOURSELIST = 1;
    final int ADDCOURSE = 2;
    final int COPYUPCOURSE = 3;
    final int DELCOURSEDATE = 4;
    // Selects how the next response is parsed
    int requestType = GETCOURSELIST;
    private UserInfoModel user;

    public CoursePresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Read once here and reused for every request's token, teacher id and school id.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Leaves requestType alone, because its reply goes to courseListHttpHandler, which ignores it.
     */
    public void getCourseList(Context context, String class_id, String date) {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("token", user.getToken());
        param.put("date", date);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Course/day", param, courseListHttpHandler);
    }

    /**
     * Differs from getCourseList only in the endpoint, and the reply is parsed into the same
     * HomeCourseNewModel.
     */
    public void getCourseListByWeek(Context context, String class_id, String date) {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("token", user.getToken());
        param.put("date", date);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Course/week", param, courseListHttpHandler);
    }

    /**
     * Field initializers run before the constructor body, so mListener is still null at this
     * point. The handlers read it only when a reply arrives, after the constructor has set it.
     */
    Api.CustomHttpHandler customHttpHandler = createHandler(false);
    // The course list has a handler of its own, so an add, copy or delete in between can't change
    // how its reply is parsed.
    Api.CustomHttpHandler courseListHttpHandler = createHandler(true);

    /**
     * The anonymous handler captures the flag. True pins it to the course-list branch, and false
     * makes it read requestType when each reply arrives.
     */
    private Api.CustomHttpHandler createHandler(final boolean courseList) {
        return new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object response) {
            // For example, after addCourse sets requestType to 2, a reply on customHttpHandler
            // takes the ADDCOURSE branch, while a reply on courseListHttpHandler still takes
            // branch 1.
            switch (courseList ? GETCOURSELIST : requestType) {
                case GETCOURSELIST:
                    try {
                        // An error can arrive through onSuccess as an HttpErrorModel, and it is
                        // passed on without parsing.
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            // Any other response is cast to String. A non-string or unparsable
                            // body throws, and the catch below reports a generic error instead.
                            HomeCourseNewModel bean = ParseJsonUtils.getBean((String) response, HomeCourseNewModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Add, copy and delete all parse the same HttpSuccessModel and differ only in the
                // code set by the method that sent them.
                case ADDCOURSE:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case COPYUPCOURSE:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELCOURSEDATE:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }
    };
    }

    /**
     * Both handlers are cancelled because schedule fetches and edits travel through different
     * ones.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
        courseListHttpHandler.onCancel();
    }

    public void addCourse(Context context, String class_id, String shang, String xia, String remark, String res_list, String date, String id, int type) {
        // Set before sending, because customHttpHandler reads it only when the reply comes back.
        // Another add, copy or delete sent before that reply changes how the reply is parsed.
        requestType = ADDCOURSE;
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("date", date);
        param.put("teacher_id", user.getData().getId());
        param.put("token", user.getToken());
        param.put("id", id);
        // A DAY entry sends the shang and xia texts to addText and drops remark and res_list. Any
        // other type sends remark and reslist to add and drops shang and xia.
        if (type == HomePublishNewActivity.DAY) {
            param.put("shang", shang);
            param.put("xia", xia);
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Course/addText", param, customHttpHandler);
        } else {
            param.put("remark", remark);
            param.put("reslist", res_list);
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Course/add", param, customHttpHandler);
        }
    }

    public void copyUpCourse(Context context, String class_id, String date) {
        requestType = COPYUPCOURSE;
        Map<String, String> param = new HashMap<>();
        param.put("date", date);
        param.put("token", user.getToken());
        param.put("class_id", class_id);
        param.put("teacher_id", user.getData().getId());
        // The school id comes from the stored user's kindergarten id, not from a parameter.
        param.put("school_id", user.getData().getKindergarten_id());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Course/copyUpCourse", param, customHttpHandler);
    }

    public void delCourseDate(Context context, String id) {
        // Only the token and the entry id are sent, with no class or date.
        requestType = DELCOURSEDATE;
        Map<String, String> param = new HashMap<>();
        param.put("token", user.getToken());
        param.put("id", id);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Course/delCourseDate", param, customHttpHandler);
    }
}
