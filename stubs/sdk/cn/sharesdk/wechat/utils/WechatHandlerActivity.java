// Stand-in for ShareSDK's WeChat callback activity (cn.sharesdk.wechat.utils), which no registry
// serves. With no WeChat here, a request comes as intent extras: EXTRA_EXT_INFO (the app-extend
// info) and EXTRA_SHOW (true = "show message", false = "get message"). The activity then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_EXT_INFO = "wx_ext_info";
    public static final String EXTRA_SHOW = "wx_show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_EXT_INFO)) {
            WXMediaMessage msg = new WXMediaMessage(
                    new WXAppExtendObject(intent.getStringExtra(EXTRA_EXT_INFO)));
            if (intent.getBooleanExtra(EXTRA_SHOW, false)) {
                onShowMessageFromWXReq(msg);
            } else {
                onGetMessageFromWXReq(msg);
            }
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
