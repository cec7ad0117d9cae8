/*
 * Lists every video in external MediaStore storage with a small thumbnail, title and size, and
 * lets the user pick one to post. initData reads the provider once in onCreate into vList, which
 * the ListView adapter shares. Tapping a thumbnail only previews the file in an outside player;
 * tapping elsewhere on a row checks the 20 MiB limit, writes the thumbnail to a JPEG file through
 * SaveImgUtils, opens CommunityAddActivity with the video and thumbnail paths, and closes this
 * screen. A video over the limit, or a thumbnail that cannot be saved, leaves the screen open with
 * a Snackbar message.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.SaveImgUtils;
import com.velneto.model.common.VideoModel;
import com.velneto.ui.home.community.CommunityAddActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 选择本地视频
 */
public class CommonChooseVideoActivity extends Activity {

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_list)
    ListView mListView;

    @BindView(R.id.tv_nodata)
    TextView noData;

    private Intent lastIntent;

    /**
     * 1024 × 1024 × 20 = 20,971,520 bytes, compared against the raw SIZE column.
     */
    private long MaxSize = 1024 * 1024 * 20;

    ArrayList<VideoModel> vList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choose_video_activity_layout);
        ButterKnife.bind(this);
        lastIntent =  getIntent();
        initData();
        mListView.setOnItemClickListener(new ItemClick());
    }

    private void initData(){
        mTitle.setText("选择视频");
        vList=new ArrayList<VideoModel>();
        String[] projection = new String[]{
                MediaStore.Video.VideoColumns.DATA ,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE};
        // No selection and no sort order, so every external video is read, in whatever order the
        // provider returns.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
                null, null);

        // With no rows the loop is skipped and the list shows nothing.
        if (cursor.moveToFirst()) {

            do {
                VideoModel v = new VideoModel();
                v.setFilePath(cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                v.setMimeType(cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)));
                v.setTitle(cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                // The size is stored twice: a formatted string for the row text and the raw byte
                // count for the limit check.
                v.setSize(CommonUtil.convertFileSize(cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))));

                v.setVideoSize(cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                // Audio.Media._ID names the same "_id" column as Video.Media._ID in the
                // projection, so this is the video's row id.
                int id = cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                Bitmap bitmap = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A MICRO_KIND thumbnail is small; the bitmap is kept on the model and used both
                // for the row image and for the file saved on selection.
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), id,
                        MediaStore.Images.Thumbnails.MICRO_KIND, options);
                v.setB(bitmap);
                vList.add(v);
            } while (cursor.moveToNext());
        }
        cursor.close();
        //创建并实例化适配器
        VideoListAdapter vAdapter = new VideoListAdapter(this, vList);
        mListView.setAdapter(vAdapter);
    }

    @OnClick({R.id.id_leftLay})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    class VideoListAdapter extends BaseAdapter {
        private ArrayList<VideoModel> vList;
        private LayoutInflater inflater;

        public VideoListAdapter(Context context, ArrayList<VideoModel> vedioList) {
            inflater = LayoutInflater.from(context);
            setVideoList(vedioList);
        }

        public void setVideoList(ArrayList<VideoModel> vList) {
            this.vList = vList;
        }

        public int getCount() {
            return vList.size();
        }

        public Object getItem(int pos) {
            return vList.get(pos);
        }

        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            ImageView vImage;
            TextView vTitle;
            TextView vSize;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder;
            View v = convertView;
            // Rows are reused: a new view is inflated and tagged only when no recycled view is
            // passed in, otherwise its tagged holder is read back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                v = inflater.inflate(R.layout.item_video_list, null);
                viewHolder.vImage = (ImageView) v.findViewById(R.id.video_img);
                viewHolder.vTitle = (TextView) v
                        .findViewById(R.id.id_video_name);
                viewHolder.vSize = (TextView) v.findViewById(R.id.id_video_info);

                v.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            viewHolder.vImage.setImageBitmap(vList.get(position).getB());
            viewHolder.vTitle.setText(vList.get(position).getTitle());
            viewHolder.vSize.setText(vList.get(position).getSize());

            // Because the thumbnail handles its own clicks, a tap on it previews the file and does
            // not select the row; with no app to handle the intent nothing happens.
            viewHolder.vImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + vList.get(position).getFilePath()), "video/*");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            return v;
        }

    }

    private class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            mListView.getItemAtPosition(position);

            // The limit is checked before any file is written or screen started.
            if (vList.get(position).getVideoSize() > MaxSize) {
                Snackbar.make(view, "该视频超出最大限制", Snackbar.LENGTH_SHORT).show();
                return;
            }
            String stamp = String.valueOf(System.currentTimeMillis());
            // Drops the first seven digits of the millisecond time; a 13-digit value keeps its
            // last six, which go into the thumbnail file name.
            String nowStamp = stamp.substring(7);
            String videoPath = vList.get(position).getFilePath();
            // If saving the thumbnail throws, nothing is started, a message is shown and this screen stays open.
            try {
                startActivity(new Intent(CommonChooseVideoActivity.this, CommunityAddActivity.class)
                        .putExtra("from", "CommonChooseVideoActivity")
                        .putExtra("type", "video")
                        .putExtra("videoPath", videoPath)
                        .putExtra("videoThumbPath", SaveImgUtils.saveBitmap(vList.get(position).getB(), "thumbnail" + nowStamp + ".jpg"))
                );
            } catch (IOException e) {
                e.printStackTrace();
                Snackbar.make(view, "视频缩略图保存失败", Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Reached only after CommunityAddActivity was started, so a failed save keeps the user
            // here.
            finish();
        }
    }
}
