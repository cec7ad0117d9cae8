/*
 * Lists the user's classes by name and opens MoreClassInfoDetailActivity for the one the user
 * taps. Each time the screen resumes it requests the class list from ClassPresenter by user id.
 * The reply arrives in onLoadComplete, which copies it into mData, rebuilds mList and refreshes
 * the adapter. A RESULT_OK returned by the detail screen is passed on as this activity's own
 * result.
 */
package com.velneto.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ClassPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreClassListsActivity extends AppCompatActivity implements ILoadPVListener {
    MoreClassListsActivity mActivity = this;
    @BindView(R.id.id_title)
    TextView mTitle;

    /**
     * Created as a field initializer, so it is ready before onCreate and every resume.
     */
    ClassPresenter mClassPresenter = new ClassPresenter(this);
    SimpleAdapter mAdapter;
    /**
     * One map per class with only a "name" key. The adapter maps that key to the item's text view.
     */
    List<HashMap<String, Object>> mList = null;
    ArrayList<ClassListModel.DataBean> mData = new ArrayList<>();
    @BindView(R.id.ClassList_lv)
    ListView mClassListLv;
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_classlists_activity_layout);
        ButterKnife.bind(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    private void init() {
        mTitle.setText("班级列表");
        mList = new ArrayList<>();
        SetData();
        mAdapter = new SimpleAdapter(mActivity, mList
                , R.layout.more_classlists_item
                , new String[]{"name"}
                , new int[]{R.id.lv_item_ClassName_tv});
        mClassListLv.setAdapter(mAdapter);
        mClassListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MoreClassInfoDetailActivity.class);
                // The tap position indexes mData directly, which works because SetData builds
                // mList from mData in the same order.
                intent.putExtra("class", mData.get(position));
                startActivityForResult(intent, 11010);
            }
        });
    }

    private void SetData() {
        // The list is cleared and refilled in place, not reassigned, because the adapter keeps a
        // reference to this list instance.
        mList.clear();
        for (int i = 0; i < mData.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name", mData.get(i).getName());
            mList.add(map);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up changes made in the detail screen when the user
        // returns.
        mClassPresenter.getClassList(this, user.getData().getId());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftBtnImg, R.id.id_leftLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftBtnImg:
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    @Override
    public <T> void onLoadComplete(T result, Class clas) {

    }

    @Override
    public <T> void onLoadComplete(T result) {
        if (result instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) result;
            if (errorModel.getState().equals("40020"))
                ;
            // The server's message is shown for each error that arrives.
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (result instanceof ClassListModel) {
            ClassListModel model = (ClassListModel) result;
            // An empty reply leaves the previous entries in mData, so the list is not emptied.
            if (model.getData().size() > 0) {
                mData.clear();
                mData.addAll(model.getData());
            }
            SetData();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 11010 is the request code used when opening the detail screen.
            if (requestCode == 11010) {
                mActivity.setResult(RESULT_OK);
            }
        }
    }
}
