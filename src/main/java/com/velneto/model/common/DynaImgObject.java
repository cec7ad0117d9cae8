/*
 * Builds one picture-page item. The constructor inflates the item layout and keeps handles to its
 * frame, photo view, placeholder image and progress bar. id, no, des and url are public fields
 * that the caller fills in.
 */
package com.velneto.model.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bm.library.PhotoView;
import com.velneto.R;

public class DynaImgObject {
    public String id;
    public String no;
    public String des;
    public String url;
    public FrameLayout mRootLin;
    public PhotoView mPicImg;
    public ImageView mDefaultImg;
    public ProgressBar mProgressView;

    public DynaImgObject(Activity context) {
        // Inflated with no parent, so the layout_ attributes of the layout's root are not applied
        // until a container adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.common_picpage_item_layout, null);
        mRootLin = (FrameLayout) view.findViewById(R.id.id_root_lin);
        mPicImg = (PhotoView) view.findViewById(R.id.id_pic_img);
        mDefaultImg = (ImageView) view.findViewById(R.id.id_default_pic);
        mPicImg.enable();
        mProgressView = (ProgressBar) view.findViewById(R.id.id_progress_view);
    }
}
