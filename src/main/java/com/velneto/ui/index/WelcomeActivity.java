/*
 * Runs the launch screen: it loads the cached launch images for the stored account, keeps those
 * whose end date has not passed, and shows them in a pager with a skip countdown equal to their
 * summed seconds. On the first resume it either starts an auto-login with the saved account and
 * password or heads for the login screen. The countdown, the skip label and the welcome button all
 * end in ToMain, as does a successful login when no images are shown. ToMain reports the skip
 * once, then opens the main screen if login succeeded or the login screen otherwise. The isToMain
 * and isToWeb flags stop the countdown once the user leaves for either screen or for an image's
 * link.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.LaunchConfModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.MD5;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

/**
 * 欢迎界面
 * 主要功能
 *    1.有缓存的启动图且联网时，展示未过期的启动图轮播并倒计时
 *    2.之前登录过且本地保存了密码，则自动登录后进入主界面
 *    3.否则跳转登录界面
 */
public class WelcomeActivity extends AppCompatActivity implements ILoadPVListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private Context mContext = this;
    /**
     * Built with this activity as its listener, so the login outcome is handled in onLoadComplete.
     */
    UserPresenter mPresenter = new UserPresenter(this);
    @BindView(R.id.id_loading_img)
    ImageView mLoadingImg;
    @BindView(R.id.id_view_paper)
    ViewPager mViewPager;
    @BindView(R.id.id_to_mian)
    TextView mToMain;
    @BindView(R.id.id_welcome_btn)
    TextView welcomeBtn;
    private SharedPreferences mSp;

    private UserInfoModel user;
    private LaunchConfModel model = new LaunchConfModel();
    /**
     * Unexpired images in cached order; whether it is empty decides between the pager with
     * countdown and going straight on.
     */
    private List<LaunchConfModel.DataBean> launchImgList = new ArrayList<>();

    private List<View> views = new ArrayList<>();
    /**
     * Index of the selected page; ToMain reports the image at this index as skipped.
     */
    private int currentItem = 0;
    /**
     * Count of unexpired images; a value of 1 shows the welcome button at once, and the fling
     * logic compares against it.
     */
    private int maxSize = 0;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Seconds left on the skip label, starting at the summed seconds of all unexpired images.
     */
    private int countDownTime = 0;
    /**
     * True while an image's link is open; it halts the countdown until onResume clears it.
     */
    private Boolean isToWeb = false;
    /**
     * Set once the screen starts leaving, so later ticks or clicks cannot call ToMain a second
     * time.
     */
    private Boolean isToMain = false;
    private Boolean isMax = false;
    /**
     * True only after a login response arrives; ToMain uses it to pick the main screen over the
     * login screen.
     */
    private Boolean isHaveLogin = false;
    private Boolean isFirstFoucsChange = false;
    /**
     * 0 means no images, 1 means images showing, 2 means a click was reported and 3 means a skip
     * was reported, so at most one of the two reports is sent.
     */
    private int GUIDVIEW_STAUTE = 0;

    private ViewPagerAdapter adapter;//适配器
    private String pwd;

    /**
     * Lets the login decision in onResume run only on the first resume.
     */
    boolean isFirstIn = true;

    public GestureDetector mGestureDetector;
    private Handler countDownHandler = new Handler();
    /**
     * Ticks once per second; with countDownTime 5 the label shows 5 down to 0, and the tick after
     * that (about six seconds in) finds -1 and calls ToMain.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countDownTime >= 0) {
                // With either flag set, the runnable neither updates nor reposts, so the chain
                // ends here; onResume starts it again.
                if (!isToWeb && !isToMain) {
                    mToMain.setText("跳过 " + countDownTime);
                    countDownTime--;
                    countDownHandler.postDelayed(this, 1000);
                }
            } else {
                if (!isToMain)
                    ToMain();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity_layout);
        ButterKnife.bind(this);
        // Sets the current account from the cache before loadUserInfo is called further down.
        String account = (String) CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        LebaosApplication.mLebaoDataBase.setCurAccount(account);


        // The gesture detector must exist before the first touch, because dispatchTouchEvent uses
        // it on every event.
        slipToMain();
        mContext = this;
        //加载启动界面
        mSp = getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE);
        homePresenter = new HomePresenter(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        if (user != null) {
            // Launch config is cached per account, keyed by the config key plus the account name.
            model = (LaunchConfModel) CacheUtils.getInstance().loadCache(StaticDataUtils.LAUNCHCONF + user.getData().getAccount());
        } else {
            model = null;
        }
        // Images are only shown while online, since they are loaded from URLs.
        if (model != null && CommonUtil.isNetworkConnected(mContext)) {
            mLoadingImg.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < model.getData().size(); i++) {
                try {
                    // The "yyyy-MM-dd" pattern parses to midnight at the start of that day, so an
                    // image stays current only while now is at or before that moment.
                    Date d = formatter.parse(model.getData().get(i).getEnd_date());// 格式化时间格式
                    Date now = new Date();
                    if (now.getTime() <= d.getTime()) {
                        //计算所有未过期的广告时间总和
                        countDownTime += Integer.parseInt(model.getData().get(i).getSeconds());
                        launchImgList.add(model.getData().get(i));
                    }
                } catch (ParseException e) {
                    // An image with an unparseable end date is dropped, and its seconds are not
                    // counted.
                    e.printStackTrace();
                }
            }
            if (launchImgList.size() > 0) {
                GUIDVIEW_STAUTE = 1;
                maxSize = launchImgList.size();
                for (int i = 0; i < launchImgList.size(); i++) {
                    // An image with no picture path gets no page, though it still counts toward
                    // maxSize and the countdown.
                    if (launchImgList.get(i).getPic() != null && !launchImgList.get(i).getPic().equals("")) {
                        View v = LayoutInflater.from(this).inflate(R.layout.guid_view, null);
                        ImageView imageView = (ImageView) v.findViewById(R.id.id_loading_img);
                        Glide.with(mContext).load(Api.getUrl(launchImgList.get(i).getPic())).into(imageView);
                        final LaunchConfModel.DataBean bean = launchImgList.get(i);

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Requiring state 1 and a non-empty link means only the first tap
                                // on a linked image is reported and opened.
                                if (GUIDVIEW_STAUTE == 1 && !isToMain && launchImgList.size() > 0 && bean.getPic_link() != null && !bean.getPic_link().equals("")) {
                                    isToWeb = true;
                                    GUIDVIEW_STAUTE = 2;
                                    // "1" reports a click; ToMain sends "0" for a skip.
                                    homePresenter.getLaunchConfMaits(mContext, bean.getId(), "1", getIP(mContext));

                                    Uri uri = Uri.parse(bean.getPic_link());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Each page is also added to the pager directly, which is why
                        // instantiateItem removes it before adding it again.
                        mViewPager.addView(v);
                        views.add(v);
                    }
                }
                adapter = new ViewPagerAdapter();
                mViewPager.setAdapter(adapter);
                mViewPager.setOnPageChangeListener(this);
                if (maxSize == 1) {
                    // With one image there is no next page to fling to, so the welcome button
                    // shows right away.
                    isMax = true;
                    welcomeBtn.setVisibility(View.VISIBLE);

                } else {
                    welcomeBtn.setVisibility(View.GONE);
                }
            } else {
                // No current images: fall back to the static loading image and hide the skip
                // controls.
                mLoadingImg.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                mToMain.setVisibility(View.GONE);
                welcomeBtn.setVisibility(View.GONE);
            }
        } else {
            mLoadingImg.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mToMain.setVisibility(View.GONE);
            welcomeBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageSelected(int i) {
        currentItem = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the prebuilt views list; each page object is the view itself.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        // 销毁position位置的界面
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));

        }

        // 实例化position位置的界面
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).removeView((views.get(position)));
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        // 获取当前窗体界面数
        @Override
        public int getCount() {
            return views.size();
        }

        // 是否是同一个图片
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the view it attached.
            return arg0 == arg1;
        }

    }

    /**
     * Returns the first non-loopback IPv4 address found across all network interfaces, or null if
     * there is none or the interfaces cannot be read.
     */
    public static String getIP(Context context) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) { // IPv4
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from an image's link clears isToWeb so the countdown below can resume from
        // where it stopped.
        if (launchImgList.size() > 0)
            isToWeb = false;
        if (isFirstIn) {
            // Offline users skip the login attempt entirely and go to the login screen.
            if (CommonUtil.isNetworkConnected(mContext)) {
                autoLogin();
            } else {
                skipLogin();
            }
        }
        isFirstIn = false;
        if (launchImgList != null && launchImgList.size() > 0) {
            // Removing pending ticks first keeps a second tick chain from starting and counting
            // twice as fast.
            countDownHandler.removeCallbacks(countDownRunnable);
            countDownRunnable.run();//进入后启动倒计时
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        //判断本地是否有用户登录信息
        boolean isLogin = mSp.getBoolean(StaticDataUtils.ISLOGIN, false);
        String account = (String) CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        // Auto-login needs both the logged-in flag and a cached account name.
        if (isLogin && !TextUtils.isEmpty(account)) {
            //如果之前登陆过，获取之前的用户信息进行登录
            LebaosApplication.mLebaoDataBase.setCurAccount(account);
            UserInfoModel user = LebaosApplication.mLebaoDataBase.loadUserInfo();
            if (user == null || TextUtils.isEmpty(user.getData().getPassword())) {
                isHaveLogin = false;
                //直接跳转登录界面
                if (!isHaveLogin && launchImgList != null && launchImgList.size() == 0) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    WelcomeActivity.this.finish();
                }
            } else {
                account = user.getData().getAccount();
                pwd = user.getData().getPassword();
                String imei = getIMEI();
                String version = getVersion();
                // Without a device id, a random id is made once and stored, so later launches send
                // the same value.
                if (TextUtils.isEmpty(imei)) {
                    //第一次获取不到imei得话，生成一个随机的imei
                    SharedPreferences imeisp = getSharedPreferences(StaticDataUtils.SPNAME,
                            Context.MODE_PRIVATE);
                    imei = imeisp.getString(StaticDataUtils.IMEI, "");
                    if (TextUtils.isEmpty(imei)) {
                        // Math.random in [0,1) gives an int from 10000 to 99999, so the id is a
                        // five-digit number followed by the current time in seconds.
                        int ran = (int) (((Math.random() * 9) + 1) * 10000);
                        long s = System.currentTimeMillis() / 1000;
                        imei = String.valueOf(ran) + String.valueOf(s);
                        SharedPreferences.Editor editor = imeisp.edit();
                        editor.putString(StaticDataUtils.IMEI, imei);
                        editor.apply();
                    }
                }
                if (TextUtils.isEmpty(version)) {
                    // Fallback when the OS release string is empty.
                    version = "5.0";
                }
                LebaosApplication.getInstance();
                LebaosApplication.setThisImei(imei);
                // The password is sent as MD5.MD5Pwd of account and password.
                mPresenter.login(mContext, account, MD5.MD5Pwd(account, pwd), imei, version);
            }
        } else {
            isHaveLogin = false;
            //直接跳转登陆界面
            if (!isHaveLogin && launchImgList != null && launchImgList.size() == 0) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                WelcomeActivity.this.finish();
            }
        }
    }

    /***
     * 跳过广告到登录主界面
     */
    private void ToMain() {
        // Set before anything else so ticks and clicks arriving during the transition are ignored.
        isToMain = true;
        mToMain.setVisibility(View.GONE);
        welcomeBtn.setVisibility(View.GONE);
        // Reports the skip only if no click was reported before.
        if (GUIDVIEW_STAUTE == 1) {
            GUIDVIEW_STAUTE = 3;
            homePresenter.getLaunchConfMaits(getApplicationContext(), launchImgList.get(currentItem).getId(), "0", getIP(mContext));
        }
        if (isHaveLogin) {
            mContext.startActivity(new Intent(this, MainActivity.class));
            WelcomeActivity.this.finish();
        } else {
            skipLogin();
        }
    }

    /***
     * 没有启动图时延时1000毫秒后跳转登录界面，否则停止倒计时后直接跳转
     */
    private void skipLogin() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // With no images, the one-second pause keeps the welcome image visible; with
                    // images, the pending countdown tick is cancelled instead.
                    if (launchImgList.size() == 0) {
                        Thread.sleep(1000);
                    } else {
                        countDownHandler.removeCallbacks(countDownRunnable);
                    }
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    WelcomeActivity.this.finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start(); // 启动线程

    }


    /**
     * 获取imei号
     *
     * @return
     */
    private String getIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // May give an empty id; autoLogin then falls back to the stored or generated one.
        return tm.getDeviceId();
    }

    /**
     * 获取手机系统版本
     *
     * @return
     */
    private String getVersion() {
        return Build.VERSION.RELEASE;
    }


    //用于上报启动图的点击与跳过
    HomePresenter homePresenter;

    @Override
    public void onLoadComplete(Object o, Class mClass) {

    }

    @Override
    public void onLoadComplete(Object o) {
        // A failed login shows the server message, stops the countdown and goes to the login
        // screen.
        if (o instanceof HttpErrorModel) {
            HttpErrorModel md = (HttpErrorModel) o;
            if (mLoadingImg != null) {
                Snackbar.make(mLoadingImg, md.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
            isToMain = true;
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            WelcomeActivity.this.finish();
        } else if (o instanceof UserInfoModel) {
            user = (UserInfoModel) o;
            // Puts the locally held password back on the returned model before saving, since
            // autoLogin reads it from the saved user next time.
            user.getData().setPassword(pwd);
            LebaosApplication.mLebaoDataBase.saveUserInfo(user);
            isHaveLogin = true;
            // With images, ToMain waits for the countdown or the skip controls; with none, it runs
            // now.
            if (launchImgList != null && launchImgList.size() == 0)
                ToMain();
        }
    }

    @OnClick({R.id.id_to_mian, R.id.id_welcome_btn})
    @Override
    public void onClick(View v) {

        // Both controls act the same; the isToMain check keeps a late click from running ToMain
        // twice.
        switch (v.getId()) {
            case R.id.id_to_mian:
                if (!isToMain)
                    ToMain();
                break;
            case R.id.id_welcome_btn:
                if (!isToMain)
                    ToMain();
                break;
        }
    }

    private void slipToMain() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                //表示从右往左  从左往右反之
                if (currentItem + 2 == maxSize && e1.getRawX() - e2.getRawX() > 0) {
                    isMax = true;
                    welcomeBtn.setVisibility(View.VISIBLE);
                } else if (isMax && e1.getRawX() - e2.getRawX() > 0) {
                    welcomeBtn.setVisibility(View.VISIBLE);
                } else if (maxSize != 1) {
                    isMax = false;
                    welcomeBtn.setVisibility(View.GONE);
                }
                // Returning false leaves the fling for the pager to handle as a page swipe.
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeds every event to the detector before the pager sees it; an event the detector claims
        // is sent on as a cancel.
        if (mGestureDetector.onTouchEvent(ev)) {
            // 如果捕获，本View处理
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so none run after the activity is gone.
        countDownHandler.removeCallbacks(countDownRunnable);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
