/*
 * Shows the home screen for the logged-in user: a header with rotating background artwork, the
 * current class name, pupil count and avatar, the kindergarten name, and a grid of feature
 * entries. init runs from onActivityCreated, after onCreateView has bound the views. It reads the
 * stored user, sets up the header and grid, then sends three presenter requests: module switches,
 * class list and launch config. Results come back through onLoadComplete, which acts on the
 * result's type. The current class id and name live in LebaosApplication; onResume and the arrow
 * clicks read and change them, and setClassInfo redraws the header from the matching class.
 */
package com.velneto.ui.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.pullscroll.PullScrollView;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseFragment;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HomeHeadModel;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.LaunchConfModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.HomeModel;
import com.velneto.model.home.ModelModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreClassInfoDetailActivity;
import com.velneto.ui.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements ILoadPVListener,
        XListView.IXListViewListener {
    @BindView(R.id.background_img)
    ImageView mBackgroundImg;
    @BindView(R.id.id_head_img)
    ImageView mHeadImg;
    @BindView(R.id.id_line_img)
    View mLineImg;
    @BindView(R.id.img_ic_left)
    ImageView imgIcLeft;
    @BindView(R.id.id_class_name_tv)
    TextView mClassNameTv;
    @BindView(R.id.img_ic_right)
    ImageView imgIcRight;
    @BindView(R.id.id_line)
    View mLine;
    @BindView(R.id.id_park_tv)
    TextView mParkTv;
    @BindView(R.id.id_my_gridview)
    GridView mMyGridview;
    @BindView(R.id.scroll_view)
    PullScrollView mScrollView;
    /**
     * mPresenter is created in init and handles the module and launch-config requests; mPresenter1
     * exists from construction and handles only the class list; both report back through
     * onLoadComplete.
     */
    private HomePresenter mPresenter;
    private UserInfoModel user;
    private HomePresenter mPresenter1 = new HomePresenter(this);
    /**
     * Replaced both by network results in onLoadComplete and by the cached copy under
     * CLASSLIST_URL in onResume and refreshClassInfo, so it may hold either source.
     */
    private ClassListModel mClassListModel;
    private List<HomeModel> homeModelList = new ArrayList<>();
    private HomeAdapter1 mAdapter;
    private FragmentActivity mActivity;
    private View mView;

    /**
     * Index into HomeHeadModel.getHead() of the artwork being shown, reloaded from the app-wide
     * model on each turn.
     */
    int po = 0;
    public boolean isEdit = false;

    /**
     * Request code for the class-detail screen; since that screen is started through mActivity,
     * the result is delivered to the activity, not to this fragment.
     */
    public static final int UPDATECLASSINFO = 11010;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException unless the host is a MainActivity; the stored
        // activity is later used as context for presenters, the adapter, toasts and Glide.
        mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Asks the grid adapter to refresh its reminder state; mAdapter is created in init, so this
     * must not run before onActivityCreated.
     */
    public void refreshNotion() {
        mAdapter.refershRemind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied; the root is
        // kept in mView to anchor the empty-class snackbar.
        mView = inflater.inflate(R.layout.home_fragment_layout, null, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs both the bound views and the attached activity, which is why it runs here
        // rather than in onCreateView.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        // If no user is stored, the kindergarten label keeps the text from the layout; an empty
        // name is shown as "未知".
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomePresenter(this);
        if (user != null) {
            String kindergarten_name = TextUtils.isEmpty(user.getData().getKindergarten_name()) ? "未知" : user.getData().getKindergarten_name();
            mParkTv.setText(kindergarten_name);
        }
        // The saved artwork index from the app-wide reminder model picks image, line colour and
        // line image together, so the header reappears as it was after the last turn.
        mBackgroundImg.setImageResource(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getImg());
        mLine.setBackgroundColor(getResources().getColor(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getColor()));
        mLineImg.setBackgroundResource(HomeHeadModel.getHead().get(LebaosApplication.getHomeRemindModel().getHome()).getImgColor());
        mScrollView.setHeader(mBackgroundImg);
        // Each turn reads the shared index, adds one and wraps; e.g. with 4 head entries, index 3
        // becomes 0. The new index is written back so the next init shows the same artwork.
        mScrollView.setOnTurnListener(new PullScrollView.OnTurnListener() {
            @Override
            public void onTurn() {
                po = LebaosApplication.getHomeRemindModel().getHome();
                po++;
                if (po == HomeHeadModel.getHead().size()) {
                    po = 0;
                }
                LebaosApplication.getHomeRemindModel().setHome(po);
                mBackgroundImg.setImageResource(HomeHeadModel.getHead().get(po)
                        .getImg());
                // Fades the new image in from 40% to full opacity over 600 ms; the line colour and
                // image change at once.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBackgroundImg, "alpha", 0.4f, 1f);
                animator.setDuration(600);
                animator.start();
                mLine.setBackgroundColor(getResources().getColor(HomeHeadModel.getHead().get(po).getColor()));
                mLineImg.setBackgroundResource(HomeHeadModel.getHead().get(po).getImgColor());
            }
        });
        // The grid starts from the full local item list; visibility per item is applied later in
        // buildHomeModel when the module switches arrive.
        homeModelList = HomeModel.getHomeItemList();
        mAdapter = new HomeAdapter1(mActivity, homeModelList, 3);
        mMyGridview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The three requests are sent in this order but complete independently; each result type
        // updates its own part of the screen.
        getModel(user.getData().getKindergarten_id());
        getClassList();
        getLaunchConf();
    }

    /**
     * 获取班级列表
     */
    private void getClassList() {
        mPresenter1.getClassList(mActivity, user.getData().getId());
    }

    /**
     * 获取模块
     *
     * @param kindergarten_id
     */
    private void getModel(String kindergarten_id) {
        // Module switches are fetched with the login token and the user's kindergarten id.
        mPresenter.getModel(mActivity, user.getToken(), kindergarten_id);
    }

    private void getLaunchConf() {
        mPresenter.getLaunchConf(mActivity);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadComplete(Object result) {
        // Error results hide the loading indicator; states "404", "1206" and "401" produce no
        // message, any other state shows its text in a toast.
        if (result instanceof HttpErrorModel) {
            dismissLoading();
            HttpErrorModel model = (HttpErrorModel) result;
            if (!model.getState().equals("404") && !model.getState().equals("1206") && !model.getState().equals("401"))
                Toast.makeText(mActivity, model.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result instanceof ClassListModel) {
            dismissLoading();
            mClassListModel = (ClassListModel) result;
            // On a non-empty list the first class becomes current on every load, replacing any
            // class picked earlier with the arrows.
            if (mClassListModel != null && mClassListModel.getData() != null && mClassListModel.getData().size() != 0) {
                LebaosApplication.setCurrentClassId(mClassListModel.getData().get(0)
                        .getId());
                LebaosApplication
                        .setCurrentClassName(mClassListModel.getData().get(0)
                                .getName());
                setHeardView();
            } else {
                // A null or empty list leaves the header as it was and only shows a snackbar
                // anchored to mView.
                Snackbar.make(mView, "你还没有班级，请联系园长或后台为你添加班级", Snackbar.LENGTH_SHORT).show();
            }
        } else if (result instanceof ModelModel) {
            // Module switches are applied to the grid and then cached under MODEL_URL.
            ModelModel model = (ModelModel) result;
            buildHomeModel(model);
            CacheUtils.getInstance().saveCache(StaticDataUtils.MODEL_URL, model);
        } else if (result instanceof LaunchConfModel) {
            LaunchConfModel model = (LaunchConfModel) result;
            // Launch config is cached per account by appending the account to the LAUNCHCONF key.
            CacheUtils.getInstance().saveCache(StaticDataUtils.LAUNCHCONF + user.getData().getAccount(), model);
        }
    }

    /**
     * 根据模块设置模块列表数据的显示与隐藏
     *
     * @param model
     */
    private void buildHomeModel(ModelModel model) {
        // Matches each grid item by title and shows it when its switch equals "1"; null or any
        // other value hides it. Titles tied to two switches show if either is "1", and titles not
        // listed keep their previous flag. model.getData() must not be null.
        if (model != null && homeModelList != null) {
            for (int i = 0; i < homeModelList.size(); i++) {
                switch (homeModelList.get(i).getTitle()) {
                    case "营养餐谱":
                        if ("1".equals(model.getData().getFood_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "我的考勤":
                        if ("1".equals(model.getData().getTeacher_sign_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "家长留言":
                        if ("1".equals(model.getData().getRemind_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "在线视频":
                        if ("1".equals(model.getData().getLive_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "园长信箱":
                        if ("1".equals(model.getData().getMailbox_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "课程安排":
                        if ("1".equals(model.getData().getCourse_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "班级考勤":
                        if ("1".equals(model.getData().getKid_sign_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "亲子任务":
                        if ("1".equals(model.getData().getHome_task_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "儿童乐园":
                        if ("1".equals(model.getData().getPlay_video_model()) || "1".equals(model.getData().getPlay_voice_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    // Shown regardless of the module settings.
                    case "校园简介":
                        homeModelList.get(i).setIsShow(true);
                        break;
                    case "园区通知":
                        if ("1".equals(model.getData().getParent_notice_model()) || "1".equals(model.getData().getTeacher_notice_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                    case "园区圈子":
                        if ("1".equals(model.getData().getGroup_school_model()) || "1".equals(model.getData().getGroup_class_model()))
                            homeModelList.get(i).setIsShow(true);
                        else
                            homeModelList.get(i).setIsShow(false);
                        break;
                }
            }
            // The updated list is cached under HOMEITEM_URL and then handed to the adapter, which
            // redraws the grid.
            CacheUtils.getInstance().saveCache(StaticDataUtils.HOMEITEM_URL, homeModelList);
            mAdapter.refreshData(homeModelList);
        }
    }

    @Override
    public void onLoadComplete(Object result, Class clazz) {
        // This typed variant only hides the loading indicator; results are processed by the
        // single-argument onLoadComplete.
        dismissLoading();
    }

    /**
     * 下拉刷新：重新获取班级列表并记录刷新日期
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh requests only the class list again; module switches and launch config
        // are not reloaded.
        getClassList();
        CalendarUtil util = new CalendarUtil();
        if (data.equals("")) {
            data = util.getTayDate();
        } else {
            if (data.equals(util.getTayDate())) {
                data = "刚刚";
            }
        }
        data = util.getTayDate();
    }

    /**
     * 班级头部班级信息的设置
     */
    private void setHeardView() {
        // Falls back to the first class only when the shared id or name is empty, so an existing
        // selection is kept; the list must be non-empty.
        if (TextUtils.isEmpty(LebaosApplication.getCurrentClassId()) || TextUtils.isEmpty(LebaosApplication.getCurrentClassName())) {
            LebaosApplication.setCurrentClassId(mClassListModel.getData().get(0)
                    .getId());
            LebaosApplication
                    .setCurrentClassName(mClassListModel.getData().get(0)
                            .getName());
        }
        setClassInfo();
    }

    /**
     * Refresh date text kept by onRefresh.
     */
    String data = "";
    /**
     * Id of the class last drawn in the header; onResume compares it with the shared current id to
     * decide whether a redraw is needed.
     */
    private String curClassId;

    public void setClassInfo() {
        // Linear scan for the entry whose id equals the shared current id; the list and that id
        // must be non-null. On a match the header gets "name | 学员 n", the avatar is loaded with
        // corner radius 6 and a default icon, and curClassId is updated. With no match nothing
        // changes.
        for (int i = 0; i < mClassListModel.getData().size(); i++) {
            if (LebaosApplication.getCurrentClassId().equals(
                    mClassListModel.getData().get(i).getId())) {
                mClassNameTv.setText(mClassListModel.getData().get(i).getName()
                        + " | 学员 " + mClassListModel.getData().get(i).getKid_num());
                curClassId = LebaosApplication.getCurrentClassId();
                Glide.with(mActivity)
                        .load(Api.getUrl(mClassListModel.getData().get(i).getHeaderpic(), true))
                        .transform(new GlideRoundTransform(mActivity, 6))
                        .placeholder(R.drawable.class_default_icon)
                        .into(mHeadImg);
            }
        }
    }

    /**
     * 从缓存重新加载班级列表并刷新班级信息
     */
    public void refreshClassInfo() {
        // Reloads the list from the CLASSLIST_URL cache rather than the network, then redraws the
        // header from it.
        mClassListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        setClassInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNotion();
        // Reloads the cached list on every resume. The header is redrawn only if the shared
        // current id differs from curClassId, that id is in the list, and the list holds more than
        // one class.
        mClassListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        if (mClassListModel != null && mClassListModel.getData().size() > 0 && !LebaosApplication.getCurrentClassId().equals(curClassId)) {
            for (ClassListModel.DataBean bean : mClassListModel.getData()) {
                if (bean.getId().equals(LebaosApplication.getCurrentClassId()) && mClassListModel.getData().size() > 1) {
                    setClassInfo();
                }
            }
        }
        // Arrows are hidden when there is no cached list or at most one class, since there is
        // nothing to switch to; the arrow handlers rely on this to find a list.
        if (mClassListModel == null || mClassListModel.getData() == null || mClassListModel.getData().size() <= 1) {
            imgIcLeft.setVisibility(View.GONE);
            imgIcRight.setVisibility(View.GONE);
        } else {
            imgIcLeft.setVisibility(View.VISIBLE);
            imgIcRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshNotion();
        }
    }

    @OnClick({R.id.img_ic_left, R.id.img_ic_right, R.id.id_head_img, R.id.id_park_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the detail screen only for the entry matching the current id, passed as the
            // "class" extra; the loop stops at the first match.
            case R.id.id_head_img://班级详情
                if (mClassListModel != null && mClassListModel.getData().size() > 0) {
                    for (int i = 0; i < mClassListModel.getData().size(); i++) {
                        if (mClassListModel.getData().get(i).getId().equals(LebaosApplication.getCurrentClassId())) {
                            Intent lIntent = new Intent(mActivity, MoreClassInfoDetailActivity.class);
                            lIntent.putExtra("class", mClassListModel.getData().get(i));
                            mActivity.startActivityForResult(lIntent, UPDATECLASSINFO);
                            break;
                        }
                    }
                }
                break;
            // Passes the whole class list as the "share" extra to the web view; before any list is
            // loaded the click does nothing.
            case R.id.id_park_tv://简介
                if (mClassListModel != null) {
                    mActivity.startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                            .putExtra("share", mClassListModel));
                }
                break;
            // Moves to the previous class and wraps from first to last; e.g. in [A, B, C] with A
            // current, C becomes current. The break keeps the change to one step even though the
            // id has just changed.
            case R.id.img_ic_left:
                for (int i = 0; i < mClassListModel.getData().size(); i++) {
                    if (mClassListModel.getData().get(i).getId().equals(
                            LebaosApplication.getCurrentClassId())) {
                        if (i == 0) {
                            LebaosApplication.setCurrentClassId(mClassListModel
                                    .getData()
                                    .get(mClassListModel.getData().size() - 1)
                                    .getId());
                            LebaosApplication
                                    .setCurrentClassName(mClassListModel
                                            .getData()
                                            .get(mClassListModel.getData().size() - 1)
                                            .getName());
                        } else {
                            LebaosApplication.setCurrentClassId(mClassListModel
                                    .getData().get(i - 1).getId());
                            LebaosApplication
                                    .setCurrentClassName(mClassListModel
                                            .getData().get(i - 1).getName());
                        }
                        setClassInfo();
                        break;
                    }
                }
                break;
            // Mirror of the left arrow: moves to the next class and wraps from last to first, so
            // in [A, B, C] with C current, A becomes current.
            case R.id.img_ic_right:
                for (int i = 0; i < mClassListModel.getData().size(); i++) {
                    if (mClassListModel.getData().get(i).getId().equals(
                            LebaosApplication.getCurrentClassId())) {
                        if (i == mClassListModel.getData().size() - 1) {
                            LebaosApplication.setCurrentClassId(mClassListModel
                                    .getData().get(0).getId());
                            LebaosApplication.setCurrentClassName(mClassListModel.getData().get(0).getName());
                        } else {
                            LebaosApplication.setCurrentClassId(mClassListModel
                                    .getData().get(i + 1).getId());
                            LebaosApplication
                                    .setCurrentClassName(mClassListModel
                                            .getData().get(i + 1).getName());
                        }
                        setClassInfo();
                        break;
                    }
                }
                break;
        }
    }
}
