/*
 * Builds teacher attendance requests, sends them through Api with one shared handler, and turns
 * each reply into a model for the listener. getSignList and addComment each record a request type
 * before sending, and onSuccess reads that field to choose the model class, so a reply is parsed
 * according to whichever call ran last. The token and teacher id come from the user record loaded
 * when the presenter is built. Every outcome, parsed data or error, reaches the listener through
 * onLoadComplete.
 */
package com.velneto.presenter.home.other;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeTSignPresenter {
	private ILoadPVListener mListener;
	final int GETTSIGNLIST = 1;
	final int ADDCOMMENT = 3;
	/**
	 * Starts at GETTSIGNLIST and is set again by each request method just before it sends, so this
	 * value picks the parser when a reply arrives.
	 */
	int requestType = 1;
	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onFailure(HttpErrorModel error) {
			mListener.onLoadComplete(error);
		}

		@Override
		public void onSuccess(Object object) {
			// Replies that arrive as HttpErrorModel are forwarded unchanged and a String body is
			// parsed. Any exception becomes a generic error, including a failed cast when the body
			// is not a String. In both branches the listener gets one call per reply.
			switch (requestType) {
				case GETTSIGNLIST :
					try {
						if (object instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) object);
						} else {
							HomeSignListNewModel data = ParseJsonUtils.getBean((String)object, HomeSignListNewModel.class);
							mListener.onLoadComplete(data);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case ADDCOMMENT:
					try {
						if (object instanceof HttpErrorModel) {
							mListener.onLoadComplete((HttpErrorModel) object);
						} else {
							HttpSuccessModel data = ParseJsonUtils.getBean((String)object, HttpSuccessModel.class);
							mListener.onLoadComplete(data);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Delegates to the handler's onCancel. The same handler serves both request kinds.
	 */
	public void closeHttp(){
		customHttpHandler.onCancel();
	}

	private UserInfoModel user;
	public HomeTSignPresenter(ILoadPVListener listener) {
		mListener = listener;
		// The user is loaded once here. Both request methods later read the token and teacher id
		// from this same object.
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
	}
	
	public void getSignList(Context context, String date){
		requestType = GETTSIGNLIST;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("teacher_id", user.getData().getId());
		params.put("date", date);
		Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/TAttendance", params, customHttpHandler);
	}

	public void addComment(Context context, String leave_id, String content, String which_teacher, String type){
		requestType = ADDCOMMENT;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("teacher_id", user.getData().getId());
		params.put("leave_id", leave_id);
		params.put("content", content);
		params.put("reply_to_account_id", which_teacher);
		params.put("replyer_to_type", type);
		Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/TAttendance/addTleavecomment", params, customHttpHandler);
	}
}
