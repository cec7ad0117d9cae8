/*
 * Sends an account edit for the logged-in user with every field filled in, then returns the
 * server's updated user record to one ILoadPVListener. updataUser fills each blank argument from
 * the user loaded at construction, so the request always carries the token plus nine fields. The
 * shared handler parses the reply into UserInfoModel and copies the cached token onto it before
 * delivering. close sends a cancel through the same handler.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 *
 */
public class UpdataUserPresenter {

    final int UPDATAUSER = 1;

    int requestType = UPDATAUSER;

    ILoadPVListener mListener;

    /**
     * Loaded once in the constructor. It supplies the fallback values in updataUser and the token
     * set on the parsed reply.
     */
    private UserInfoModel user;

    public UpdataUserPresenter(ILoadPVListener listener) {
        this.mListener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }
    
    
    public void close(){
    	// Calls onCancel on the same handler that updataUser passes to Api.
    	customHttpHandler.onCancel();
    }

    public void updataUser(Context context, String token, String headerPic, String nickname, String realname, String address, String sex, String birthday, String tel, String sms_tel, String card_no) {
        requestType = UPDATAUSER;
        Map<String, String> params = new HashMap<String, String>();
        // The request sends the caller's token, while the token set on the parsed reply comes from
        // the cached user.
        params.put("token", token);

        // The same fallback applies to every field below: use the caller's value if it is
        // non-empty, otherwise the cached value, otherwise an empty string. For example, if tel is
        // null and the cached tel is set, the cached tel is sent. If both are empty, "" is sent,
        // so the key is always present.
        if (TextUtils.isEmpty(tel)) {
            if (!TextUtils.isEmpty(user.getData().getTel())) {
                tel = user.getData().getTel();
            } else {
                tel = "";
            }
        }
        params.put("tel", tel);

        if (TextUtils.isEmpty(headerPic)) {
            if (!TextUtils.isEmpty(user.getData().getHeaderpic())) {
                headerPic = user.getData().getHeaderpic();
            } else {
                headerPic = "";
            }
        }
        params.put("headerpic", headerPic);

        if (TextUtils.isEmpty(nickname)) {
            if (!TextUtils.isEmpty(user.getData().getNickname())) {
                nickname = user.getData().getNickname();
            } else {
                nickname = "";
            }
        }
        params.put("nickname", nickname);

        if (TextUtils.isEmpty(realname)) {
            if (!TextUtils.isEmpty(user.getData().getRealname())) {
                realname = user.getData().getRealname();
            } else {
                realname = "";
            }
        }
        params.put("realname", realname);

        // The address parameter falls back to the cached contact address field.
        if (TextUtils.isEmpty(address)) {
            if (!TextUtils.isEmpty(user.getData().getContact_address())) {
                address = user.getData().getContact_address();
            } else {
                address = "";
            }
        }
        params.put("address", address);

        if (TextUtils.isEmpty(sex)) {
            if (!TextUtils.isEmpty(user.getData().getSex())) {
                sex = user.getData().getSex();
            } else {
                sex = "";
            }
        }
        params.put("sex", sex);

        if (TextUtils.isEmpty(birthday)) {
            if (!TextUtils.isEmpty(user.getData().getBirthday())) {
                birthday = user.getData().getBirthday();
            } else {
                birthday = "";
            }
        }
        params.put("birthday", birthday);

        if (TextUtils.isEmpty(sms_tel)) {
            if (!TextUtils.isEmpty(user.getData().getSms_tel())) {
                sms_tel = user.getData().getSms_tel();
            } else {
                sms_tel = "";
            }
        }
        params.put("sms_tel", sms_tel);

        if (TextUtils.isEmpty(card_no)) {
            if (!TextUtils.isEmpty(user.getData().getCard_no())) {
                card_no = user.getData().getCard_no();
            } else {
                card_no = "";
            }
        }
        params.put("card_no", card_no);

        Api.getInstance(context).getData(
                "https://203.0.113.10/AppTeacher/TAccount/editAccInfo",
                params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object data) {
            // Only one request kind exists, so this switch has a single case.
            switch (requestType) {
                case UPDATAUSER:
                    try {
                        if (data instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) data);
                        } else {
                            UserInfoModel userInfoModel = ParseJsonUtils.getBean((String) data, UserInfoModel.class);
                            // Copies the cached token onto the parsed model, so the listener
                            // receives a record that carries the same token as the stored user.
                            userInfoModel.setToken(user.getToken());
                            mListener.onLoadComplete(userInfoModel);
                        }
                    } catch (Exception e) {
                        // A non-String reply or a parse failure gives the listener the generic
                        // error instead of the updated record.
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
