/*
 * Shows sound tags as tabs over a ViewPager, one KidPlaySoundSubFragment per tag. onCreate binds
 * the views, styles the tab strip, initialises the CommonRequest SDK, attaches an empty pager
 * adapter and then requests the tags. The reply fills the title and fragments lists that the
 * adapter reads, attaches the tab strip and notifies the adapter. The left layout closes the
 * activity.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 儿童声音列表
 */
public class KidPlaySoundActivity extends FragmentActivity {

  @BindView(R.id.id_title)
  TextView mTitle;
  @BindView(R.id.id_rightImage)
  ImageView mRightImage;
  @BindView(R.id.tabs)
  PagerSlidingTabStrip mTabs;
  @BindView(R.id.pager)
  ViewPager mPager;


  private Context mContext = this;
  private MyPagerAdapter adapter;
  /**
   * Filled in step with title, so entry i of each comes from the same tag. The adapter counts by
   * title.size(), so the two lists must grow together.
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();
  private List<String> title = new ArrayList<String>();
  private CommonRequest mXimalaya;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.kid_play_sound_layout);
    ButterKnife.bind(this);
    // init, which sets up CommonRequest, runs before loadData sends its request.
    init();
    adapter = new MyPagerAdapter(getSupportFragmentManager());
    mPager.setAdapter(adapter);
    // 4 dp in pixels for this screen, truncated, so at density 2.0 it is 8.
    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
        getResources().getDisplayMetrics());
    mPager.setPageMargin(pageMargin);

    loadData();
  }

  private void loadData(){
    Map<String, String> map = new HashMap<String, String>();
    // 儿童 category_id=6
    map.put("category_id", "6");
    map.put("type", "0");
    CommonRequest.getTags(map, new IDataCallBack<TagList>() {
      @Override
      public void onSuccess(TagList tagList) {
        List<Tag> lists = (List<Tag>) tagList.getTagList();
        for (int i=0;i<lists.size();i++) {
          Tag data = lists.get(i);
          title.add(data.getTagName());

          // Each tab's fragment gets its tag name under "type".
          KidPlaySoundSubFragment fragment = new KidPlaySoundSubFragment();
          Bundle bundle = new Bundle();
          bundle.putString("type", data.getTagName());
          fragment.setArguments(bundle);
          fragments.add(fragment);
        }

        // The strip is attached only after the titles exist, since it reads the pager adapter's
        // titles and count when attached.
        mTabs.setViewPager(mPager);
        // Tells the pager that the count has gone from 0 to the number of tags.
        adapter.notifyDataSetChanged();
        mPager.setCurrentItem(0);
      }

      @Override
      public void onError(int i, String s) {
        Toast.makeText(mContext, "没数据", Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void init() {
    mTitle.setText("声音");

    mTabs.setUnderlineColorResource(R.color.textcolor_a0a0a0);
    mTabs.setIndicatorColorResource(R.color.theme_color);
    mTabs.setTextColorResource(R.color.black_deep);
    // Tab text size is given in pixels, converted from 13 dp.
    mTabs.setTextSize(Utils.dip2px(mContext, 13));

    initXMLY();
    mXimalaya = CommonRequest.getInstanse();
  }

  private void initXMLY() {
    // Called once per onCreate, before any request is made.
    CommonRequest.getInstanse().init(this, "YOUR_XIMALAYA_APP_SECRET");
  }

  /**
   * Pages come from the fragments list by position. FragmentPagerAdapter keeps each created
   * fragment in the FragmentManager and reuses it.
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
      return title.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
    }

  }


  @OnClick({R.id.id_leftLay, R.id.id_rightLay})
  public void onClick(View view){
    switch (view.getId()) {
      case R.id.id_leftLay:
        finish();
        break;
      case R.id.id_rightLay:
        break;
    }
  }
}
