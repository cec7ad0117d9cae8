/*
 * Shows the logged-in user's students as name tiles, and tapping a tile opens
 * HomeSignCardBandingActivity for that student. onCreate binds the views, creates the presenter
 * with this activity as its listener, loads the stored user and requests the full list. Results
 * come back through onLoadComplete, which refills mDataList and rebuilds the tiles. studentName is
 * the shared filter: pressing submit while it reads "确定" sets it from the edit text, and emptying
 * the text resets it and reloads. The submit label itself is the mode switch between searching and
 * closing the search bar.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignCardModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignCardPresenter;
import com.velneto.ui.widget.SquareTypeOneViewGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSignCardActivity extends Activity implements ILoadPVListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.title_lin)
    LinearLayout mTitleLin;
    @BindView(R.id.id_search)
    LinearLayout mSearchLin;
    @BindView(R.id.id_search_lin)
    LinearLayout mSearchLin1;
    @BindView(R.id.id_edittext)
    EditText mEditText;
    @BindView(R.id.id_submit)
    TextView mSubmit;
    @BindView(R.id.myviewgroup)
    SquareTypeOneViewGroup goodsDetailPopViewGroup;
    private Context mContext;
    private HomeSignCardPresenter mPresenter;
    private UserInfoModel user;
    /**
     * Parallel to mDataList index by index; rebuilt together with the tiles in initKeyWordView.
     */
    private View[] views;
    private List<HomeSignCardModel.DataBean> mDataList = new ArrayList<>();
    /**
     * Empty means no name filter; it is passed unchanged to the presenter.
     */
    private String studentName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_sign_card_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new HomeSignCardPresenter(this);
        // The stored user must exist and carry data, because getStudentList reads its token and
        // id.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
        // 获取学生列表
        getStudentList();
    }

    private void init() {
        mTitle.setText("学生考勤卡");
        // Opening search hides the title bar and the search entry and shows the edit row; the
        // cancel path in onClick reverses all three.
        mSearchLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchLin.setVisibility(View.GONE);
                mSearchLin1.setVisibility(View.VISIBLE);
                mTitleLin.setVisibility(View.GONE);
            }
        });
        mEditText.addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Typing only relabels the button and does not query; the search runs on submit.
            // Clearing the text resets the filter and reloads the full list at once, without a
            // button press.
            if (mEditText.getText().length() > 0) {
                mSubmit.setText("确定");
            } else {
                mSubmit.setText("取消");
                studentName="";
                getStudentList();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 显示学生姓名列表
     */
    public void initKeyWordView() {
        // Tiles are rebuilt from scratch, so old tiles and their listeners are discarded; an empty
        // list leaves the group empty.
        goodsDetailPopViewGroup.removeAllViews();
        goodsDetailPopViewGroup.setMarginRight(30.0F);
        views = new View[mDataList.size()];
        for (int i = 0; i < mDataList.size(); i++) {
            final View contentView = View.inflate(mContext, R.layout.sign_card_name_item, null);
            TextView textView = (TextView) contentView.findViewById(R.id.id_name_tv);
            textView.setText(mDataList.get(i).getName());
            // The tag holds the student's kid id, and the click handler matches tiles on its
            // string form.
            contentView.setTag(mDataList.get(i).getKid_id());
            click(contentView, i);
            views[i] = contentView;
            goodsDetailPopViewGroup.addView(views[i]);
        }
    }

    private void click(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
                // Starts the binding screen once for each tile whose tag matches the tapped one,
                // always with the extras of the tapped position; with ids 7, 9 and 7, tapping
                // either 7 starts it twice.
                for (View vs : views) {
                    String colourName = vs.getTag().toString();
                    if (colourName.equals(v.getTag().toString())) {
                        mContext.startActivity(new Intent(mContext, HomeSignCardBandingActivity.class)
                                .putExtra("from", "class")
                                .putExtra("id", mDataList.get(position).getKid_id())
                                .putExtra("name",mDataList.get(position).getName())
                        );
                    }
                }
            }
        });
    }
    @OnClick({R.id.id_leftLay, R.id.id_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_submit:
                // A "确定" label runs the search with the trimmed text. Any other label closes the
                // search bar and the keyboard and leaves the current list and filter as they are.
                if (mSubmit.getText().toString().trim().equals("确定")) {
                    if (mEditText.getText()!=null){
                        studentName=mEditText.getText().toString().trim();

                    }
                    getStudentList();
                } else {
                    mSearchLin.setVisibility(View.VISIBLE);
                    mSearchLin1.setVisibility(View.GONE);
                    mTitleLin.setVisibility(View.VISIBLE);
                    Utils.closeInputPad(this);
                }
                break;
        }
    }


    private void getStudentList() {
        // Sends the token, the user id and the current filter; with studentName empty, the full
        // list is requested.
        mPresenter.getStudentList(mContext, user.getToken(), user.getData().getId(),studentName);
    }

    @Override
    public void onLoadComplete(Object ret) {
        // Only a 404 state clears the list and tiles and shows the server message; other error
        // states leave the screen unchanged.
        if (ret instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) ret;
            if (httpErrorModel.getState().equals("404")) {
                mDataList.clear();
                initKeyWordView();
                Snackbar.make(mTitle, httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }

        } else if (ret instanceof HomeSignCardModel) {
            HomeSignCardModel homeSignCardModel = (HomeSignCardModel) ret;
            // An empty successful result keeps the previous tiles, unlike a 404, which clears
            // them.
            if (homeSignCardModel.getData().size() > 0) {
                mDataList.clear();
                mDataList.addAll(homeSignCardModel.getData());
                initKeyWordView();
            }
        }
    }

    /**
     * Has no body; this screen reacts only to the one-argument callback.
     */
    @Override
    public void onLoadComplete(Object o, Class aClass) {

    }

    /**
     * 友盟统计界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the MobclickAgent.onPause call in onPause so the page-view statistics see
        // each visible span.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /*友盟统计*/
        MobclickAgent.onPause(this);
    }
}
