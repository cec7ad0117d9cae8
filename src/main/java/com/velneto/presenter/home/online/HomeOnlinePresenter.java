/*
 * Sends the live-view requests of the home screen to the server and turns each reply into a model
 * for the listener given at construction. Each public request method builds a parameter map, adds
 * a token (the stored user's or one passed in) and hands the map to Api. The handler it passes
 * comes from createHandler for that request's type code. That handler parses the reply string into
 * the model class matching the type and calls onLoadComplete, while failures and parse errors
 * reach the listener as HttpErrorModel. The two reporting methods also attach device, app version
 * and network details, the network label coming from GetNetworkType.
 */
package com.velneto.presenter.home.online;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.common.lib.utils.ParseJsonUtils;
import com.common.lib.utils.Utils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.online.CameraMonitorModel;
import com.velneto.model.home.online.CameraStateModel;
import com.velneto.model.home.online.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LogcatHelper;

import java.util.HashMap;
import java.util.Map;

public class HomeOnlinePresenter {
    ILoadPVListener mListener;
    /**
     * Request-type codes captured by createHandler. Only GETONLINELIST, GETCAMSTATE and
     * GETCAMERAMONITOR have a case in its onSuccess switch, so a successful reply for any other
     * code produces no listener call.
     */
    final int GETONLINELIST = 1;
    final int GETONLINESTATE = 2;
    final int GETCAMSTATE = 3;
    final int GETCAMERAMONITOR = 4;
    final int ADDCAMSTATE = 5;
    /**
     * Loaded once in the constructor and not refreshed. getOnlineList, getCamState and
     * addCameraMonitor read its token, and getCamState also its data id, so a null user or null
     * data makes those calls throw NullPointerException.
     */
    private UserInfoModel user;

    public HomeOnlinePresenter(ILoadPVListener listener) {
        mListener = listener;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Builds a fresh handler per request whose captured type picks the model class for the reply.
     * A reply that is already an HttpErrorModel is passed on unchanged. Otherwise it is cast to
     * String and parsed, and any exception there, including a failed cast, is reported as
     * HttpErrorModel.createError() so the listener still gets one callback.
     */
    private Api.CustomHttpHandler createHandler(final int type) {
        return new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object model) {
            switch (type) {
                case GETONLINELIST:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            HomeOnlineModel bean = ParseJsonUtils.getBean((String) model, HomeOnlineModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETCAMSTATE:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            CameraStateModel bean = ParseJsonUtils.getBean((String) model, CameraStateModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETCAMERAMONITOR:
                    try {
                        if (model instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) model);
                        } else {
                            CameraMonitorModel bean = ParseJsonUtils.getBean((String) model, CameraMonitorModel.class);
                            mListener.onLoadComplete(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }

        }

        // Transport failures bypass the type switch, so every request type reports errors here,
        // including the types that have no success case.
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

    };
    }

    /**
     * Asks for the live list of one teacher and parses the reply as HomeOnlineModel. The teacher
     * id comes from the caller, while the token comes from the stored user.
     */
    public void getOnlineList(Context context, String teacherId) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher/Live");
        Map<String, String> map = new HashMap<String, String>();
        map.put("teacher_id", teacherId);
        map.put("token", user.getToken());
        Api.getInstance(context).getData(url.toString(), map, createHandler(GETONLINELIST));
    }

    public void getCamState(Context context, String camera_id) {
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher/Live/lookState");
        Map<String, String> map = new HashMap<String, String>();
        map.put("camera_id", camera_id);
        // The id is taken from the stored user's data rather than from a parameter, so the caller
        // only names the camera.
        map.put("id", user.getData().getId());
        map.put("token", user.getToken());
        Api.getInstance(context).getData(url.toString(), map, createHandler(GETCAMSTATE));
    }

    /**
     * Reports a camera error. Unlike the other methods it takes the token and account id from the
     * caller instead of the stored user. Its ADDCAMSTATE handler has no success case, so only a
     * failure reaches the listener.
     */
    public void addCamState(Context context, String token, String account_id, String camera_id, String camera_name, String ys_camera_id, String ys_serial_number, String error_code) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceid = tm.getDeviceId();
        String model = android.os.Build.BRAND;
        String release = android.os.Build.VERSION.RELEASE;
        String models = android.os.Build.MODEL;
        Utils.getVersionName(context);
        GetNetworkType(context);
        // The log text is read first and only then cleared, so the description is captured before
        // the clear call runs.
        String errorDesc = LogcatHelper.getInstance(context).readLog();
        LogcatHelper.getInstance(context).clearLog();
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher/live/errorcode");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("account_id", account_id);
        map.put("camera_id", camera_id);
        map.put("camera_name", camera_name);
        map.put("ys_camera_id", ys_camera_id);
        map.put("ys_serial_number", ys_serial_number);
        map.put("error_code", error_code);
        map.put("error_des", errorDesc);
        map.put("catge", "1");
        // Brand and model are joined with a tab; for example brand B and model M give B, a tab
        // character, then M.
        map.put("phone_model", model + "\t" + models);
        map.put("phone_device_no", deviceid);
        map.put("system_version", release);
        map.put("app_version", Utils.getVersionName(context));
        map.put("network_type", GetNetworkType(context));
        Api.getInstance(context).getData(url.toString(), map, createHandler(ADDCAMSTATE));
    }

