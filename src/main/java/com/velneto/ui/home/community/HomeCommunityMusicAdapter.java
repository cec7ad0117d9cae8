/*
 * Lists music tracks, each shown as a row with a name, a selection mark and a SeekBar, and starts
 * playing the selected track. getView binds each row, and on the row whose index equals
 * selectPosition it creates a Player on that row's SeekBar, unless that track's URL is already
 * playing. A row tap only reports the track's URL, name and position to the OperCallBack with
 * status 1. The caller then passes the new index to setSelectPosition, which clears playingUrl and
 * redraws the list. player, playingUrl and selectPosition are shared across all rows.
 */
package com.velneto.ui.home.community;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.common.Player;
import com.velneto.model.home.community.MusicModel.DataList;

import java.util.ArrayList;
import java.util.List;

public class HomeCommunityMusicAdapter extends BaseAdapter {

    private Context mContext;
    private List<DataList> dataList = new ArrayList<>();
    /**
     * -1 matches no row index, so no row is drawn as selected and nothing plays until a position
     * is set.
     */
    private int selectPosition = -1;

    private OperCallBack callBack;

    public HomeCommunityMusicAdapter(Context context,List<DataList> dataList,OperCallBack callBack){
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(
                Context.AUDIO_SERVICE);
    }

    /**
     * An empty list is swapped for a fresh ArrayList instead of being kept, and a null argument
     * throws at size().
     */
    public void refresh(List<DataList> dataList){
        if(dataList.size() > 0) {
            this.dataList = dataList;
        }else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public List<DataList> getDataList() {
        return dataList;
    }

    /**
     * Unlike refresh, this does not redraw, so the caller must call notifyDataSetChanged itself.
     */
    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Clearing playingUrl makes the next bind of the selected row build a new Player even for
        // the same URL. For example, selecting row 2 twice restarts its track.
        playingUrl = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public DataList getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    private Player player;
    private String playingUrl;
    private AudioManager audioManager;

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row view keeps its holder in the tag, so the layout is inflated and bound
        // only once per view.
        if(view == null){
            view = View.inflate(mContext, R.layout.music_choose_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final DataList model = dataList.get(i);
        holder.mNameTv.setText(model.getName());
        // The listener is set again on every bind, so it captures this row's model and index
        // rather than those of the row the view last showed.
        selectAction(holder,model,i);
        // Playback starts with a new Player on that row's SeekBar when the selected row's
        // track is not already the one playing; later rebinds keep the current playback.
        if(selectPosition == i){
            try {
                // Any old player is stopped before it is replaced.
                if(player == null || playingUrl == null || !TextUtils.equals(playingUrl, model.getUrl())){
                    if(player != null){
                        player.stop();
                    }
                    player = new Player(holder.mSeekBar);
                    player.playUrl(model.getUrl());
                    playingUrl = model.getUrl();
                }
            }catch (NullPointerException e){
                if(player != null && audioManager.isMusicActive()){
                    player.stop();
                }
            }
            holder.mSelectBtn.setVisibility(View.VISIBLE);
            holder.mPlayStatus.setBackgroundResource(R.drawable.lebaos_play_music);
            holder.mSelectBtn.setBackgroundResource(R.drawable.is_select);
        }else {
            holder.mPlayStatus.setBackgroundResource(R.drawable.lebaos_publish_music);
            holder.mSelectBtn.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void selectAction(final ViewHolder holder, final DataList model, final int position){
        holder.mItemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is passed as the code argument, and status is always 1 here.
                callBack.onOper(model.getUrl(),model.getName(),position,1);
                holder.mSelectBtn.setBackgroundResource(R.drawable.is_select);
            }
        });
    }

    public interface OperCallBack {
        void onOper(String url,String name,int code,int status);
    }

    /**
     * The fields are filled by ButterKnife.bind from the matching ids and read by getView and
     * selectAction.
     */
    class ViewHolder {
        @BindView(R.id.id_itme_lin)
        RelativeLayout mItemLin;
        @BindView(R.id.id_play_status)
        ImageView mPlayStatus;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_select_btn)
        ImageView mSelectBtn;
        @BindView(R.id.id_seekbar)
        SeekBar mSeekBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
