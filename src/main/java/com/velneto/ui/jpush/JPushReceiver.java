package com.velneto.ui.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.GLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles JPush broadcasts by action string. Only NOTIFICATION_RECEIVED stores data; an opened
 * notification routes to the main screen.
 */
public class JPushReceiver extends BroadcastReceiver {
	
	private static final String TAG = "JPushReceiver";
	private List<JPushModel> jPushModelList = new ArrayList<JPushModel>();
	private JPushModel jPushModel = new JPushModel();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception below, including one from a null extras bundle, is swallowed, so the
		// receiver returns quietly.
		try {
			Bundle bundle = intent.getExtras();
			GLog.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " +
			printBundle(bundle));
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				GLog.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				GLog.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " +
				bundle.getString("cn.jpush.android.MESSAGE"));
				processCustomMessage(context, bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				if(CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO+CacheUtils.getInstance().getUserpath()) !=null){
					// The cached list replaces the field, so the new notification is appended to
					// the history kept under this user path's key.
					jPushModelList = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO+CacheUtils.getInstance().getUserpath());
				}
				Calendar calendar = Calendar.getInstance();
				// Calendar.MONTH runs 0-11, so 1 is added: a MONTH of 2 becomes "3" before
				// zeroFillNew.
				String str= "" + calendar.get(Calendar.YEAR) + "-"+CommonUtil.zeroFillNew("" + (calendar.get(Calendar.MONTH) + 1))+ "-"+CommonUtil.zeroFillNew("" + calendar.get(Calendar.DAY_OF_MONTH));
				String extra = bundle.getString("cn.jpush.android.EXTRA");
				jPushModel.setNotifactionId(bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
				jPushModel.setTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
				jPushModel.setContent(bundle.getString("cn.jpush.android.ALERT"));
				jPushModel.setDate(str);
				jPushModel.setRead(false);
				try{
					// If the extra JSON fails to parse, the model keeps the fields set above and
					// is still saved, without code, res or flag.
					JSONObject jsonObject = new JSONObject(extra);
					if(jsonObject.optString("code") != null){
		   				// optInt gives 0 when "code" is missing or not numeric, so the stored code
		   				// is then "0"; the same holds for "flag".
		   				jPushModel.setCode("" + jsonObject.optInt("code"));
		   			}
					if(jsonObject.optString("res") != null){
		   				jPushModel.setRes(jsonObject.optString("res"));
		   			}
					
					if(jsonObject.optString("flag") != null){
		   				jPushModel.setFlag("" + jsonObject.optInt("flag"));
		   			}
		   			
				}catch (JSONException e) {
					e.printStackTrace();
				}
				jPushModelList.add(jPushModel);
				// The whole list is written back under the same per-user key after each
				// notification.
				CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO+CacheUtils.getInstance().getUserpath(), jPushModelList);	
				// 跟新首页小红点数据: the module the code stands for (as MessageDetailAdapter labels it) gets one more.
				HomeRemindModel remind = LebaosApplication.getHomeRemindModel();
				switch (jPushModel.getCode()) {
				case "201": remind.setSafe(remind.getSafe() + 1); break;
				case "202": remind.setCourse(remind.getCourse() + 1); break;
				case "204": remind.setFood(remind.getFood() + 1); break;
				case "205": case "206": remind.setCommunity(remind.getCommunity() + 1); break;
				case "207": remind.setOnline(remind.getOnline() + 1); break;
				case "209": remind.setRealtime(remind.getRealtime() + 1); break;
				case "212": case "213": remind.setNotice(remind.getNotice() + 1); break;
				}
			} 

			else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				GLog.d(TAG, "[JPushReceiver] 用户点击打开了通知");
				openNotification(context,bundle);
			} 
			else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
					.getAction())) {
				GLog.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				GLog.w(TAG, "[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
			}
			else {
				GLog.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){

		}

	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// These two keys hold an int and a boolean, so they are read with typed getters rather
			// than getString.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if (key.equals("cn.jpush.android.EXTRA")) {
				// A missing or empty extra is logged and skipped instead of parsed.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					GLog.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					GLog.e(TAG, "Get message extra JSON error!");
				}
			}
			else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Context and bundle are ignored; every opened notification goes to the main activity tagged
	 * "JPUSH".
	 */
	private void openNotification(Context context,Bundle bundle){
		LebaosApplication.getInstance().toMainActivity("JPUSH");
	}
	
	public void ClickToActivity( Context context, String type){
		Calendar calendar = Calendar.getInstance();
		String str= "" + calendar.get(Calendar.YEAR) + "-"+CommonUtil.zeroFillNew("" + (calendar.get(Calendar.MONTH) + 1))+ "-"+CommonUtil.zeroFillNew("" + calendar.get(Calendar.DAY_OF_MONTH));
		Intent l = new Intent(context, MainActivity.class).putExtra("from", "JPUSH");
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
