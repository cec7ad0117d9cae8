/*
 * Shows a full-screen pager over a list of images passed in the intent, opening at a given index
 * with a page counter. Each list entry becomes a DynaImgObject whose root frame serves as the
 * pager page. An image is loaded only when its page becomes current, through showImg, which picks
 * a placeholder, a drawable resource id, a local path or a server address. Tapping an image closes
 * the screen, and in network mode a button saves the shown image on a background thread. initView,
 * initData and loadData must run in that order, since each uses what the one before it set up.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.SaveImgUtils;
import com.velneto.model.common.DynaImgObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ComonPicPagerActivity extends BaseActivity{

	private ViewPager viewPager;
	private TextView txt_des;
	private  TextView txt_page;
	private  TextView txt_edit;
	private ImageView save_photo;
	/**
	 * Holds one entry per imgList item, in the same order, so pager position i is index i here.
	 */
	private List<DynaImgObject> mDataList = new ArrayList<DynaImgObject>();
	private PagerAdapter pagerAdapter;
	private Context mContext;
	private List<String> imgList;
	private String imgs ;
	private Activity mActivity =this;
	private RequestManager requestManager;
	/**
	 * Read from is_local, default true; it selects local loading and hides the save button.
	 */
	private boolean isLocal=true;
	int width =0;
	/**
	 * Screen height minus 25 dp, passed to Api.getUrl in network mode.
	 */
	int height =0;
	/**
	 * The current page: set from the intent, updated on each page change, and read by the save
	 * button.
	 */
	private int img_index;
	String photoPath = "";//当前照片路径
	private File cacheDir;
    private ProgressDialog m_Dialog;
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initData();
			loadData();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_pic_activity_pager);
		requestManager = Glide.with(mActivity);
		requestManager.onLowMemory();

		mContext =this;
		// imgList must be present and img_index must be a valid position in it, since initData and
		// loadData index it directly.
		imgs =getIntent().getStringExtra("imgs");
		isLocal =getIntent().getBooleanExtra("is_local", true);
		img_index=getIntent().getIntExtra("img_index", 0);
		imgList = (List<String>) getIntent().getSerializableExtra("imgList");
        initView();
        initData();
        initEvent();
        loadData();
	}

	private void loadData() {
		// Only the starting page's image is loaded here; the others load as their pages are
		// selected.
		photoPath = mDataList.get(img_index).url;
		showImg(photoPath, img_index);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(img_index);
		// setPageInfo reads the pager's current item, so it must follow setCurrentItem.
		setPageInfo();
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		save_photo = (ImageView) findViewById(R.id.save_photo);
		txt_des = (TextView) mActivity.findViewById(R.id.txt_des);
		txt_page = (TextView) mActivity.findViewById(R.id.txt_page);
		txt_edit = (TextView) findViewById(R.id.id_edit_tv);

		txt_des.setVisibility(View.GONE);

		// Both modes hide the edit text; only network mode shows the save button.
		if(isLocal){
			save_photo.setVisibility(View.GONE);
			txt_edit.setVisibility(View.GONE);
		}else{
			save_photo.setVisibility(View.VISIBLE);
			txt_edit.setVisibility(View.GONE);
		}

		float[] sizes=Utils.getScreenSize(mContext);
		width = (int) sizes[0];
		height = (int) (sizes[1] - Utils.dip2px(mContext, 25));
	}

	private void initData() {
		imgs.split("&");
		// Cleared first so that a repeated call rebuilds the list instead of appending to it.
		mDataList.clear();
		for (int i=0;i<imgList.size();i++){
			DynaImgObject noteObject = new DynaImgObject(mActivity);
			noteObject.id = String.valueOf(i);
			noteObject.url = imgList.get(i);
			noteObject.no = String.valueOf(i);
			// Tapping any image closes the viewer.
			noteObject.mPicImg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			mDataList.add(noteObject);

		}
        // Pages are the prebuilt frames themselves. instantiateItem adds the stored frame and
        // isViewFromObject compares by identity, while destroyItem only detaches the frame, which
        // stays in mDataList for reuse.
        pagerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return mDataList.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				FrameLayout frame = mDataList.get(position).mRootLin;
				container.removeView(frame);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				FrameLayout frame = mDataList.get(position).mRootLin;
				container.addView(frame);
				return frame;
			}

		};
		viewPager.setAdapter(pagerAdapter);
		
		save_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Saves what is drawn on screen for the current page; a null cache gets the
					// reading message below instead of a save.
					mDataList.get(img_index).mPicImg.setDrawingCacheEnabled(true);
					final Bitmap drawingCache = mDataList.get(img_index).mPicImg.getDrawingCache();
					if(drawingCache != null){
						showLoading();
						new Thread() {
							public void run() {
								// The toasts are shown on the main thread, so this thread ends
								// once the picture is saved.
								try {
									// Each outcome hides the loading dialog, then posts its
									// message back through runOnUiThread.
									final String file_url= SaveImgUtils.saveBitmap1(drawingCache,mContext);
									dismissLoading();
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(mContext, "保存图片成功！保存路径："+file_url, Toast.LENGTH_LONG).show();
										}
									});
								} catch (IOException e) {
									dismissLoading();
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(mContext, "保存图片失败！", Toast.LENGTH_SHORT).show();
										}
									});
									e.printStackTrace();
								}
								super.run();
							};
						}.start();
						

					}else{
						Toast.makeText(mContext, "正在读取图片！", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		txt_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	private void initEvent() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Guard for an empty list, where there is no entry to read.
				if(mDataList.size() == 0)
					return;
				img_index = position;
				setPageInfo();
				photoPath = mDataList.get(position).url;
				showImg(photoPath, img_index);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	//路径为空时加载默认图片，其他则加载设置的图片
	private void showImg(String photo_path, final int img_index) {
		// An empty or null path shows the default picture and skips every other case.
		if(TextUtils.isEmpty(photo_path)){ 
			requestManager.load(R.drawable.default_pic_icon).into(mDataList.get(img_index).mPicImg);
			return;
		}

		// A path that parses as an integer, such as "42", is treated as a drawable resource id.
		// Anything else, such as "a/b.jpg", throws, is logged and leaves -1, so it is loaded as a
		// path or address.
		Integer photo_id= -1;
		try {
			photo_id = Integer.parseInt(photo_path);
		} catch (Exception e) {
			photo_id = -1;
			e.printStackTrace();
		}

		if(isLocal){//本地模式
			if(photo_id ==-1){
				mDataList.get(img_index).mProgressView.setVisibility(View.VISIBLE);
				// The listener hides the spinner and the default picture once the image is ready;
				// returning false in both callbacks lets Glide still put the result or the error
				// into the image view.
				requestManager.load(photo_path).listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
						mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
						mDataList.get(img_index).mDefaultImg.setVisibility(View.GONE);
						return false;
					}
				}).into(mDataList.get(img_index).mPicImg);
			}else{

				mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
				requestManager.load(photo_id).into(mDataList.get(img_index).mPicImg);
				// A resource image hides the save button.
				save_photo.setVisibility(View.INVISIBLE);
				txt_edit.setVisibility(View.GONE);
			}
		}else{//网络模式
			if(photo_id ==-1){//id不可用使用路径
				mDataList.get(img_index).mProgressView.setVisibility(View.VISIBLE);
				// Api.getUrl builds the address from the path and the height computed in initView;
				// thumbnail(0.5f) shows a half-size copy while the full image loads.
				requestManager.load(Api.getUrl(photo_path,height)).listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
						return false;
					}
					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
						mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
						mDataList.get(img_index).mDefaultImg.setVisibility(View.GONE);
						return false;
					}
				}).thumbnail(0.5f).into(mDataList.get(img_index).mPicImg);
			}else{
				requestManager.load(photo_id).into(mDataList.get(img_index).mPicImg);
				mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
				save_photo.setVisibility(View.INVISIBLE);
				txt_edit.setVisibility(View.GONE);
			}
		}

	}

	public void setPageInfo() {
		txt_des.setVisibility(View.GONE);
		// The counter is one-based, so the third of ten pages shows 3/10.
		txt_page.setText(String.valueOf(viewPager.getCurrentItem() + 1) + "/"
				+ String.valueOf(mDataList.size()));

	}
   


}
