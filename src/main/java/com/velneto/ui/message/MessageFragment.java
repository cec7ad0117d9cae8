/*
 * Shows the message tab: a titled list of cached push messages that can be swiped to delete. The
 * adapter is created once with an empty list after the activity exists, and the list is reloaded
 * from the per-user cache on every resume and every hide or show change. Delete requests come back
 * from the adapter with a stored index, are confirmed in a dialog, then removed, re-cached and
 * redrawn. On resume, when notifications are off, a dialog offers to open the settings.
 */
package com.velneto.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.util.PreferencesUtil;
import com.velneto.ui.widget.LebaosDialog;
import com.velneto.ui.widget.NewDialog;
import com.velneto.ui.widget.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment implements MessageDetailAdapter.IOnItemRightClickListener {
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_xListView)
    SwipeListView mXListView;

    private Activity mActivity;
    private MessageDetailAdapter mAdapter;
    private View mView;
    /**
     * This is the same object the adapter holds whenever it is non-empty, since refreshData adopts
     * it by reference. Removal here therefore matches the adapter's view of the data.
     */
    private List<JPushModel> jPushModelList = new ArrayList<>();
    private NewDialog dialog;
    private LebaosDialog lebaosDialog;

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.message_layout, null, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init needs the views bound in onCreateView and mActivity set in onAttach, so it runs
        // here rather than earlier.
        init();
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        mLeftLay.setVisibility(View.INVISIBLE);
        mTitle.setText("消息");
        mAdapter = new MessageDetailAdapter(mActivity, jPushModelList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setDivider(null);
    }

    private void initData() {
        // When the cache has nothing, the previous list is kept. The cached object is cast
        // unchecked to a list of JPushModel.
        if (CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath()) != null) {
            jPushModelList = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath());
        }
        mAdapter.refreshData(jPushModelList);
    }

    @Override
    public void onResume() {
        initData();
        // Shown while notifications are off, until "no" is chosen, which stores "true" and stops it
        // for good.
        if (!CommonUtil.isNotificationEnabled(mActivity) && !"true".equals(PreferencesUtil.get("isNoNeedNotification"))) {
            Notification();
        }
        super.onResume();
    }

    private void Notification() {
        dialog = new NewDialog(mActivity);
        dialog.show();
        dialog.initTipView(getResources().getString(R.string.notification));
        dialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtil.put("isNoNeedNotification", "true");
                dialog.dismiss();
            }
        });
        dialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings through CommonUtil.goToSet without storing the flag,
                // so the prompt can return on a later resume if notifications stay off.
                CommonUtil.goToSet(mActivity);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hiding and showing the fragment, so the list is reloaded either way.
        initData();
        super.onHiddenChanged(hidden);
    }

    /**
     * Confirms deletion of the entry at position, which is an index into the stored list as
     * computed by the adapter, not the row position.
     */
    private void dialog(View v, final int position) {
        lebaosDialog = new LebaosDialog(mActivity);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.delete_notice));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Closes the swiped delete area before the data changes. It then removes the
                // entry, saves under the same key the adapter writes to, and redraws.
                mXListView.hiddenRightDelete(v1);
                jPushModelList.remove(position);
                CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath(), jPushModelList);
                mAdapter.refreshData(jPushModelList);
                lebaosDialog.dismiss();
            }
        });
    }

    @Override
    public void onRightClick(View view, int position) {
        dialog(view, position);
    }
}
