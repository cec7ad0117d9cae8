/*
 * Lets the user pick a head image for a class from three sources and hands it back through
 * setResult: a grid of system images loaded through the presenter, a photo taken with the camera,
 * or a picture chosen from the gallery. onCreate binds the views and asks the presenter for the
 * system images. The presenter answers through onLoadComplete, which refills mData and refreshes
 * the adapter. A grid tap returns the chosen path under "pic", while camera and gallery results
 * return a local file path under "picPath". mTmpFile is shared by the camera launch,
 * onActivityResult and the saved instance state.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreSystemImgModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ClassInfoPresenter;
import me.nereo.imagechoose.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.utils.FileUtils;

public class MoreClassHeadImgActivity extends BaseActivity implements ILoadPVListener {
    @BindView(R.id.id_title)
    TextView mTitle;//标题
    @BindView(R.id.id_gridview)
    GridView mGridview;

    private Myadapter mAdapter;

    private Context mContext = this;

    private List<String> mData = new ArrayList<>();//存放头像数据

    /**
     * The presenter reports back to this activity through the ILoadPVListener callbacks below.
     */
    private ClassInfoPresenter mPresenter = new ClassInfoPresenter(this);

    private static final int REQUEST_IMG = 3022;//图库回调
    private static final int REQUEST_CAMERA = 3023;//相机回调
    /**
     * Camera output file. It is set right before the camera is launched and read again when the
     * result comes back.
     */
    private File mTmpFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path if the activity was recreated while the camera app was
        // in front; without it the returned photo could not be located.
        if (savedInstanceState != null && savedInstanceState.getString("tmpFilePath") != null) {
            mTmpFile = new File(savedInstanceState.getString("tmpFilePath"));
        }
        setContentView(R.layout.info_class_head_img_layout);
        ButterKnife.bind(this);
        initView();

        mAdapter = new Myadapter();
        mGridview.setAdapter(mAdapter);

        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The id argument equals the position because getItemId returns the position, so
                // mData.get((int) l) is the tapped image's path.
                setResult(RESULT_OK, new Intent(mContext, MoreClassInfoDetailActivity.class)
                        .putExtra("pic",mData.get((int) l)));
                finish();
            }
        });
    }


    /**
     * 初始化内容
     */
    private void initView() {
        mTitle.setText("设置头像");
        mTitle.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * 请求数据
     */
    private void getSystemImg(){
        // The loading indicator shown here is dismissed in the one-argument onLoadComplete, which
        // does so for both error and image results.
        showLoading();
        mPresenter.getSystemImg(mContext);
    }

    /**
     * 初始化网络请求数据
     */
    private void initData() {
        getSystemImg();
    }

    /**
     * button点击事件
     */
    @OnClick({R.id.id_leftLay, R.id.id_camera_lin, R.id.id_pic_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_camera_lin:
                Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                // resolveActivity returns null when no app can handle image capture, in which case
                // a short message is shown instead of starting the intent.
                if (intent_camera.resolveActivity(getPackageManager()) != null) {
                    // A new temporary file is created for every camera launch, and the camera
                    // writes the photo into it through EXTRA_OUTPUT.
                    mTmpFile = FileUtils.createTmpFile(mContext);
                    // From Android N on, passing a file URI to another app raises an exception, so
                    // a FileProvider content URI is used there; older versions take the plain file
                    // URI.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(mContext.getApplicationContext(),
                                    "com.chuangshibao.teacher.provider", mTmpFile) :
                            Uri.fromFile(mTmpFile);
                    intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent_camera, REQUEST_CAMERA);
                } else {
                    Snackbar.make(mGridview, "摄像头不可用", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_pic_lin:
                Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("show_text", false);
                // The picker is limited to a single image, which is why the result handler reads
                // only the first path.
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, REQUEST_IMG);
                break;

        }
    }

    /**
     * 请求数据返回回调
     * @param result 返回数据的model，转换使用
     */
    @Override
    public void onLoadComplete(Object result) {
        dismissLoading();
        if (result instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) result;
            // Errors whose state is "404" stay silent; any other error message is shown in a
            // Snackbar.
            if (!httpErrorModel.getState().equals("404")) {
                Snackbar.make(mTitle, httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }else if (result instanceof MoreSystemImgModel){
            MoreSystemImgModel model = (MoreSystemImgModel) result;
            // The list is replaced rather than appended to, so a repeated request does not
            // duplicate images.
            mData.clear();
            mData.addAll(model.getData());
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     *适配器
     */
    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled cells keep their holder in the view tag, so child views are looked up only
            // when a cell is first inflated.
            if (convertView == null){
                convertView = View.inflate(mContext,R.layout.info_class_head_img_item_layout,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each cell is a square a quarter of the first getScreenSize value wide, truncated to
            // int; for example, 1080 gives a 270 by 270 cell.
            int screenWidth= (int) (Utils.getScreenSize(mContext)[0]/4.0F);
            AbsListView.LayoutParams layoutParams= new AbsListView.LayoutParams(screenWidth,screenWidth);
            holder.mImg_lin.setLayoutParams(layoutParams);

            Glide.with(mContext).
                    load(Api.getUrl(mData.get(position))).
                    transform(new GlideRoundTransform(mContext, 10)).
                    placeholder(R.drawable.default_pic_icon).
                    into(holder.mHeadImg);

            return convertView;
        }


        class ViewHolder {

            @BindView(R.id.id_head_img)
            ImageView mHeadImg;

            @BindView(R.id.id_img_lin)
            LinearLayout mImg_lin;

            ViewHolder(View view) {
                ButterKnife.bind(this,view);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (REQUEST_IMG == requestCode) {
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path.size() > 0) {
                    setResult(RESULT_OK, new Intent(mContext, MoreClassInfoDetailActivity.class)
                            .putExtra("picPath", path.get(0)));
                    finish();
                }
            } else if (REQUEST_CAMERA == requestCode) {
                // A photo counts as taken only if the file holds more than 10000 bytes; for
                // example, a 0-byte file falls to the else branch and is deleted.
                if(mTmpFile != null && mTmpFile.length()> 10000) {
                    // The media scanner broadcast adds the new photo to the device's media store
                    // so that galleries can list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));
                    setResult(RESULT_OK, new Intent(mContext, MoreClassInfoDetailActivity.class)
                            .putExtra("picPath", mTmpFile.getAbsolutePath()));
                    finish();
                }else {
                    if (mTmpFile != null){
                        if (mTmpFile.exists()){
                            mTmpFile.delete();
                        }
                    }
                }
            }
        } else {
            // Any non-OK result, from either request, deletes the temporary camera file if one
            // exists.
            if (mTmpFile != null) {
                if(mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTmpFile != null) {
            // Keeps the camera output path across activity recreation; onCreate reads it back
            // under the same key.
            outState.putString("tmpFilePath", mTmpFile.getAbsolutePath());
        }
    }

    @Override
    public void onLoadComplete(Object result, Class clazz) {

    }
}
