/*
 * Fetches the online state of one camera and delivers a CameraInfoModel to the listener through an
 * Android Handler. getCameraInfo reloads the stored user and sends the request. Whatever the
 * outcome, it posts a message holding either the parsed reply or a placeholder with status -1.
 * handleMessage then hands that object to the listener. Every result carries the caller's
 * position, so several requests in flight can be told apart.
 */
package com.velneto.presenter.home.online;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.online.CameraInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeOnlineStatePresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;

    public HomeOnlineStatePresenter(ILoadPVListener listener) {
        mListener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }


    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the presenter, and listener calls run on that thread. msg.obj must be a
     * CameraInfoModel, which every send below provides.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            CameraInfoModel bean = (CameraInfoModel) msg.obj;
            mListener.onLoadComplete(bean);
        }
    };

    public void getCameraInfo(Context context, final String accessToken, String carmerId, String deviceSerial, final int position) {
        // Reloaded on every call rather than only in the constructor, so a token stored after
        // construction is picked up.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher/live/online");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getToken());
        map.put("carmerId", carmerId);
        map.put("accessToken", accessToken);
        map.put("deviceSerial", deviceSerial);
        Api.getInstance(context).getData(url.toString(), map, new Api.CustomHttpHandler() {

            @Override
            public void onSuccess(Object model) {
                // An error object arriving as a success is turned into the same status -1
                // placeholder that onFailure builds, so the listener never receives an
                // HttpErrorModel from this presenter.
                if (model instanceof HttpErrorModel) {
                    CameraInfoModel mCameraInfoModel = new CameraInfoModel();
                    CameraInfoModel.DataBean mDataBean = new CameraInfoModel.DataBean();
                    mDataBean.setStatus(-1);
                    mCameraInfoModel.setData(mDataBean);
                    mCameraInfoModel.setMsg("异常");
                    mCameraInfoModel.setPosition(position);
                    Message msg = new Message();
                    msg.obj = mCameraInfoModel;
                    handler.sendMessage(msg);

                } else {
                    CameraInfoModel bean = null;
                    try {
                        bean = ParseJsonUtils.getBean((String) model, CameraInfoModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A parse exception or a null result is routed to onFailure with a null error.
                    // onFailure ignores its argument and posts the placeholder, so every reply
                    // still produces exactly one message.
                    if (bean == null) {
                        onFailure(null);
                        return;
                    }
                    bean.setPosition(position);
                    Message msg = new Message();
                    msg.obj = bean;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpErrorModel error) {
                CameraInfoModel mCameraInfoModel = new CameraInfoModel();
                CameraInfoModel.DataBean mDataBean = new CameraInfoModel.DataBean();
                mDataBean.setStatus(-1);
                mCameraInfoModel.setData(mDataBean);
                mCameraInfoModel.setMsg("异常");
                mCameraInfoModel.setPosition(position);
                Message msg = new Message();
                msg.obj = mCameraInfoModel;
                handler.sendMessage(msg);
            }

        });
    }


}
