/*
 * Builds the settings screen: it shows the image-cache size and the app version, flips two
 * on-screen switches, and sends taps to password change, logout, the about page, cache clearing
 * and the update check. Taps reach onClick through MoreSettingActivity_ViewBinding. The update
 * check asks HomePresenter for the latest version, and the answer comes back through
 * onLoadComplete(Object). A newer version leads to a confirm dialog and a download, and
 * downloadHandler receives that download's progress, failure and completion as messages. Cache
 * clearing runs on a worker thread and posts to updateHandler, so the size label is refreshed on
 * the main thread.
 */
package com.velneto.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.UpdateDownloadUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.DataCacheManager;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.VersionModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;
import com.zhl.cbdialog.CZDialogProgressBuilder;
import com.zhl.cbdialog.view.CBHorizontalProgressBar;

import java.io.File;

public class MoreSettingActivity extends BaseActivity implements ILoadPVListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_switch1)
    View mSwitch1;
    @BindView(R.id.id_cachesize_tv)
    TextView mCachesizeTv;
    @BindView(R.id.id_switch2)
    View mSwitch2;
    @BindView(R.id.id_version_tv)
    TextView mVersionTv;
    /**
     * Both switch states live only in these fields. They start off each time the screen opens, and
     * nothing here writes them to SharedPreferences.
     */
    private boolean messageSwitch = false;
    private boolean voiceSwitch = false;
    /**
     * Opened in init() from the StaticDataUtils.SPNAME file, and used to write the first-entry and
     * login flags.
     */
    private SharedPreferences mSp;
    private Context mContext;
    /**
     * Loaded once in onCreate. Logout reads the push id from it to remove the push alias.
     */
    private UserInfoModel user;
    private HomePresenter mPresenter;
    /**
     * Progress dialog shown while an update downloads. downloadHandler dismisses it on failure or
     * on completion.
     */
    Dialog mDownDialog;
    /**
     * Handed over by the progress dialog when it starts. Progress messages write into it.
     */
    private CBHorizontalProgressBar mDownProgressBar;
    UpdateDownloadUtils mUdl;
    private Dialog mDownTipsDialog;

    /**
     * Created during construction on the main thread, so its messages run there. The worker in
     * clearCache posts here so that checkCache touches the views on the UI thread. The message
     * code is not read.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                checkCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_setting_activity_layout);
        // Binding must come before init(), because init and checkCache use the bound views.
        ButterKnife.bind(this);

        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomePresenter(this);

        init();
    }

    /**
     * Shows a loading indicator that onLoadComplete(Object) dismisses when the presenter answers.
     */
    private void getVersion() {
        showLoading();
        mPresenter.getVersion(this);
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("系统设置");
        mSp = getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE);
        mSwitch1.setSelected(messageSwitch);
        mSwitch2.setSelected(voiceSwitch);

        // A failing size read is caught here, so the screen still opens with the labels unset.
        try {
            checkCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears the first-entry flag every time this screen opens. apply() writes in the
        // background and does not block.
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(StaticDataUtils.ISFIRSTINTO, false);
        editor.apply();
    }

    /**
     * Reports the size of Glide's photo cache directory. It falls back to "0Kb" when the directory
     * does not exist or the size lookup throws. It also refreshes the version label with all
     * spaces removed, so "2.1 beta" shows as "2.1beta".
     */
    private void checkCache() {
        String cacheSize = "0Kb";
        File file = Glide.getPhotoCacheDir(this);
        if (file.exists()) {
            file.mkdir();
            try {
                cacheSize = DataCacheManager.getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCachesizeTv.setText(cacheSize);
        mVersionTv.setText(Utils.getVersionName(mContext).replaceAll(" ",""));
    }

    /**
     * One handler serves all eight bound views and dispatches on the tapped view's id.
     */
    @OnClick({R.id.id_leftLay, R.id.id_switch1, R.id.id_changepsw_lin, R.id.id_logout_tv, R.id.id_switch2, R.id.id_about_lin, R.id.id_clear_cache_lin, R.id.id_version_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_switch1:
                messageSwitch = !messageSwitch;
                mSwitch1.setSelected(messageSwitch);
                break;
            case R.id.id_changepsw_lin:
                startActivity(new Intent(mContext, MoreChangepswActivity.class));
                break;
            case R.id.id_logout_tv:
                CZDialogHelp.creatTipsDialog(mContext, "你确定要退出该账号吗？", true, new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog dialog, int which, Object obj) {
                        dialog.dismiss();
                        // Index 0 is the confirming button. Any other index only closes the
                        // dialog.
                        if (which == 0) {
                            // Marks the user as logged out and deletes the push alias tied to the
                            // user's push id. It then opens login with NEW_TASK|CLEAR_TASK, which
                            // wipes the current task, including this screen, so Back cannot return
                            // here.
                            SharedPreferences.Editor editor = mSp.edit();
                            editor.putBoolean(StaticDataUtils.ISLOGIN, false);
                            editor.apply();
                            TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
                            bean.setAlias(user.getData().getJpush_id());
                            bean.setAction(TagAliasOperatorHelper.ACTION_DELETE);
                            bean.setAliasAction(true);
                            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, bean);
                            mContext.startActivity(new Intent(MoreSettingActivity.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                    }
                }).show();

                break;
            case R.id.id_switch2:
                voiceSwitch = !voiceSwitch;
                mSwitch2.setSelected(voiceSwitch);
                break;
            case R.id.id_about_lin:
                // The installed version name is sent to the about page as a query parameter.
                String ver = Utils.getVersionName(getApplicationContext());
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title","关于我们")
                        .putExtra("url", "http://api.service.example/Html5/Mobilev4/about?type=android&version=" + ver + "&apptype=1"));

                break;
            case R.id.id_clear_cache_lin:
                CZDialogHelp.creatTipsDialog(mContext, "确定清除缓存吗?", true, new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog dialog, int which, Object obj) {
                        dialog.dismiss();
                        // The cache is cleared only after the user confirms.
                        if (which == 0) {
                            clearCache();
                        }
                    }
                }).show();
                break;
            case R.id.id_version_lin:
                getVersion();
                break;
        }
    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so it runs on a new thread. When it
     * finishes, message 100 triggers a size refresh through updateHandler.
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(MoreSettingActivity.this).clearDiskCache();
                updateHandler.sendEmptyMessage(100);
            }
        }).start();
    }

    @Override
    public void onLoadComplete(Object object, Class requestClass) {

    }

    /**
     * Hides the loader first. A server error message goes to a snackbar, a VersionModel goes to
     * checkUpdate, and any other object is ignored.
     */
    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof VersionModel) {
            VersionModel model = (VersionModel) object;
            checkUpdate(model);
        }
    }

    /**
     * Reports "up to date" when the installed version name equals the server's exactly, or when
     * the server sends no download URL. Because the test is string inequality, any difference
     * prompts an update, not only a higher version: installed "2.0.1" against server "2.0.2" with
     * a URL opens the dialog.
     */
    private void checkUpdate(final VersionModel model) {


        if(Utils.getVersionName(this).equals(model.getData().getVersion()) || TextUtils.isEmpty(model.getData().getAppurl())){
            Toast.makeText(mContext,"已经是最新版本了！",Toast.LENGTH_SHORT).show();
        }else{

            // The dialog body holds the version line followed by the change notes.
            String content = "版本:"+model.getData().getVersion()+"\n\n更新内容:\n"+model.getData().getInfo();

            mDownTipsDialog = CZDialogHelp.creatTipsDialog(mContext, "检测到新的版本更新",content, "立即更新", "暂不更新",true, new CZDialogBaseBuilder.OnBtnClickListen() {
                @Override
                public void onBtnClick(Dialog dialog, int which, Object obj) {
                    dialog.dismiss();
                    if (which == 0) {
                        // The downloader reports through downloadHandler. A failure to start is
                        // sent as message 1 so it takes the same failure path, and in that case no
                        // progress dialog is created.
                        mUdl = new UpdateDownloadUtils(getApplicationContext(), downloadHandler);
                        try {
                            mUdl.downloadFile(model.getData().getAppurl(), "乐宝视" + model.getData().getVersion());
                        } catch (Exception e) {
                            e.printStackTrace();
                            downloadHandler.sendEmptyMessage(1);
                            return;
                        }

                        // The progress dialog opens only after the download has started. Taps
                        // outside it do not cancel it.
                        mDownDialog = CZDialogHelp.creatProgressDialog(mContext, "", new CZDialogProgressBuilder.OnStartListen() {
                            @Override
                            public void onStart(CBHorizontalProgressBar progressBar) {
                                mDownProgressBar = progressBar;
                            }
                        });
                        mDownDialog.setCanceledOnTouchOutside(false);
                        mDownDialog.show();



                    }
                }
            });
            mDownTipsDialog.show();

        }

    }

    int oldProgress = 0;
    boolean faile = false;
    /**
     * Message codes: 1 is failure, 3 is progress with an int in obj, and 2 is completion with the
     * downloaded File in obj.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // download failed
                case 1:
                    if (mDownDialog != null && mDownDialog.isShowing()) {
                        mDownDialog.dismiss();
                    }
                    faile = true;

                    Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                    break;
                // download progress
                case 3:
                    // Unboxing requires obj to be an Integer.
                    int progress = (int) msg.obj;
                    mDownProgressBar.setProgress(progress);
                    break;
                // download complete, install the APK
                case 2:
                    if (mDownDialog != null && mDownDialog.isShowing()) {
                        mDownDialog.dismiss();
                    }
                    File file = (File) msg.obj;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // A file URI with the package-archive MIME type hands the downloaded APK to
                    // the system installer.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
}
