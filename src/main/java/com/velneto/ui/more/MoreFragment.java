/*
 * Shows the "more" tab. It draws the user's avatar, nickname and account from the local database,
 * and routes taps on its menu rows to other screens. The share row asks ShapePresenter for share
 * content. The result comes back through onLoadComplete, which opens a share popup. ShareSDK
 * callbacks are posted to the UI thread with UIHandler and end in handleMessage, which reports a
 * failure and closes the popup. init runs once after the activity is created and again on each
 * later resume.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseFragment;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.more.ShapeModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ShapePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreFragment extends BaseFragment implements ILoadPVListener, PlatformActionListener, Handler.Callback {


    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @BindView(R.id.id_name_tv)
    TextView mNameTv;
    @BindView(R.id.id_accounts_tv)
    TextView mAccountsTv;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;

    //内部变量
    private FragmentActivity mActivity;
    private View mView;
    private ClassListModel mClassListModel;
    private UserInfoModel user;
    /**
     * The presenter is given this fragment as its listener, so its results arrive in the
     * onLoadComplete methods.
     */
    private ShapePresenter shapePresenter = new ShapePresenter(this);

    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity, or this cast throws. It is stored before super runs
        // so that later callbacks can use it.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated with no parent and not attached. The fragment manager adds it to
        // the container.
        mView = inflater.inflate(R.layout.more_fragment_layout, null, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here because the views bound in onCreateView and mActivity are both ready by
        // this point.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This reloads the user and the cached class list on every call. It assumes loadUserInfo() and
     * getData() are non-null.
     */
    private void init() {
        mTitle.setText("更多");
        mRightLay.setVisibility(View.INVISIBLE);
        mLeftLay.setVisibility(View.INVISIBLE);
        //更新用户数据
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        int defaultPic = R.drawable.user_default_man_icon;
        // Sex "2" selects the woman icon. An empty or any other value keeps the man icon.
        if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")) {//女
            defaultPic = R.drawable.user_default_woman_icon;
        }
        Glide.with(mActivity).load(Api.getUrl(user.getData().getHeaderpic(), true)).transform(new GlideRoundTransform(mActivity, 6))
                .placeholder(defaultPic)
                .into(mUserpicImg);
        mNameTv.setText(user.getData().getNickname());
        mAccountsTv.setText("帐号：" + user.getData().getAccount());
        // The class list is read from the cache, keyed by StaticDataUtils.CLASSLIST_URL. It may be
        // null, and the class-info click handles that case.
        mClassListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
    }

    @Override
    public void onLoadComplete(Object obj) {
        // Loading is dismissed for every result type. Only error models and share models with data
        // go on to do anything.
        dismissLoading();
        if (obj instanceof HttpErrorModel) {//网络请求错误
            HttpErrorModel mErrorModel = (HttpErrorModel) obj;
            Snackbar.make(mView, mErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (obj instanceof ShapeModel) {
            ShapeModel mShareModel = (ShapeModel) obj;
            if (mShareModel.getData() != null) {
                // This is the only path into share(). A share model with null data is ignored
                // silently.
                share(mShareModel);
            }
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class c) {
        // This variant only hides the loading indicator and ignores its result.
        dismissLoading();
    }

    /**
     * Lets the first onResume skip init, because onActivityCreated has just run it. Every later
     * resume re-runs init to reload the user and the class list.
     */
    boolean isFirstIn = true;

    /**
     * Every view listed in the annotation reports here. The switch dispatches on R.id constants,
     * and an id with no case falls to default and does nothing.
     */
    @OnClick({2131297058, 2131296583, 2131296938, 2131296795, 2131296933, 2131296531, 2131296654, 2131296941,
            2131296587, 2131297059})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_userinfo_lin://个人信息
                startActivity(new Intent(mActivity, MoreUserinfoActivity.class));
                break;
            case R.id.id_classinfo_lin://用户班级信息
                // With exactly one class, go straight to its details. With none or several, show
                // the list. Both go through the activity with request code
                // HomeFragment.UPDATECLASSINFO, so the result reaches the activity's
                // onActivityResult, not this fragment's.
                if (mClassListModel != null && mClassListModel.getData().size() == 1) {
                    mActivity.startActivityForResult(new Intent(mActivity, MoreClassInfoDetailActivity.class).putExtra("class", (Serializable) mClassListModel.getData().get(0)), HomeFragment.UPDATECLASSINFO);
                } else {
                    mActivity.startActivityForResult(new Intent(mActivity, MoreClassListsActivity.class), HomeFragment.UPDATECLASSINFO);
                }

                break;
            case R.id.id_feedback_lin://报修反馈
                startActivity(new Intent(mActivity, MoreFeedbackActivity.class));
                break;
            case R.id.id_noice_lin://使用帮助
                startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                        .putExtra("title", "使用帮助")
                        .putExtra("url", "http://api.app.example/Html5/MobileTv4/help?type=")
                );
                break;
            case R.id.id_setting_lin://系统设置
                startActivity(new Intent(mActivity, MoreSettingActivity.class));
                break;
            case R.id.id_classphoto_lin://班级相册
                startActivity(new Intent(mActivity, MoreAlbumActivity.class));
                break;
            case R.id.id_share_lin://应用分享
                // The result arrives later in onLoadComplete(Object), which calls share if data
                // came back.
                shapePresenter.getAppShape(mActivity);
                break;
            case R.id.id_userpic_img://显示大图
                // With no avatar URL, the chosen default drawable's resource id is passed as a
                // decimal string in both "imgs" and the list, still with is_local false.
                List<String> tempImgs = new ArrayList<>();
                int defaultPic = !TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")
                        ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
                tempImgs.add(TextUtils.isEmpty(user.getData().getHeaderpic()) ? defaultPic + "" : user.getData().getHeaderpic());
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                .putExtra("imgs", TextUtils.isEmpty(user.getData().getHeaderpic()) ? defaultPic + "" : user.getData().getHeaderpic())
                .putExtra("imgList", (Serializable) tempImgs).putExtra("img_index", 0).putExtra("is_local", false));
                break;
                default:
                    break;
        }
    }

    private SharePopupWindow share;

    /**
     * 应用分享
     */
    private void share(ShapeModel sModel) {
        // The SDK is initialised and a new popup is built for each share, replacing the earlier
        // reference held in share.
        ShareSDK.initSDK(mActivity);
        share = new SharePopupWindow(mActivity);
        share.initShareParams(sModel.getData().getUrl(), sModel.getData().getContent(), sModel.getData().getTitle(), null);
        share.setPlatformActionListener(this);
        share.showShareWindow();
        // The popup is anchored to the view found by findViewById on the activity, so that id must
        // exist in the activity's hierarchy. It is shown bottom-centred.
        share.showAtLocation((View) mActivity.findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // what keeps its default of 0, so handleMessage treats success like cancel. arg1, arg2 and
        // obj carry the result but are not read there.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        // what = 1 is the only value that handleMessage reports as a failure.
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A Snackbar appears only on failure. The popup is dismissed after every callback, and
        // false is returned so the message is not marked as consumed.
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null)
            share.dismiss();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, as described at isFirstIn. The flag is then cleared for good.
        if (!isFirstIn) {
            init();
        }
        isFirstIn = false;

    }
}
