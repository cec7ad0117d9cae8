/*
 * Shows an album's intro text, announcer avatar and announcer name. The Album arrives through
 * setView, which has to be called before the fragment's activity is created. onCreateView inflates
 * and binds the layout, onAttach keeps the host activity for Glide, and onActivityCreated fills
 * the views. If no album was set, the views stay as inflated.
 */
package com.velneto.ui.main.kidplayground;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

public class KidPlayAlbumInfoFragment extends Fragment {
    private FragmentActivity mActivity;

    @BindView(R.id.id_content_tv)
    TextView mContentTv;
    @BindView(R.id.id_announcer_img)
    ImageView mAnnouncerImg;
    @BindView(R.id.id_announcer_name_tv)
    TextView mAnnouncerNameTv;

    private Album album;
    private View mView;

    public KidPlayAlbumInfoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not resolved
        // against the container.
        mView = inflater.inflate(R.layout.kid_play_album_info_layout, null, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity, or this cast throws.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (album == null) {
            return;
        }
        Announcer announcer = album.getAnnouncer();
        // An empty intro shows as blank text, and an empty nickname shows as a fixed placeholder
        // string.
        mContentTv.setText(TextUtils.isEmpty(album.getAlbumIntro()) ? "" : album.getAlbumIntro());
        mAnnouncerNameTv.setText(TextUtils.isEmpty(announcer.getNickname()) ? "未知" : announcer.getNickname());
        Glide.with(mActivity).load(announcer.getAvatarUrl())
                .placeholder(R.drawable.default_pic_icon)
                .into(mAnnouncerImg);
    }

    public void setView(Album album) {
        this.album = album;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
