/*
 * Hosts a row of category tabs over a pager, with one video sub-fragment per tab.
 * onActivityCreated creates the presenter first, because init ends by asking it for data. init
 * fills the fixed title list and styles the pager and tab strip. It then builds one sub-fragment
 * per title, using that title as the "type" argument, and attaches the adapter to the pager and
 * the pager to the tabs. The adapter takes its page count from title and its pages from fragments;
 * the two match in length because the same loop over title builds both.
 */
package com.velneto.ui.main.kidplayground;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.utils.Utils;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidPlayPresenter;

import java.util.ArrayList;
import java.util.List;

public class KidPlayVideoFragment extends Fragment implements ILoadPVListener {
    private View mView;
    @BindView(R.id.id_tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.id_pager)
    ViewPager mPager;
    private MyPagerAdapter mAdapter;
    private FragmentActivity mActivity;
    private ArrayList<KidPlayVideoSubFragment> fragments = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    private HomeKidPlayPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kid_play_video_fragment_layout, null, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new HomeKidPlayPresenter(this);
        init();
    }

    private void init() {
        initTitle();
        // Converts a 4dp gap between pages into pixels for the current screen density.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics());
        mPager.setPageMargin(pageMargin);
        mTabs.setUnderlineColor(Color.parseColor("#f0f0f0"));
        mTabs.setIndicatorColorResource(R.color.theme_color);
        mTabs.setTextColor(Color.parseColor("#878787"));
        mTabs.setTextSize(Utils.dip2px(mActivity, 15));

        // The list is cleared first, so running init again does not append duplicate pages after
        // the previous ones.
        fragments.clear();
        for (int i = 0; i < title.size(); i++) {
            KidPlayVideoSubFragment fragment = new KidPlayVideoSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "" + title.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mAdapter);
        // The tab strip builds its tabs from the pager's adapter and page titles, so it is
        // attached only after setAdapter.
        mTabs.setViewPager(mPager);
        mPager.setCurrentItem(0);
        mPresenter.getYoukuUrl(mActivity);

    }

    /**
     * Nine fixed labels in tab order; the label at position i names both tab i and page i.
     */
    private void initTitle() {
        title.clear();
        title.add("育儿");
        title.add("早教");
        title.add("宝宝秀");
        title.add("搞笑儿童");
        title.add("动画");
        title.add("故事");
        title.add("英语");
        title.add("科普");
        title.add("妈妈");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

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

        /**
         * FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
         * position yet; otherwise it reuses the one it already has.
         */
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

    @Override
    public void onLoadComplete(Object data) {

    }

    @Override
    public void onLoadComplete(Object data, Class type) {

    }
}
