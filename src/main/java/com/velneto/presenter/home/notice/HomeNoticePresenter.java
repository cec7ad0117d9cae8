/*
 * Drives the notice screens for the stored teacher. It loads parent and teacher notice lists and
 * each notice's read, unread, confirm and comment lists. It also posts notices, praise, comments,
 * confirmations and read times, and deletes or unpins notices. The constructor loads the user
 * once, and every request method takes the token from that user, with most also sending its id.
 * Each method sets requestType and then calls Api with the one shared handler, whose onSuccess
 * parses the reply into the model for that type and passes it, or an error model, to the
 * ILoadPVListener. All write actions share the HTTPSUCCESS branch.
 */
package com.velneto.presenter.home.notice;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.notice.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.notice.HomeNoticeDetailConfirmListModel;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告
 */
public class HomeNoticePresenter {

    ILoadPVListener mListener;
    final int GETPARENTNOTICE = 1;
    final int GETTEACHERNOTICE = 2;
    final int GETCONFIRMLIST = 3;
    final int GETREADLIST = 4;
    /**
     * Used by getNoticeCommentList, where both endpoint variants produce the same comment-list
     * model.
     */
    final int GETNOTICECOMMENTLIST = 5; //公告评论
    /**
     * Assigned by every method that changes data rather than loading a list.
     */
    final int HTTPSUCCESS = 6;
    /**
     * Read only when a reply arrives, so sending a second request before the first reply comes
     * back changes how that first reply is parsed.
     */
    int requestType = GETPARENTNOTICE;
    /**
     * Assigned only in the constructor, so an existing presenter does not see a later change of
     * the stored user or token.
     */
    private UserInfoModel user;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object object) {
            // Only the six constants are ever assigned to requestType, so each reply meets exactly
            // one branch.
            switch (requestType) {
                case GETPARENTNOTICE: {
                    try {
                        // Api can report errors through onSuccess as HttpErrorModel, and this
                        // check keeps them away from the String cast below.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeParentNoticeModel ret = ParseJsonUtils.getBean((String) object, HomeParentNoticeModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        // A JSON parse failure or a non-String reply lands here and becomes
                        // HttpErrorModel.createError(), so this branch reports to the listener on
                        // every path.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
                case GETTEACHERNOTICE: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeTeacherNoticeModel ret = ParseJsonUtils.getBean((String) object, HomeTeacherNoticeModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
                case GETCONFIRMLIST: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeNoticeDetailConfirmListModel ret = ParseJsonUtils.getBean((String) object, HomeNoticeDetailConfirmListModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
                case GETREADLIST: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeNoticeDetailReadListModel ret = ParseJsonUtils.getBean((String) object, HomeNoticeDetailReadListModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
                case GETNOTICECOMMENTLIST: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeNoticeDetailCommentListModel ret = ParseJsonUtils.getBean((String) object, HomeNoticeDetailCommentListModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
                case HTTPSUCCESS: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // Every write action ends here, so the listener can tell them apart
                            // only by remembering which action it started.
                            HttpSuccessModel ret = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
                            mListener.onLoadComplete(ret);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                }
            }
        }

        @Override
        public void onFailure(HttpErrorModel error) {
            // Transport failures skip the requestType switch and go straight to the listener.
            mListener.onLoadComplete(error);
        }

    };

    public HomeNoticePresenter(ILoadPVListener listener) {
        mListener = listener;
        // If loadUserInfo returns null, construction still succeeds, but every request method then
        // throws NullPointerException at its first user.getToken() call.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * classId comes from the caller here, while getTeacherNotice reads the current class from
     * LebaosApplication instead.
     */
    public void getParentNotice(Context context, String classId, String page, String type) {
        requestType = GETPARENTNOTICE;
        Map<String, String> param = new HashMap<>();
        param.put("token", user.getToken());
        param.put("page", page);
        param.put("class_id", classId);
        param.put("teacher_id", user.getData().getId());
        param.put("type", type);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice", param, customHttpHandler);
    }

    public void getTeacherNotice(Context context, String page, String type) {
        requestType = GETTEACHERNOTICE;
        Map<String, String> param = new HashMap<>();
        param.put("token", user.getToken());
        // The page size is fixed at 10 for teacher notices, whereas getParentNotice sends no
        // pagesize and leaves it to the server.
        param.put("pagesize", String.valueOf(10));
        param.put("page", page);
        param.put("class_id", LebaosApplication.getCurrentClassId());
        param.put("type", type);
        param.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/teacher", param, customHttpHandler);
    }

    /**
     * No argument gets a default value, so isConfirm, isTop and links go out as the caller
     * formatted them, and a null is put into the map as null.
     */
    public void addParentNotice(Context context, String title, String content, String classId, String isConfirm, String isTop, String links) {
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("token", user.getToken());
        // The author is identified as account_id here, while most other calls send the same user
        // id as teacher_id.
        param.put("account_id", user.getData().getId());
        param.put("title", title);
        param.put("content", content);
        param.put("class_id", classId);
        param.put("is_top", isTop);
        param.put("is_confirm", isConfirm);
        param.put("links", links);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/addParentNotice", param, customHttpHandler);
    }

    public void addNoticePraise(Context context, String noticeId, int type) {
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("token", user.getToken());
        param.put("notice_id", noticeId);
        param.put("teacher_id", user.getData().getId());
        // type 0 selects the addPraiset endpoint and any other value selects addPraise. Both send
        // the same parameters.
        if (type == 0) {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/addPraiset", param, customHttpHandler);
        } else {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/addPraise", param, customHttpHandler);
        }
    }

    /**
     * ids is passed through as a single string and is not split or checked here.
     */
    public void readBatch(Context context, String ids) {
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("ids", ids);
        param.put("token", user.getToken());
        param.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/readbatcht", param, customHttpHandler);
    }

    /**
     * type 0 asks for the read list and any other value asks for the unread list. Both replies
     * parse into HomeNoticeDetailReadListModel. Only the notice id and token are sent, with no
     * teacher id.
     */
    public void getReadList(Context context, String id, int type) {
        requestType = GETREADLIST;
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("token", user.getToken());
        if (type == 0) {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/readlist", param, customHttpHandler);
        } else {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/noreadlist", param, customHttpHandler);
        }
    }

    public void getConfirmList(Context context, String id) {
        // The confirm list is the only list read here that also sends the teacher id.
        requestType = GETCONFIRMLIST;
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("token", user.getToken());
        param.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/confirmlist", param, customHttpHandler);
    }

    /**
     * type 0 uses the tComment endpoint and any other value uses Comment. Both replies parse as
     * HomeNoticeDetailCommentListModel, and no teacher id is sent.
     */
    public void getNoticeCommentList(Context context, String id, int type) {
        requestType = GETNOTICECOMMENTLIST;
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("token", user.getToken());
        if (type == 0) {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/tComment", param, customHttpHandler);
        } else {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/Comment", param, customHttpHandler);
        }
    }

    /**
     * type 0 posts to addtComment and any other value to addComment. In both cases the author goes
     * out as account_id, taken from the stored user id.
     */
    public void addNoticeComment(Context context, String noticeId, String content, int type) {
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("notice_id", noticeId);
        param.put("content", content);
        param.put("token", user.getToken());
        param.put("account_id", user.getData().getId());
        if (type == 0) {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/addtComment", param, customHttpHandler);
        } else {
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Notice/addComment", param, customHttpHandler);
        }
    }

    /**
     * Confirms the notice with this id for the stored teacher and reports the outcome through the
     * HTTPSUCCESS branch.
     */
    public void addConfirm(Context context, String id) {
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("token", user.getToken());
        param.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/tconfirm", param, customHttpHandler);
    }

    /**
     * deleteNotice and cancelTop send the same three parameters and differ only in the endpoint
     * they call.
     */
    public void deleteNotice(Context context, String noticeId) {
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("notice_id", noticeId);
        param.put("token", user.getToken());
        param.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/delt", param, customHttpHandler);
    }

    public void cancelTop(Context context, String noticeId) {
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("notice_id", noticeId);
        param.put("token", user.getToken());
        param.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/canceltop", param, customHttpHandler);
    }

    /**
     * type 0 records the read time through upreadt and any other value through upread. Only the id
     * and token are sent.
     */
    public void addReadTime(Context context, String id, int type){
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("token", user.getToken());
        if(type == 0){
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/upreadt", param, customHttpHandler);
        }else{
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/upread", param, customHttpHandler);
        }
    }

    /**
     * type 0 deletes the comment through delTComm and any other value through delComm. Both
     * include the stored teacher id and report through HTTPSUCCESS.
     */
    public void delComment(Context context, String id, int type){
        requestType = HTTPSUCCESS;
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("token", user.getToken());
        param.put("teacher_id", user.getData().getId());
        if(type == 0){
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/delTComm", param, customHttpHandler);
        }else{
            Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Notice/delComm", param, customHttpHandler);
        }
    }

}
