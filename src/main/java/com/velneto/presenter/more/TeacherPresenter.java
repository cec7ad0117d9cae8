/*
 * Requests the teacher list for a class using the logged-in user's token, and delivers either a
 * TeacherListModel or an HttpErrorModel to one ILoadPVListener. getTeacherList sets requestType,
 * and the shared handler checks that value when the reply arrives before it parses.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.TeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 老师信息
 * 
 */
public class TeacherPresenter {

	final int GETTEACHERLIST = 1;

	int requestType = GETTEACHERLIST;

	ILoadPVListener mListener;

	private UserInfoModel user;

	public TeacherPresenter(ILoadPVListener listener) {
		this.mListener = listener;
		user = LebaosApplication.mLebaoDataBase
				.loadUserInfo();
	}

	public void getTeacherList(Context context, String classId) {
		requestType = GETTEACHERLIST;
		Map<String, String> params = new HashMap<String, String>();
		// When classId is null or empty, class_id is omitted and only the token is sent.
		if (!TextUtils.isEmpty(classId)) {
			params.put("class_id", classId);
		}

		params.put("token", user.getToken());

		Api.getInstance(context).getData(
				"https://203.0.113.10/MobileTv4/Classes/teachers", params,
				customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
		@Override
		public void onSuccess(Object data) {
			// Only one request kind exists, so this switch has a single case.
			switch (requestType) {
			case GETTEACHERLIST:
				try {
					if (data instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) data);
					} else {
						TeacherListModel teacherListModel = ParseJsonUtils
								.getBean(((String) data), TeacherListModel.class);
						mListener.onLoadComplete(teacherListModel);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			}
		}

		@Override
		public void onFailure(HttpErrorModel msg) {
			mListener.onLoadComplete(msg);
		}
	};

}
