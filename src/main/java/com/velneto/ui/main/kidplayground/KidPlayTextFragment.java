/*
 * Builds a tabbed pager with six fixed topic titles. The pages are created only when the presenter
 * delivers a KidPlayTextModel. init fills the titles, styles the tabs and asks the presenter for
 * data. onLoadComplete then calls data(), which takes each title's list out of the model, stores
 * the six lists in a map keyed by title and caches that map. Each KidPlayTextSubFragment receives
 * its title as "type" and the whole map as "data". Results of other types change nothing.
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

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.KidPlayTextModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidplayTextPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidPlayTextFragment extends Fragment implements ILoadPVListener {

    @BindView(R.id.id_tabs)

    PagerSlidingTabStrip mTabs;

    @BindView(R.id.id_pager)

    ViewPager mPager;

    /**
     * Holds only the last page created in the loop; the pages themselves are kept in fragments.
     */
    private KidPlayTextSubFragment fragment;

    private FragmentActivity mActivity;

    private MyPagerAdapter mAdapter;

    private View mView;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private List<String> title = new ArrayList<>();

    private HomeKidplayTextPresenter mPresenter;

    /**
     * Set in onLoadComplete just before data() reads it.
     */
    private KidPlayTextModel model;

    /**
     * Maps each title to its list of rows. data() fills it, and every page's arguments share it.
     */
    private Map<String, Object> data = new HashMap<>();


    @Nullable

    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.kid_play_text_fragment_layout, null, false);

        ButterKnife.bind(this, mView);

        return mView;

    }


    @Override

    public void onAttach(Activity activity) {

        this.mActivity = (FragmentActivity) activity;

        super.onAttach(activity);

    }


    @Override

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        mPresenter = new HomeKidplayTextPresenter(this);

        init();

    }


    private void init() {

        // The titles must be set before the pager is built, because data() looks them up by index
        // 0 to 5.
        initTitle();

        mTabs.setUnderlineColor(Color.parseColor("#f0f0f0"));

        mTabs.setIndicatorColorResource(R.color.theme_color);

        mTabs.setTextColor(Color.parseColor("#878787"));

        mTabs.setTextSize(Utils.dip2px(mActivity, 15));


        // No adapter is attached here, so the pager stays empty until onLoadComplete receives the
        // model.
        mPresenter.getXiaoShuiDiUrl();


    }

    private void initTitle() {

        title.clear();

        title.add("美食聚会");

        title.add("亲亲一家人");

        title.add("哇!机器人");

        title.add("交通海陆空");

        title.add("太阳火辣辣");

        title.add("远祖的朋友");

    }


    @Override

    public void onDestroyView() {

        super.onDestroyView();

    }


    @Override

    public void onLoadComplete(Object object) {

        // Only the KidPlayTextModel branch changes any state.
        if (object instanceof HttpErrorModel) {


        } else if (object instanceof HttpSuccessModel) {

            HttpSuccessModel successModel = (HttpSuccessModel) object;


        } else if (object instanceof KidPlayTextModel) {

            model = (KidPlayTextModel) object;

            data();

            // Cleared first so that a repeated result does not double the page list.
            fragments.clear();

            for (int i = 0; i < title.size(); i++) {

                fragment = new KidPlayTextSubFragment();

                Bundle bundle = new Bundle();

                bundle.putString("type", title.get(i));

                // Every page gets the same map and picks its own entry by its "type" title.
                bundle.putSerializable("data", (Serializable) data);

                fragment.setArguments(bundle);

                fragments.add(fragment);

            }

            // Each result installs a new adapter. The tabs are relinked afterwards, so the strip
            // rebuilds from the titles.
            mAdapter = new MyPagerAdapter(getChildFragmentManager());

            mPager.setAdapter(mAdapter);

            mTabs.setViewPager(mPager);

            final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

            mPager.setPageMargin(pageMargin);

        }


    }


    /**
     * The model's data holds groups under the keys "1" to "6", and each group is keyed by a title.
     * The keys are not in title order: title 0 comes from "3", title 1 from "1", title 2 from "6",
     * title 3 from "4", title 4 from "2" and title 5 from "5". A reply of another shape fails the
     * unchecked casts at runtime.
     */
    public void data() {

        Map<String, Object> homeMsg = model.getData();

        Map<String, Object> EpskyEncy = (Map<String, Object>) homeMsg.get("3");

        Map<String, Object> HouseEncy = (Map<String, Object>) homeMsg.get("1");

        Map<String, Object> RobotEncy = (Map<String, Object>) homeMsg.get("6");

        Map<String, Object> TrmEncy = (Map<String, Object>) homeMsg.get("4");

        Map<String, Object> SunEncy = (Map<String, Object>) homeMsg.get("2");

        Map<String, Object> FriendEncy = (Map<String, Object>) homeMsg.get("5");


        ArrayList<HashMap<String, String>> titleset = (ArrayList<HashMap<String, String>>) EpskyEncy.get(title.get(0));//美食聚会

        ArrayList<HashMap<String, String>> titles = (ArrayList<HashMap<String, String>>) HouseEncy.get(title.get(1));//亲亲一家人

        ArrayList<HashMap<String, String>> titless = (ArrayList<HashMap<String, String>>) RobotEncy.get(title.get(2));//哇!机器人

        ArrayList<HashMap<String, String>> titleses = (ArrayList<HashMap<String, String>>) TrmEncy.get(title.get(3));//交通海陆空

        ArrayList<HashMap<String, String>> titleseset = (ArrayList<HashMap<String, String>>) SunEncy.get(title.get(4));//太阳火辣辣

        ArrayList<HashMap<String, String>> titleset5 = (ArrayList<HashMap<String, String>>) FriendEncy.get(title.get(5));//远祖的朋友


        data.put(title.get(0), titleset);

        data.put(title.get(1), titles);

        data.put(title.get(2), titless);

        data.put(title.get(3), titleses);

        data.put(title.get(4), titleseset);

        data.put(title.get(5), titleset5);

        // Stores the same map that the pages receive under StaticDataUtils.KIDPLAYTEXT.
        CacheUtils.getInstance().saveCache(StaticDataUtils.KIDPLAYTEXT, data);


    }


    @Override

    public void onLoadComplete(Object object, Class cls) {

    }


    /**
     * The count follows title, which is always six. getItem needs fragments to hold a page for
     * every title, which holds once onLoadComplete has built them.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fragmentManager) {

            super(fragmentManager);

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


}
