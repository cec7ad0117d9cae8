/*
 * Shows one album passed in the launching Intent under the "album" extra. The header holds the
 * cover, title, announcer name, play count and last update date, and below it two pages are
 * switched by a tab strip. onCreate calls init, which reads the album, finishes the screen if
 * there is none, styles the tab strip and fills the header through initView. onCreate then fills
 * two parallel lists with the page titles and the two fragments. The list fragment gets the album
 * id as a string argument, and the info fragment gets the Album object through setView.
 * MyPagerAdapter serves those lists to the ViewPager, which the tab strip follows.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KidPlayAlbumActivity extends AppCompatActivity {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_ablum_img)
    ImageView mAblumImg;
    @BindView(R.id.album_name_tv)
    TextView mAlbumNameTv;
    @BindView(R.id.id_anchor_tv)
    TextView mAnchorTv;
    @BindView(R.id.id_play_count_tv)
    TextView mPlayCountTv;
    @BindView(R.id.id_new_time_tv)
    TextView mNewTimeTv;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;
    private MyPagerAdapter adapter;
    private Album album;
    /**
     * Set at construction to the activity itself, so it is usable as soon as init runs.
     */
    private Context mContext = this;
    private KidPlayAlbumListFragment mAlbumListFragment;
    private KidPlayAlbumInfoFragment mAlbumInfoFragment;
    /**
     * fragments and title are parallel lists: entry i of one must match entry i of the other,
     * since the adapter takes its count from title and its pages from fragments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Formats the update date as year-month-day in the default locale and time zone.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private List<String> title = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_play_album_layout);
        ButterKnife.bind(this);
        init();
        // init has already called finish when the album is missing; returning here stops the rest
        // of onCreate from using a null album.
        if (album == null) {
            return;
        }
        title.add("节目");
        title.add("详情");
        mAlbumListFragment = new KidPlayAlbumListFragment();
        Bundle data = new Bundle();
        // The id is passed as a string, e.g. id 42 becomes "42".
        data.putString("album_id", album.getId() + "");
        mAlbumListFragment.setArguments(data);
        mAlbumInfoFragment = new KidPlayAlbumInfoFragment();
        mAlbumInfoFragment.setView(album);
        fragments.add(mAlbumListFragment);
        fragments.add(mAlbumInfoFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);

        // Converts 4 dp to pixels for the screen density, e.g. 8 px at density 2.0; the cast drops
        // any fraction.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        mPager.setPageMargin(pageMargin);
        mTabs.setViewPager(mPager);
    }

    private void init() {
        // Null when the intent has no "album" extra.
        album = getIntent().getParcelableExtra("album");
        if (album == null) {
            finish();
            return;
        }
        mTitle.setText("声音");
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.kid_play_album_share_icon);
        mTabs.setUnderlineColorResource(R.color.white);
        mTabs.setIndicatorColorResource(R.color.theme_color);
        mTabs.setTextColorResource(R.color.textcolor_666666);
        mTabs.setTextSize(Utils.dip2px(mContext, 14));
        initView();
    }

    /*
    初始化布局
     */
    private void initView() {
        Announcer announcer = album.getAnnouncer();
        mAlbumNameTv.setText(TextUtils.isEmpty(album.getAlbumTitle()) ? "未知" : album.getAlbumTitle());
        mAnchorTv.setText(TextUtils.isEmpty(announcer.getNickname()) ? "未知" : announcer.getNickname());
        // getUpdatedAt is read as milliseconds since the epoch, which is what Date(long) expects.
        mNewTimeTv.setText(df.format(new Date(album.getUpdatedAt())));
        // Counts of 10000 and above are shown in units of ten thousand using float division, e.g.
        // 25000 gives "2.5万次" and 10000 gives "1.0万次". Below that the raw count is used, e.g. 9999
        // gives "9999次".
        String playCount = album.getPlayCount() >= 10000 ? ((album.getPlayCount() / 10000f) + "万次") : (album
                .getPlayCount() + "次");
        mPlayCountTv.setText("播放:" + playCount);
        // Loads the large cover into the header with GlideRoundTransform applied, center-cropped,
        // showing the placeholder until the image arrives.
        Glide.with(mContext)
                .load(album.getCoverUrlLarge())
                .transform(new GlideRoundTransform(mContext, 4))
                .placeholder(R.drawable.default_pic_icon)
                .centerCrop()
                .into(mAblumImg);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps a created page in the FragmentManager and detaches it when it
     * leaves the screen, so getItem is asked for a position only when no fragment exists for it
     * yet.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from title, so both lists must be filled before this adapter is
            // given to the pager.
            return title.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            return obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
