/*
 * Handles teacher leave records: listing leave entries, adding a leave or a comment, listing
 * directors to choose from, and deleting a leave or a comment. Four handlers are built once, one
 * per request type, and shared by methods of the same kind. As a result addSignLeave and
 * addComment both parse replies as HttpSuccessModel, and delLeave and delComment both as
 * HttpSuccessNoDataModel. Tokens and the teacher and kindergarten ids come from the user loaded in
 * the constructor, and closeHttp calls onCancel on all four handlers.
 */
package com.velneto.presenter.home.other;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.home.other.HomeTSignLeaveModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeTSignLeavePresenter {
    ILoadPVListener mListener;
    final int GETTSIGNLEAVE = 1;
    final int ADDTSIGNLEAVE = 2;
    final int GETDIRECTORLIST = 3;
    final int DELTSIGNLEAVE = 4;
    /**
     * Loaded once in the constructor. Every request method reads its token and most also read its
     * data, so a null user or null data makes them throw NullPointerException.
     */
    private UserInfoModel user;

    public HomeTSignLeavePresenter(ILoadPVListener listener) {
        mListener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
        addHttpHandler.onCancel();
        directorHttpHandler.onCancel();
        delHttpHandler.onCancel();
    }

    /**
     * mListener is read only when a reply arrives, so it is set by then even though these
     * initializers run before the constructor body.
     */
    Api.CustomHttpHandler customHttpHandler = createHandler(GETTSIGNLEAVE);
    Api.CustomHttpHandler addHttpHandler = createHandler(ADDTSIGNLEAVE);
    Api.CustomHttpHandler directorHttpHandler = createHandler(GETDIRECTORLIST);
    Api.CustomHttpHandler delHttpHandler = createHandler(DELTSIGNLEAVE);

    /**
     * Maps the captured type to a model class: HomeTSignLeaveModel for the list, HttpSuccessModel
     * for additions, HomeSignTeacherListModel for the director list and HttpSuccessNoDataModel for
     * deletions. Each case forwards an HttpErrorModel reply unchanged and turns a cast or parse
     * exception into HttpErrorModel.createError().
     */
    private Api.CustomHttpHandler createHandler(final int requestType) {
        return new Api.CustomHttpHandler() {

        // Failures skip the type switch, so every request type reports them the same way.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object model) {
            switch (requestType) {
                case GETTSIGNLEAVE:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            HomeTSignLeaveModel bean = ParseJsonUtils.getBean((String) model, HomeTSignLeaveModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDTSIGNLEAVE:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            HttpSuccessModel bean = ParseJsonUtils.getBean((String) model, HttpSuccessModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETDIRECTORLIST:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            HomeSignTeacherListModel bean = ParseJsonUtils.getBean((String) model,
                                    HomeSignTeacherListModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELTSIGNLEAVE:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            HttpSuccessNoDataModel bean = ParseJsonUtils.getBean((String) model,
                                    HttpSuccessNoDataModel.class);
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
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the date filter is left out in those
     * cases and sent under the key "date" otherwise.
     */
    public void getSignLeaveList(Context context, String refreshtime) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher2/TAttendance/tleave");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getToken());
        map.put("teacher_id", user.getData().getId());
        if (!TextUtils.isEmpty(refreshtime))
            map.put("date", refreshtime);
        Api.getInstance(context).getData(url.toString(), map, customHttpHandler);

    }

    /**
     * Shares addHttpHandler with addSignLeave, so the listener gets an HttpSuccessModel for either
     * call and has to tell the two apart itself.
     */
    public void addComment(Context context, String leave_id, String content, String reply_to_account_id,
                           String replyer_to_type) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher2/TAttendance/addTleavecomment");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getToken());
        map.put("leave_id", leave_id);
        map.put("teacher_id", user.getData().getId());
        map.put("content", content);
        map.put("reply_to_account_id", reply_to_account_id);
        map.put("replyer_to_type", replyer_to_type);
        Api.getInstance(context).getData(url.toString(), map, addHttpHandler);
    }

    /**
     * Every argument is put into the map as given, with no checks on the times, the length or the
     * resource list format.
     */
    public void addSignLeave(Context context, String content, String start_time, String end_time, String leave_len,
                             String reslist, String res_type, String d_account_id) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher2/TAttendance/addleave");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getToken());
        map.put("teacher_id", user.getData().getId());
        map.put("content", content);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("res_type", res_type);
        map.put("leave_len", leave_len);
        map.put("reslist", reslist);
        map.put("d_account_id", d_account_id);
        Api.getInstance(context).getData(url.toString(), map, addHttpHandler);
    }

    /**
     * Lists candidate directors for the stored user's kindergarten, parsing the reply as
     * HomeSignTeacherListModel.
     */
    public void getDirectorlist(Context context) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher2/TAttendance/choiceDirector");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getToken());
        map.put("kindergarten_id", user.getData().getKindergarten_id());
        Api.getInstance(context).getData(url.toString(), map, directorHttpHandler);
    }

    /**
     * Sends the teacher id along with the comment id, whereas delLeave sends only the token and
     * the id.
     */
    public void delComment(Context context, String id) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher2/TAttendance/delTLevelComm");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getToken());
        map.put("teacher_id", user.getData().getId());
        map.put("id", id);
        Api.getInstance(context).getData(url.toString(), map, delHttpHandler);
    }

    /**
     * Shares delHttpHandler with delComment, so both deletions reach the listener as
     * HttpSuccessNoDataModel.
     */
    public void delLeave(Context context, String id) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher2/TAttendance/delTLevel");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getToken());
        map.put("id", id);
        Api.getInstance(context).getData(url.toString(), map, delHttpHandler);

    }

}
