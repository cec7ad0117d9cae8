/*
 * Sends the leave-permit request and passes its parsed reply to the listener. addLeave sets the
 * request type to ADDLEAVE before sending. The shared handler's onSuccess then uses that field to
 * parse the body as HomePermitLeaveModel. Error replies and parse failures reach the listener as
 * HttpErrorModel. The token comes from the user record read in the constructor.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeLeaveModel;
import com.velneto.model.home.sign.HomePermitLeaveModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeLeavePresenter {
      ILoadPVListener mListener;
      final int GETLEACELIST = 1;
	  final int ADDLEAVE = 2;
	  /**
	   * Whatever value this field holds when a reply arrives decides which model the body is
	   * parsed into.
	   */
	  int requestType = GETLEACELIST;
      Api.CustomHttpHandler customHttpHandler =  new Api.CustomHttpHandler() {

		@Override
		public void onFailure(HttpErrorModel error) {
			mListener.onLoadComplete(error);
		}

		@Override
		public void onSuccess(Object object) {
			switch (requestType) {
			case GETLEACELIST:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomeLeaveModel data = ParseJsonUtils.getBean(
								(String) object, HomeLeaveModel.class);
						mListener.onLoadComplete(data);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			case ADDLEAVE:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomePermitLeaveModel data = ParseJsonUtils.getBean(
								(String) object, HomePermitLeaveModel.class);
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
	 * An empty leave_id or isOk leaves that key out of the request, and isOk is sent under the key
	 * teacher_id. A null argument throws at isEmpty before anything is sent. Example:
	 * addLeave(ctx, "", "7") sends only teacher_id=7 and token.
	 */
	public void addLeave(Context context,String leave_id,String isOk){
	      requestType = ADDLEAVE;
	      Map<String, String> params = new HashMap<String, String>();
	      if(!leave_id.isEmpty()){
	        params.put("leave_id", leave_id);
	      }
	      if(!isOk.isEmpty()){
	    	  params.put("teacher_id", isOk);
	      }
	      params.put("token", user.getToken());
	      Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Leave/permit", params, customHttpHandler);
	} 

	public void closeHttp(){
		customHttpHandler.onCancel();
	}

	/************************ 用户信息 ********************************************/
	private UserInfoModel user;
	
	public HomeLeavePresenter(ILoadPVListener listener){
		mListener = listener;
		// The user is loaded once, and the token read in addLeave comes from this same object.
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
	}
}
