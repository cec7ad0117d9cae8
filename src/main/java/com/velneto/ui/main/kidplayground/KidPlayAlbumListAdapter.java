/*
 * Turns a list of tracks into ListView rows that show each track's title, play count and duration.
 * A tap on a row starts KidPlayerService and opens KidPlayerActivity with the whole list and the
 * tapped position. The list passed in is kept by reference, so a caller that adds to it and calls
 * refershData sees the rows grow. Rows are recycled through a ViewHolder stored as each view's
 * tag.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑列表
 */
public class KidPlayAlbumListAdapter extends BaseAdapter {


    private Context mContext;
    private List<Track> mDataList = new ArrayList<>();

    /**
     * The list is stored as given, so it must not be null, because getCount reads its size.
     */
    public KidPlayAlbumListAdapter(Context context, List<Track> list) {
        this.mDataList = list;
        this.mContext = context;
    }

    /**
     * A null or empty list is swapped for a new empty one, so getCount never sees null.
     */
    public void refershData(List<Track> list) {
        if (list != null && list.size() > 0) {
            mDataList = list;
        } else {
            mDataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Returns the position itself, not the Track; getView reads mDataList directly.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and bound; a recycled row gets its holder back from the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.kid_play_album_list_item_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final Track dataObjectAlbum = mDataList.get(position);
        viewHolder.mNameTv.setText(TextUtils.isEmpty(dataObjectAlbum.getTrackTitle())?"未知":dataObjectAlbum.getTrackTitle());

        // 万 = 10000
        String numTxt = "";
        // Counts from 10000 on are shown as a float number of 万, so 25000 gives "2.5万次" while 9999
        // gives "9999次".
        if (dataObjectAlbum.getPlayCount() >= 10000) {
            numTxt = (float) dataObjectAlbum.getPlayCount() / (float) 10000 + "万次";
        }else{
            numTxt = dataObjectAlbum.getPlayCount() + "次";
        }
        viewHolder.mNumTv.setText(numTxt);

        int timeLength = dataObjectAlbum.getDuration();
        String timeLengthTxt = "";
        // Duration is treated as seconds and shown as mm:ss with minutes not capped: 7 gives
        // 00:07, 125 gives 02:05 and 3725 gives 62:05.
        if(timeLength < 60){
            timeLengthTxt = "00:"+(timeLength < 10 ? "0" : "")+timeLength;
        }else{
            int minute = timeLength/60;
            int second = timeLength%60;
            String secondTxt = (second < 10 ? "0" : "") + second;
            if(minute < 10){
                timeLengthTxt = "0"+minute+":"+secondTxt;
            }else{
                timeLengthTxt = minute+":"+secondTxt;
            }
        }
        viewHolder.mTimeTv.setText(timeLengthTxt);

        //设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KidPlayerService.class);
                mContext.startService(intent);
                // The cast needs mDataList to be an ArrayList. The position sent is the one
                // captured when this row was last bound, since getView sets a new listener on
                // every bind.
                mContext.startActivity(new Intent(mContext, KidPlayerActivity.class).putParcelableArrayListExtra("data", (ArrayList)mDataList).putExtra("position", position));

            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.id_num_tv)
        TextView mNumTv;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_play_img)
        ImageView mPlayImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
