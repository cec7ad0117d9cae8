/*
 * Loads instead records for a class, optionally narrowed by date and kid, and confirms one
 * instead_id. Both requests go through Api with one shared handler. Each request method stores its
 * request type before sending. onSuccess reads that type to parse the body as HomeReplaceModel for
 * the list or HomeReplaceIsOkModel for a confirmation. Error replies, and any exception while
 * casting or parsing, reach the listener as HttpErrorModel. The token comes from the user record
 * loaded in the constructor.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeReplaceIsOkModel;
import com.velneto.model.home.sign.HomeReplaceModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeReplacePresenter {
    ILoadPVListener mListener;
	final int GETREPLCAELIST = 1;
    final int ADDREPLACE = 2;
    /**
     * This value is kept across calls, and a reply is parsed by whatever type the latest request
     * method set.
     */
    int requestType = GETREPLCAELIST;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object object) {
            // Example: after getReplaceList the type is GETREPLCAELIST, so a String body becomes
            // HomeReplaceModel. If addReplace runs before that reply arrives, the same body would
            // be parsed as HomeReplaceIsOkModel.
            switch (requestType) {
                case GETREPLCAELIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeReplaceModel data = ParseJsonUtils.getBean(
                                    (String) object, HomeReplaceModel.class);
                            mListener.onLoadComplete(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDREPLACE:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeReplaceIsOkModel data = ParseJsonUtils.getBean(
                                    (String) object, HomeReplaceIsOkModel.class);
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

    public HomeReplacePresenter(ILoadPVListener listener){
        mListener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }
    
    /**
     * date and kidId are optional, and an empty value leaves its key out. Both are checked with
     * calls that throw on null, so callers pass "" rather than null. Example: ("c1", "", "k9")
     * sends class_id, kid_id and token but no date.
     */
    public void getReplaceList(Context context, String class_id, String date,String kidId){
      requestType = GETREPLCAELIST;
      Map<String, String> params = new HashMap<String, String>();
      params.put("class_id", class_id);
      if(!date.equals("")){
        params.put("date", date);
      }
      if(!kidId.isEmpty()){
    	  params.put("kid_id", kidId);
      }
      params.put("token", user.getToken());
      Api.getInstance(context).getData("https://203.0.113.10/AppTeacher2/Attendance/instead", params, customHttpHandler);
    }
    
    /**
     * Unlike getReplaceList, the optional fields here are checked with TextUtils.isEmpty. So both
     * null and "" drop confirm_pic or confirm_content, while teacher_id and instead_id are always
     * sent.
     */
    public void addReplace(Context context, String instead_id,String teacher_id,String confirm_pic,String confirm_content){
      requestType = ADDREPLACE;
      Map<String, String> params = new HashMap<String, String>();
      params.put("teacher_id",teacher_id);
      params.put("instead_id", instead_id);
      if(!TextUtils.isEmpty(confirm_pic)){
        params.put("confirm_pic", confirm_pic);
      }
      if(!TextUtils.isEmpty(confirm_content)){
        params.put("confirm_content", confirm_content);
      }
      params.put("token", user.getToken());
      Api.getInstance(context).getData("https://203.0.113.10/MobileTv4/Instead/confirm", params, customHttpHandler);
    }
}
