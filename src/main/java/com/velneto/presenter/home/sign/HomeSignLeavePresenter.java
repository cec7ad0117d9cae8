/*
 * Loads leave requests, reviews a leave note, and adds or deletes comments on one, reporting every
 * reply to the ILoadPVListener. Each request method stores its kind in requestType and sends
 * through the single customHttpHandler. When a reply comes back, onSuccess picks the model class
 * from that field, so overlapping requests are parsed with the model of whichever started last.
 * Adding and deleting a comment share the ADDCOMMENT kind, so both replies are parsed as
 * HttpSuccessModel. Server errors, parse failures and transport failures all arrive at the
 * listener as HttpErrorModel.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.home.sign.HomeSignLeaveListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignLeavePresenter {

	/**
	 * Target of every onLoadComplete call, whether it carries a model or an error.
	 */
	ILoadPVListener mListener;
	final int GETSIGNLEAVELIST = 1;
    final int LEAVEPERMIT = 2;
    final int ADDCOMMENT = 3;
	/**
	 * Overwritten at the start of every request. It tells onSuccess which of the three parsers to
	 * apply to the next reply.
	 */
	int requestType = GETSIGNLEAVELIST; 

	public HomeSignLeavePresenter(ILoadPVListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * The handler is shared by all four request methods, so this one call is the cancel path for
	 * each of them.
	 */
	public void closeHttp() {
		customHttpHandler.onCancel();
	}

    /**拉取列表*/
    public void getSignLeaveList(Context context, String token, String id, String date, String type, String classId) {
        requestType = GETSIGNLEAVELIST;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("teacher_id",id);
        params.put("kid_id", date);
        params.put("date", type);
        params.put("class_id",classId);
        // Each argument goes into the map as given. HashMap accepts nulls, so a null argument is
        // stored as a null value rather than rejected here.
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/leave", params, customHttpHandler);
    }
    /**审核请假条*/
    public void leavePermit(Context context,String token,String id,String type,String leaveId){
        // The reply to this call is parsed as HttpSuccessReplyModel, unlike the comment calls,
        // which use HttpSuccessModel.
        requestType = LEAVEPERMIT;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("teacher_id",id);
        params.put("state", type);
        params.put("leave_id", leaveId);
        Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/permit", params, customHttpHandler);
    }
	/**请假条添加评论*/
	public void addComment(Context context,String token,String id, String todepartId, String content, String commentType,String userName){
		// The reply is parsed by the ADDCOMMENT branch as HttpSuccessModel.
		requestType = ADDCOMMENT;
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("teacher_id",id);
		params.put("content", content);
		params.put("leave_id", todepartId);
		params.put("reply_to_account_id", commentType);
		params.put("replyer_to_type", userName);
		Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/addleavecomment", params, customHttpHandler);
	}
	/**请假条删除评论*/
	public void delComment(Context context,String token,String id, String commentId){
		// There is no separate kind for deleting, so this call reuses ADDCOMMENT and its reply
		// goes through the same HttpSuccessModel branch as addComment.
		requestType = ADDCOMMENT;
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("id",id);
		params.put("teacher_id", commentId);
		Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/delLevelComm", params, customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
		@Override
		public void onSuccess(Object result) {
			// Only the three constants are ever stored in requestType, so the switch needs no
			// default.
			switch (requestType) {
				case GETSIGNLEAVELIST:
					try {
						// An error model delivered through onSuccess is forwarded without parsing.
						if (result instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) result);
						} else {
							// A non-String result makes the cast throw, and the catch below
							// reports that as a generic error.
							HomeSignLeaveListModel model = ParseJsonUtils.getBean((String)result, HomeSignLeaveListModel.class);
							mListener.onLoadComplete(model);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
                case LEAVEPERMIT:
                    try {
                        if (result instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) result);
                        } else {
                            HttpSuccessReplyModel model = ParseJsonUtils.getBean((String)result, HttpSuccessReplyModel.class);
                            mListener.onLoadComplete(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
				case ADDCOMMENT:
					try {
						if (result instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) result);
						} else {
							// Replies to both addComment and delComment end up here.
							HttpSuccessModel model = ParseJsonUtils.getBean((String)result, HttpSuccessModel.class);
							mListener.onLoadComplete(model);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// A parse or cast failure still gives the listener exactly one call,
						// carrying a generic error.
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
			}
		}

		@Override
		public void onFailure(HttpErrorModel errorModel) {
			// Transport failures skip the switch, so the listener cannot tell from this call which
			// request failed.
			mListener.onLoadComplete(errorModel);
		}
	};
}
