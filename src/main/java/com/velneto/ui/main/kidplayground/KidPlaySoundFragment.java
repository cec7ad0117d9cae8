/*
 * Builds a tabbed pager of audio topics. After the activity is created it styles the tab strip,
 * initializes the SDK's shared CommonRequest, attaches a pager adapter that starts with no pages,
 * and requests the tag list for category 6. When the tags arrive, the callback rebuilds the
 * parallel title and fragments lists with one KidPlaySoundSubFragment per tag, passing the tag
 * name as its "type" argument. It then links the tabs to the pager and refreshes the adapter. A
 * presenter is created with this fragment as its listener, and both ILoadPVListener methods here
 * have empty bodies.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.utils.Utils;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidPlayPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 宝宝爱听界面
 * */
public class KidPlaySoundFragment extends Fragment implements ILoadPVListener {

    @BindView(R.id.id_tabs)

    PagerSlidingTabStrip mTabs;

    @BindView(R.id.id_pager)

    ViewPager mPager;


    private FragmentActivity mActivity;

    private MyPagerAdapter mAdapter;

    private View mView;

    /**
     * Runs parallel to title, so entry i is the page for tab i. The adapter reads both lists, so
     * they must be cleared and filled together.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab labels. Its size is the page count the adapter reports.
     */
    private List<String> title = new ArrayList<>();

    /**
     * Set by initXMLY. loadData needs it to be set first.
     */
    private CommonRequest mXimalaya;

    private HomeKidPlayPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates without a parent. ButterKnife then fills mTabs and mPager from this view, so
        // they can be used only after onCreateView.
        mView = inflater.inflate(R.layout.kid_play_video_fragment_layout, null, false);

        ButterKnife.bind(this, mView);

        return mView;

    }


    @Override

    public void onAttach(Activity activity) {

        // The cast requires the host to be a FragmentActivity. Any other host throws
        // ClassCastException here.
        this.mActivity = (FragmentActivity) activity;

        super.onAttach(activity);

    }


    @Override

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Created before init, which calls getXmalayaUrl on it as its last step.
        mPresenter = new HomeKidPlayPresenter(this);

        init();

    }


    private void init() {

        mTabs.setUnderlineColor(Color.parseColor("#f0f0f0"));

        mTabs.setIndicatorColorResource(R.color.theme_color);

        mTabs.setTextColor(Color.parseColor("#878787"));

        mTabs.setTextSize(Utils.dip2px(mActivity, 15));

        // Must run before loadData, which sends its request through the mXimalaya set here.
        initXMLY();

        // Uses the child fragment manager, so the tab pages belong to this fragment. The adapter
        // starts with zero pages because title is still empty.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());

        mPager.setAdapter(mAdapter);

        // Converts 4 dp to pixels for the current screen density; at density 2.0 this gives 8 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        mPager.setPageMargin(pageMargin);

        loadData();

        mPresenter.getXmalayaUrl(mActivity);

    }


    private void initXMLY() {

        String mAppSecret = "YOUR_XIMALAYA_APP_SECRET";

        CommonRequest.getInstanse().init(mActivity, mAppSecret);

        mXimalaya = CommonRequest.getInstanse();


    }


    //加载首页内容分类列表
    private void loadData() {

        Map<String, String> params = new HashMap<String, String>();

        // The sub-pages send the same category id with their album requests.
        params.put("category_id", "6");

        params.put("type", "0");


        mXimalaya.getTags(params, new IDataCallBack<TagList>() {

            @Override

            public void onSuccess(TagList tags) {

                List<Tag> tagList = tags.getTagList();

                // Both lists are cleared before refilling, so a repeated reply replaces the tabs
                // rather than appending to them.
                title.clear();

                fragments.clear();

                for (int i = 0; i < tagList.size(); i++) {

                    Tag tag = tagList.get(i);

                    title.add(tag.getTagName());

                    KidPlaySoundSubFragment fragment = new KidPlaySoundSubFragment();

                    Bundle bundle = new Bundle();

                    // The sub-page reads "type" and sends it as tag_name in its album query.
                    bundle.putString("type", tag.getTagName());

                    fragment.setArguments(bundle);

                    fragments.add(fragment);

                }

                // The tabs are linked only after the pages exist, so the strip builds one tab per
                // title.
                mTabs.setViewPager(mPager);

                mAdapter.notifyDataSetChanged();

                mPager.setCurrentItem(0);

            }


            @Override

            public void onError(int errorCode, String errorMsg) {

                // Shows a fixed "no data" message and drops the error code and message. The pager
                // keeps the pages it already has, which is none on first load.
                Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();

            }

        });


    }


    @Override

    public void onDestroyView() {

        super.onDestroyView();

    }


    @Override

    public void onLoadComplete(Object result) {

    }


    @Override

    public void onLoadComplete(Object result, Class cls) {

    }


    /**
     * Reads title and fragments from the enclosing fragment. A FragmentPagerAdapter calls getItem
     * only the first time a position is shown; later visits reuse the fragment the manager already
     * holds.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fragmentManager) {

            super(fragmentManager);

        }


        @Override

        public CharSequence getPageTitle(int position) {

            // Uses the same index as getItem, so title and fragments must have equal length.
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
