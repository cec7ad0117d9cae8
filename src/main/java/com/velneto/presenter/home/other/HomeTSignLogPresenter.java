/*
 * Fetches the teacher's sign-in log and forwards the parsed HomeTSignLogModel, or an error model,
 * to the listener. A single handler reads the mutable requestType field when a reply arrives, and
 * getSignLogList sets that field before each request. GETTSIGNLOG is the only type, so every reply
 * takes that case.
 */
package com.velneto.presenter.home.other;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeTSignLogModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeTSignLogPresenter {
	ILoadPVListener mListener;
	final int GETTSIGNLOG = 1;
	/**
	 * Read when a reply arrives rather than captured per request, so the handler uses whatever
	 * value was set last.
	 */
	int requestType = GETTSIGNLOG;
	private UserInfoModel user;

	public HomeTSignLogPresenter(ILoadPVListener listener) {
		mListener = listener;
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
	}
	
	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object model) {
			switch (requestType) {
			case GETTSIGNLOG:
				try {
					if (model instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) model);
					} else {
						HomeTSignLogModel bean = ParseJsonUtils.getBean(
								(String) model, HomeTSignLogModel.class);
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

	public void getSignLogList(Context context, String refreshtime) {
		requestType = GETTSIGNLOG;
		final StringBuilder url = new StringBuilder(
				"https://203.0.113.10/AppTeacher2/TAttendance/logs");
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", user.getToken());
		map.put("teacher_id", user.getData().getId());
		// The refreshtime value is sent only when it is neither null nor empty.
		if (!TextUtils.isEmpty(refreshtime))
			map.put("refreshtime", refreshtime);
		Api.getInstance(context).getData(url.toString(), map, customHttpHandler);

	}
	
	

}
