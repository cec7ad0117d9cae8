/*
 * Builds requests for a class's parenting tasks by week, a task's detail, adding and deleting
 * tasks, scoring a hand-in, and adding or deleting comments. It sends them through Api and passes
 * each parsed reply or error to one ILoadPVListener. Every request goes through the single
 * customHttpHandler, so each sending method first sets requestType, and the handler reads it when
 * the reply arrives to choose the model to parse. The user model loaded in the constructor
 * supplies the token for most requests and the account or teacher id for the comment calls.
 */
package com.velneto.presenter.home.course;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.home.course.DelTaskModel;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.model.home.course.ParentingTaskModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class ParentingTaskPresenter {
    ILoadPVListener mListener;
    /**
     * requestType holds one of these six codes, and the handler's switch compares against them to
     * choose a model.
     */
    final int GETTASKLIST = 1;
    final int ADDTASK = 2;
    final int GETTASKINFO = 3;
    final int ADDPARENTINGTASKCOMMENT = 4;
    final int DELTASK = 5;
    final int ADDCOMMENT = 6;
    // Selects how the next response is parsed
    int requestType = GETTASKLIST;
    private UserInfoModel user;

    public ParentingTaskPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Loaded once here. Its token and id feed every request, except where a caller passes its
        // own token.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void getParentingTaskList(Context context, String class_id, String week) {
        // Set again here because an earlier call may have left requestType at another code.
        requestType = GETTASKLIST;
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("token", user.getToken());
        param.put("week", week);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Homework", param, customHttpHandler);
    }

    /**
     * One handler serves all requests, so when two are in flight, both replies are parsed by
     * whichever code was set last. For example, if delParentingTask is sent before the reply to
     * getParentingTaskInfo returns, that detail reply is parsed as a DelTaskModel.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object response) {
            switch (requestType) {
                case GETTASKLIST:
                    try {
                        // An error may come through onSuccess as an HttpErrorModel, and it is
                        // forwarded without parsing.
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            // Other responses are cast to String. A non-string or malformed body
                            // throws, and the catch reports it as a generic error.
                            ParentingTaskModel bean = ParseJsonUtils.getBean((String) response, ParentingTaskModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Adding a task and scoring a hand-in both parse the plain HttpSuccessModel.
                case ADDTASK:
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
                case GETTASKINFO:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            ParentingTaskInfoModel bean = ParseJsonUtils.getBean((String) response, ParentingTaskInfoModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDPARENTINGTASKCOMMENT:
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
                // Deletion is the only write here whose reply is parsed as a DelTaskModel.
                case DELTASK:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            DelTaskModel bean = ParseJsonUtils.getBean((String) response, DelTaskModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Used by both comment calls, so every comment reply is parsed as
                // HttpSuccessReplyModel.
                case ADDCOMMENT:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessReplyModel bean = ParseJsonUtils.getBean((String) response, HttpSuccessReplyModel.class);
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

    /**
     * Only one handler exists, so this cancels through it whatever request is pending.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    public void getParentingTaskInfo(Context context, String homework_id) {
        // The reply carries the detail of the task named by homework_id and is parsed as
        // ParentingTaskInfoModel.
        requestType = GETTASKINFO;
        Map<String, String> param = new HashMap<>();
        param.put("homework_id", homework_id);
        param.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Homework/detail", param, customHttpHandler);
    }

    public void addParentingTaskComment(Context context, String homework_id, String homework_hand_id, String comment, String score) {
        // comment and score are sent as given, next to homework_id and homework_hand_id, with the
        // stored user's token.
        requestType = ADDPARENTINGTASKCOMMENT;
        Map<String, String> param = new HashMap<>();
        param.put("comment", comment);
        param.put("homework_id", homework_id);
        param.put("homework_hand_id", homework_hand_id);
        param.put("score", score);
        param.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Homework/commentHand", param, customHttpHandler);
    }

    /**
     * teacher_id comes from the caller here, not from the stored user.
     */
    public void addParentingTask(Context context, String teacher_id, String class_id, String title, String content, String res_type, String reslist, String date) {
        requestType = ADDTASK;
        Map<String, String> param = new HashMap<>();
        param.put("teacher_id", teacher_id);
        param.put("class_id", class_id);
        param.put("title", title);
        param.put("content", content);
        // TextUtils.isEmpty is true for null as well as empty text, so a task without attachments
        // sends no res_type or reslist key at all.
        if (!TextUtils.isEmpty(res_type)) {
            param.put("res_type", res_type);
        }
        if (!TextUtils.isEmpty(reslist)) {
            param.put("reslist", reslist);
        }
        param.put("date", date);
        param.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Homework/add", param, customHttpHandler);
    }

    /**
     * The caller supplies teacher_id, while the token still comes from the stored user.
     */
    public void delParentingTask(Context context, String teacher_id, String homework_id) {
        requestType = DELTASK;
        Map<String, String> param = new HashMap<>();
        param.put("teacher_id", teacher_id);
        param.put("homework_id", homework_id);
        param.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Homework/delete", param, customHttpHandler);
    }

    /**
     * The token comes from the caller rather than the stored user, while account_id is the stored
     * user's id. reply_to_account_id and replyer_to_type are passed through unchanged.
     */
    public void addcomment(Context context, String token, String homeworkId, String id, String content, String reply_to_account_id, String replyer_to_type) {
        requestType = ADDCOMMENT;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("homework_id", homeworkId);
        param.put("homework_hand_id", id);
        param.put("content", content);
        param.put("reply_to_account_id", reply_to_account_id);
        param.put("replyer_to_type", replyer_to_type);
        param.put("account_id", user.getData().getId());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Homework/addcomment", param, customHttpHandler);
    }

    /**
     * As in addcomment, the token is the caller's, and the stored user's id is sent as teacher_id.
     */
    public void delcomment(Context context, String tokenId, String id) {
        // Reuses the ADDCOMMENT code, so the delete reply takes that branch and is parsed as
        // HttpSuccessReplyModel.
        requestType = ADDCOMMENT;
        Map<String, String> param = new HashMap<>();
        param.put("token", tokenId);
        param.put("id", id);
        param.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Homework/delComm", param, customHttpHandler);
    }
}