    /**
     * Sends a check report for a live view and parses the reply as CameraMonitorModel. The token
     * is the stored user's; the camera, live, watch and account ids and the flow value come from
     * the caller.
     */
    public void addCameraMonitor(Context context, String camera_id, String live_id, String watch_id, String account_id, String flow) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.getDeviceId();
        String model = android.os.Build.BRAND;
        String release = android.os.Build.VERSION.RELEASE;
        String models = android.os.Build.MODEL;
        final StringBuilder url = new StringBuilder(
                "https://203.0.113.10/AppTeacher/Live/checkState");
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", user.getToken());
        map.put("camera_id", camera_id);
        map.put("live_id", live_id);
        map.put("watch_id", watch_id);
        map.put("account_id", account_id);
        map.put("flow", flow);
        map.put("phone_model", model + "\t" + models);
        map.put("system_version", release);
        map.put("app_version", Utils.getVersionName(context));
        map.put("network_type", GetNetworkType(context));
        Api.getInstance(context)
                .getData(url.toString(), map, createHandler(GETCAMERAMONITOR));
    }


    /**
     * Classifies the active connection. It returns "" when there is no active network, when that
     * network is not connected, or when it is neither Wi-Fi nor mobile. Wi-Fi gives "WIFI", and
     * mobile gives a generation label derived from the subtype.
     */
    public String GetNetworkType(final Context context) {
        String retNetworkType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                retNetworkType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Starts from the subtype name so the default branch below can fall back to it
                // when the numeric subtype is not listed.
                retNetworkType = networkInfo.getSubtypeName();
                Log.e("cocos2d-x", "Network getSubtypeName : " + retNetworkType);

                int networkTypeId = networkInfo.getSubtype();

                // Listed subtype codes map to 2G, 3G or 4G; for example NETWORK_TYPE_HSPA gives
                // "3G" and NETWORK_TYPE_LTE gives "4G". The raw value 7 is grouped with the 2G
                // codes.
                switch (networkTypeId) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case 7:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        retNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        retNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        retNetworkType = "4G";
                        break;
                    // An unlisted subtype keeps its reported name unless that name matches one of
                    // three names, ignoring case, which become "3G". For example a name "wcdma"
                    // yields "3G", while any other name is returned as reported.
                    default:
                        if (retNetworkType.equalsIgnoreCase("TD-SCDMA")
                                || retNetworkType.equalsIgnoreCase("WCDMA")
                                || retNetworkType.equalsIgnoreCase("CDMA2000")) {
                            retNetworkType = "3G";
                        }
                        break;
                }

                Log.e("cocos2d-x", "Network getSubtype : " + Integer.valueOf(networkTypeId).toString());
            }
        }

        Log.e("cocos2d-x", "Network Type : " + retNetworkType);

        return retNetworkType;
    }
}
