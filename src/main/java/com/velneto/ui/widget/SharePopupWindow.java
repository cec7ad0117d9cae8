/*
 * Builds a bottom share sheet on PopupWindow and sends one share request through ShareSDK to the
 * target the user taps. showShareWindow inflates a grid of targets, sets up the window and dims
 * the host Activity, but it does not display the window itself, so a show call must follow. A
 * tapped grid position goes through share() to one per-platform method, and the popup is then
 * dismissed, which restores the dim. The only value the platform methods read from the sp field,
 * set by initShareParams, is its URL; when that is absent they fall back to a fixed download link.
 * The listener is read at tap time, so it must be set before then to receive results.
 */
package com.velneto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velneto.R;
import com.velneto.model.common.ShareModel;
import com.velneto.ui.common.ShareAdapter;

/**
 * 分享弹窗
 */
public class SharePopupWindow extends PopupWindow {
	/**
	 * Must be an Activity, because backgroundAlpha casts it; it is also used for inflation and for
	 * ShareSDK.getPlatform.
	 */
	private Context context;
	/**
	 * Caller-supplied share parameters; null until an initShareParams call.
	 */
	private Platform.ShareParams sp;
	private PlatformActionListener platformActionListener;

	public SharePopupWindow(Context context) {
		this.context = context;
	}

	public PlatformActionListener getPlatformActionListener() {
		return platformActionListener;
	}

	public void setPlatformActionListener(
			PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	public void showShareWindow() {
		View menuView = LayoutInflater.from(context).inflate(
				R.layout.lebaos_share_dialog, null);
		GridView gridView = (GridView) menuView
				.findViewById(R.id.share_gridView);
		ShareAdapter shareAdapter = new ShareAdapter(context);
		gridView.setAdapter(shareAdapter);
		TextView cancelBtn = (TextView) menuView.findViewById(R.id.share_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Focusable plus a background drawable let back presses and outside touches close the
		// popup. Those paths run the overridden dismiss, so the dim is undone.
		this.setContentView(menuView);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0xb0ff9800));
		// The listener keeps this popup so it can dismiss it after starting a share.
		gridView.setOnItemClickListener(new ShareItemClickListener(this));
		// Dims the host window at once; only dismiss() brings it back to 1.
		backgroundAlpha(0.5f);

	}

	/**
	 * A null model leaves any earlier sp unchanged; otherwise sp is replaced and only the URL is
	 * copied.
	 */
	public void initShareParams(ShareModel shareModel) {
		if (shareModel != null) {
			sp = new Platform.ShareParams();
			sp.setUrl(shareModel.getUrl());
		}
	}

	/**
	 * Replaces sp with a new object on each call.
	 */
	public void initShareParams(String url, String text, String title,
			String imageUrl) {
		sp = new Platform.ShareParams();
		sp.setUrl(url);
		sp.setText(text);
		sp.setTitle(title);
		sp.setImageUrl(imageUrl);
	}

	private class ShareItemClickListener implements AdapterView.OnItemClickListener {

		private PopupWindow pop;

		public ShareItemClickListener(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The share call starts first, then the popup closes; an unmatched position still
			// closes it.
			share(position);
			pop.dismiss();
		}

	}

	/**
	 * 
	 * @param postion
	 *            0:微信好友1:微信朋友圈2:qq3:短信4:微博
	 */
	@SuppressWarnings("deprecation")
	private void share(int postion) {
		// Positions follow the adapter order: 0 WeChat friend, 1 WeChat Moments, 2 QQ, 3 SMS, 4
		// Weibo; any other value shares nothing.
		switch (postion) {
		case 0:
			wechat();
			break;
		case 1:
			wechatMoments();
			break;
		case 2:
			qq();
			break;
		case 3:
			message();
			break;
		case 4:
			weibo();
			break;
		}

	}

	/**
	 * 分享到QQ
	 */
	@SuppressWarnings({})
	private void qq() {
		// This local sp shadows the field, so this.sp below means the caller's parameters.
		Platform.ShareParams sp = new Platform.ShareParams();

		sp.setTitle("创视宝");

		// QQ takes the link as the title URL rather than setUrl, and falls back to the fixed link.
		if (this.sp != null && this.sp.getUrl() != null) {
			sp.setTitleUrl(this.sp.getUrl());
		} else {
			sp.setTitleUrl("http://www.share-app.example/android/down/down_y.php");
		}
		sp.setText("我正在使用创视宝，可以看到孩子实时在干嘛偶，推荐给你!");

		sp.setComment("我对此分享内容的评论");
		sp.setSite("创视宝");
		sp.setSiteUrl("http://www.share-app.example/android/down/down_y.php");
		Platform qzone = ShareSDK.getPlatform(context, QQ.NAME);
		qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行图文分享
		qzone.share(sp);
	}

	/**
	 * 分享到微信朋友
	 */
	@SuppressWarnings("deprecation")
	private void wechat() {
		Platform.ShareParams sp = new Platform.ShareParams();
		// The webpage type makes WeChat share the URL set below together with the title and text.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle("创视宝");
		sp.setText("我正在使用创视宝，可以看到孩子实时在干嘛偶，推荐给你!");
		if (this.sp != null && this.sp.getUrl() != null) {
			sp.setUrl(this.sp.getUrl());
		} else {
			sp.setUrl("http://www.share-app.example/android/down/down_y.php");
		}

		Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		wechat.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		
		// 执行图文分享
		wechat.share(sp);

	}

	/**
	 * 分享到微信朋友圈
	 */
	@SuppressWarnings("deprecation")
	private void wechatMoments() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle("创视宝");
		sp.setText("我正在使用创视宝，可以看到孩子实时在干嘛偶，推荐给你!");
		if (this.sp != null && this.sp.getUrl() != null) {
			sp.setUrl(this.sp.getUrl());
		} else {
			sp.setUrl("http://www.share-app.example/android/down/down_y.php");
		}

		// Same parameters as wechat(); only the target platform differs.
		Platform wechatMoments = ShareSDK
				.getPlatform(context, WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行图文分享
		wechatMoments.share(sp);
	}

	/**
	 * 分享短信
	 */
	@SuppressWarnings("deprecation")
	private void message() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setAddress(""); // 地址或者电话号码，多个时用半角逗号分隔开
		sp.setTitle("创视宝");
		sp.setText("我正在使用创视宝，可以看到孩子实时在干嘛偶，推荐给你!");

		Platform qzone = ShareSDK.getPlatform(context, ShortMessage.NAME);
		qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行图文分享
		qzone.share(sp);
	}

	/**
	 * 分享到微博
	 */
	@SuppressWarnings("deprecation")
	private void weibo() {
		Platform.ShareParams sp = new Platform.ShareParams();

		sp.setText("我正在使用创视宝，可以看到孩子实时在干嘛偶，推荐给你!");
		// Weibo gets text and URL only, with no title.
		if (this.sp != null && this.sp.getUrl() != null) {
			sp.setUrl(this.sp.getUrl());
		} else {
			sp.setUrl("http://www.share-app.example/android/down/down_y.php");
		}

		Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		weibo.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行图文分享
		weibo.share(sp);

	}

	/**
	 * Restores full opacity after every dismissal path: the cancel button, a grid tap, or an
	 * outside touch.
	 */
	@Override
	public void dismiss() {

		super.dismiss();

		backgroundAlpha(1f);
	}

	/**
	 * Throws ClassCastException if the context is not an Activity. The alpha applies to the whole
	 * Activity window and takes effect only once setAttributes is called.
	 */
	public void backgroundAlpha(float bgAlpha) {

		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();

		lp.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(lp);
	}

}
