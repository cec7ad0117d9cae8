/*
 * Shows a web page in an in-app WebView under a title bar. The title and address come from the
 * launching intent, or, when a serialized ClassListModel arrives under "share", from that model's
 * school, which also shows a share icon. Links to download paths or phone numbers are passed to
 * other apps. The back key walks the page history first. The share popup reports each result as a
 * message that handleMessage turns into an error notice before closing the popup.
 */
package com.velneto.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 通用webview
 */
public class CommonWebViewActivity extends BaseActivity implements PlatformActionListener,Handler.Callback {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_webview)
    WebView mWebview;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;

    /**
     * Created anew on each share tap and kept so that handleMessage can dismiss it when a result
     * comes back.
     */
    private SharePopupWindow share;
    /**
     * Non-null only when the intent carried a share model; it decides whether the share icon shows
     * and whether tapping the right area does anything.
     */
    private ClassListModel classListModel=null;

    /**
     * Both fields are filled by processExtras, where a share model, when present, overrides the
     * plain intent extras.
     */
    String title;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_layout);
        // Binding must come before processExtras, which already touches mRightImage.
        ButterKnife.bind(this);
        processExtras();
        mTitle.setText(title);

        // Settings are applied inside a catch, so a failing setter is only logged and the page
        // below still loads.
        try {
            mWebview.getSettings().setDisplayZoomControls(false);
            mWebview.getSettings().setSupportZoom(true);//可放大缩小
            mWebview.getSettings().setDatabaseEnabled(true);
            mWebview.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
            mWebview.getSettings().setLoadWithOverviewMode(true);//以最大的比例加载
            mWebview.getSettings().setJavaScriptEnabled(true);//支持js
            mWebview.getSettings().setDomStorageEnabled(true);//开启DOM storage API
            mWebview.getSettings().setAppCacheEnabled(true);//开启缓存
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebview.getSettings().setAllowFileAccess(true);//允许访问文件
            mWebview.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebview.getSettings().setUserAgentString(mWebview.getSettings().getUserAgentString());
            mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebview.getSettings().setBuiltInZoomControls(true);
            mWebview.getSettings().setUseWideViewPort(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mWebview.loadUrl(Api.toServerUrl(url));//加载需要显示的网页
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(mWebViewClient);
    }


    private void processExtras(){
        title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");
        // A missing extra yields null, which keeps the plain title and url mode.
        classListModel=(ClassListModel)getIntent().getSerializableExtra("share");

        if (classListModel!=null){
            title=classListModel.getSchool().getKindergarten_name();
            url=classListModel.getSchool().getUrl();
            mRightImage.setVisibility(View.VISIBLE);
            mRightImage.setImageResource(R.drawable.webview_share_icon);
        }
    }
    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    void click(View view){
        switch (view.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                if (classListModel != null){
                    share();
                }
                break;
        }
    }
    private WebViewClient mWebViewClient = new WebViewClient(){
        private WebChromeClient.CustomViewCallback myCallback = null;

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // Matching is by substring anywhere in the address, so any path containing down/ or
            // any tel: link leaves the WebView through an ACTION_VIEW intent. Returning true stops
            // the WebView from loading it itself, even when no app can handle the intent and the
            // error is only logged.
            if (url.contains("down/") || url.contains("tel:")){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return  true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is none does the key get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //分享
    private void share(){
        // The SDK is set up on every share tap before the popup is built; the shared link is the
        // current url, which in share mode is the school address taken in processExtras.
        ShareSDK.initSDK(this);
        share = new SharePopupWindow(this);
        share.setPlatformActionListener(this);

        ShareModel shareModel=new ShareModel();
        shareModel.setUrl(url);

        share.initShareParams(shareModel);
        share.showShareWindow();
        // The popup is anchored to the right title area and shown at the bottom centre.
        share.showAtLocation((View) findViewById(R.id.id_rightLay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Success leaves what at its default 0, with the result code in arg2 and the platform in
        // obj, so handleMessage only dismisses the popup. Passing this as the callback routes the
        // message to handleMessage.
        Message message = new Message();
        message.arg1 = 1;
        message.arg2 = i;
        message.obj = platform;
        UIHandler.sendMessage(message, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message message = new Message();
        // what = 1 marks failure and is the only value that shows the error notice.
        message.what = 1;
        UIHandler.sendMessage(message, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message message = new Message();
        // Cancel uses 0, like success, so it only closes the popup.
        message.what = 0;
        UIHandler.sendMessage(message, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what ==1) {
            Snackbar.make(mTitle, "分享失败",  Snackbar.LENGTH_SHORT).show();
        }

        // share stays null until the first share tap, so a message arriving before then is ignored
        // here.
        if (share!=null){
            share.dismiss();
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing true to clearCache drops disk-cached files as well as in-memory ones.
        if (mWebview != null) {
            //清除WebView所有缓存
            mWebview.clearCache(true);
        }
        mWebview.removeAllViews();
        // The WebView is destroyed and the field nulled so that nothing uses it after the activity
        // ends.
        mWebview.destroy();
        mWebview = null;

    }


}
