/*
 * Fetches teacher remarks for a kid in a class and adds new ones, sending each request through Api
 * with one shared handler. Each request method stores its request type before sending. onSuccess
 * reads that type to parse the body as HomeTeacherRemarkModel for the list or HttpSuccessModel for
 * an add. Error replies, and any exception while casting or parsing, are turned into
 * HttpErrorModel for the listener. The token comes from the user record loaded in the constructor.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeTeacherRemarkModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeRemarkPresenter {
	
    ILoadPVListener mListener;
	final int GETTEACHERREMARKLIST = 1;
	final int ADDTEACHERREMARK = 2;
	int requestType = GETTEACHERREMARKLIST;
	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onFailure(HttpErrorModel error) {
			mListener.onLoadComplete(error);
		}

		@Override
		public void onSuccess(Object object) {
			// The type read here is the one set by the most recent request call. Keeping one
			// request in flight at a time keeps each reply matched to its parser.
			switch (requestType) {
			case GETTEACHERREMARKLIST:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomeTeacherRemarkModel data = ParseJsonUtils.getBean(
								(String) object, HomeTeacherRemarkModel.class);
						mListener.onLoadComplete(data);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			case ADDTEACHERREMARK:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HttpSuccessModel data = ParseJsonUtils.getBean(
								(String) object, HttpSuccessModel.class);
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

	public void closeHttp(){
		customHttpHandler.onCancel();
	}

	/************************ 用户信息 ********************************************/
	private UserInfoModel user;
	
	public HomeRemarkPresenter(ILoadPVListener listener){
		mListener = listener;
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
	}
	
	/**
	 * Every parameter goes into the map without checks. Empty strings are sent as empty values.
	 */
	public void getTeacherRemarkList(Context context, String class_id, String date,String kid_id){
	      requestType = GETTEACHERREMARKLIST;
	      Map<String, String> params = new HashMap<String, String>();
	      params.put("class_id", class_id);
	      params.put("date", date);
	      params.put("kid_id", kid_id);
	      params.put("token", user.getToken());
	      Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/remarks", params, customHttpHandler);
	}
	
	public void addTeacherRemark(Context context,String class_id, String kid_id,String teacher_id,String remark,String date){
	      requestType = ADDTEACHERREMARK;
	      Map<String, String> params = new HashMap<String, String>();
	      params.put("class_id", class_id);
	      params.put("kid_id",kid_id);
	      params.put("teacher_id", teacher_id);
	      params.put("teacher_remark", remark);
	      // An empty date leaves the key out of the request, and a null date throws here before
	      // anything is sent. Unlike the token, teacher_id comes from the caller and not from the
	      // stored user.
	      if(!date.equals("")){
	        params.put("date", date);
	      }
	      params.put("token", user.getToken());
	      Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/addRemark", params, customHttpHandler);
	}
}
