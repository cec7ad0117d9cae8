/*
 * Runs the actions on one class-group entry's detail view: paging its comments, adding and
 * cancelling praise, adding and deleting comments, and hiding, showing or deleting the entry.
 * Every action method stores its kind in requestType, builds a string map that includes a token,
 * and sends it through Api with the one shared customHttpHandler. When the reply comes back, the
 * handler switches on requestType. The comment list is parsed into HomeComCommentListModel, every
 * other kind into HttpSuccessModel, and the result or an error is passed to
 * mListener.onLoadComplete. Because requestType is a single field, only one request should be
 * outstanding at a time.
 */
package com.velneto.presenter.home.community;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.community.HomeComCommentListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeComDeltailPresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;
    /**
     * Request kinds compared only within this class; each action method stores one of them in
     * requestType before sending.
     */
    final int HIDECOMMUNITY=1;//隐藏班群
    final int ADDCOMMUNITYPRAISE=2;//添加班群点赞
    final int ADDCOMMUNITYCOMMENT=3;//添加班群评论
    final int DELCOMMUNITYCOMMENT=4;//删除班群评论
    final int SHOWCOMMUNITY=5;//显示班群
    final int CANCELCOMMUNITYPRAISE=6;//取消点赞
    final int DELCOMMUNITY=7;//删除班群
    final int GETCOMMUNITYCOMMENT=8;//获取班群评论
    /**
     * Holds the last request kind sent. The handler reads it at reply time, so starting a new
     * action before the previous reply arrives makes that earlier reply parsed under the new kind.
     */
    int requestType=HIDECOMMUNITY;
    public HomeComDeltailPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
        // Loaded once and not refreshed. The token for every action except getComCommentList comes
        // from this object, and cancel, hide and show also take teacher_id from it.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }
    /** 用于关闭界面的时候进行关闭CustomHttpHandler */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }
    /**
     * 用于服务操作的回调
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel error) {
            // Transport-level failures skip the switch and reach the listener directly, whatever
            // requestType holds.
            mListener.onLoadComplete(error);
        }
        @Override
        public void onSuccess(Object response) {
            // Hide, delete, show and cancel-praise fall through to one branch because each needs
            // only the generic HttpSuccessModel. The praise, add-comment and delete-comment cases
            // below parse that same type, so only the comment list uses its own model.
            switch (requestType){
                case HIDECOMMUNITY:
                case DELCOMMUNITY:
                case SHOWCOMMUNITY:
                case CANCELCOMMUNITYPRAISE:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {

                            // A non-String response fails this cast, and it is caught below like
                            // any parse error.
                            HttpSuccessModel dataModel = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(dataModel);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception still ends in one callback, carrying the generic error
                        // from createError(), so the view is not left waiting.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDCOMMUNITYPRAISE:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel dataModel = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(dataModel);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The add-comment reply is read the same way as the other single-action replies;
                // only the comment-list case below differs.
                case ADDCOMMUNITYCOMMENT:
                    try {
                        if (response instanceof HttpErrorModel) {
                                mListener.onLoadComplete((HttpErrorModel)response);
                        } else {
                            HttpSuccessModel  homeBanner= ParseJsonUtils.getBean((String)response, HttpSuccessModel.class);
                            mListener.onLoadComplete(homeBanner);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());

                    }
                    break;
                case DELCOMMUNITYCOMMENT:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HttpSuccessModel dataModel = ParseJsonUtils.getBean((String) response, HttpSuccessModel.class);
                            mListener.onLoadComplete(dataModel);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The comment page is the one reply parsed into a list model. Its raw JSON string
                // goes straight into HomeComCommentListModel.
                case GETCOMMUNITYCOMMENT:
                    try {
                        if (response instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) response);
                        } else {
                            HomeComCommentListModel dataModel = ParseJsonUtils.getBean((String) response, HomeComCommentListModel.class);
                            mListener.onLoadComplete(dataModel);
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
     获取评论列表
     token
     group_id
     page
     */
    public void getComCommentList(Context context, String token,String group_id,String page) {
        // Unlike the other actions, the token comes from the caller rather than the stored user.
        // page is sent as the text given, with no conversion or check.
        requestType=GETCOMMUNITYCOMMENT;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",token);
        params.put("group_id", group_id);
        params.put("page", page);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/commentInfo", params, customHttpHandler);
    }
    //添加班群点赞
    public void addCommunityPraise(Context context, String teacher_id, String group_id) {
        // teacher_id here comes from the caller, while cancelCommunityPraise, hideCommunity and
        // showCommunity send the stored user's id.
        requestType=ADDCOMMUNITYPRAISE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id",group_id);
        params.put("teacher_id", teacher_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/addPraise", params, customHttpHandler);
    }
    //取消班群点赞
    public void cancelCommunityPraise(Context context, String teacher_id, String group_id) {
        requestType=CANCELCOMMUNITYPRAISE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id",group_id);
        // teacher_id is read from the stored user's data at call time.
        params.put("teacher_id", user.getData().getId());
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/cancelPraise", params, customHttpHandler);
    }
    //隐藏班群
    public void hideCommunity(Context context, String group_id) {
        // Hide and show send the same three keys (group_id, the stored teacher_id and the token)
        // and differ only in endpoint and stored kind.
        requestType=HIDECOMMUNITY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id",group_id);
        params.put("teacher_id", user.getData().getId());
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/hide", params, customHttpHandler);
    }
    //显示班群
    public void showCommunity(Context context, String group_id) {
        requestType=SHOWCOMMUNITY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id",group_id);
        params.put("teacher_id", user.getData().getId());
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/show", params, customHttpHandler);

    }
    //删除班群评论
    public void delComComment(Context context, String teacher_id, String comment_id) {
        // The comment is identified by comment_id alone; no group id goes with it.
        requestType=DELCOMMUNITYCOMMENT;
        Map<String, String> params = new HashMap<String, String>();
        params.put("comment_id",comment_id);
        params.put("teacher_id",teacher_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/deleteComment", params, customHttpHandler);
    }
    //删除班群
    public void delCommunity(Context context, String teacher_id, String group_id) {
        // Deletes the whole entry by group_id, with teacher_id supplied by the caller.
        requestType=DELCOMMUNITY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id",group_id);
        params.put("teacher_id",teacher_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/delete", params, customHttpHandler);
    }
    //添加班群评论
    public void addComComment(Context context, String teacher_id, String context_str, String groupid,String reply_to_account_id,String replyer_to_type) {
        // The group key is sent as groupid here, not group_id as in the other group calls.
        requestType=ADDCOMMUNITYCOMMENT;
        Map<String, String> params = new HashMap<String, String>();
        params.put("teacher_id", teacher_id);
        params.put("content", context_str);
        // The text to post arrives as context_str and is sent under the key content.
        params.put("groupid", groupid);
        // Reply keys are added only when non-empty, with null counted as empty. A plain comment
        // with both arguments null or "" sends neither key; a reply needs both filled to send
        // both.
        if(!TextUtils.isEmpty(reply_to_account_id))
            params.put("reply_to_account_id", reply_to_account_id);
        if(!TextUtils.isEmpty(replyer_to_type))
            params.put("replyer_to_type", replyer_to_type);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher/Group/addComment", params, customHttpHandler);

    }

}
