/*
 * Lets the user list, bind and unbind attendance cards for the record whose id arrives in the
 * launching intent. A "from" extra of "teacher" switches to a layout where the signed-in user's
 * own id is the parent id; any other value needs a parent chosen in a popup list. Each request
 * goes through HomeSignCardPresenter, and every reply comes back through onLoadComplete. That
 * method tells replies apart by model type. Loading the card list also triggers loading the parent
 * list, and each success message triggers a fresh card list load.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeCardListModel;
import com.velneto.model.home.sign.HomeParentListModel;
import com.velneto.model.home.sign.HomeSignTCardBandingModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignCardPresenter;
import com.velneto.ui.widget.LebaosDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSignCardBandingActivity extends Activity implements ILoadPVListener, HomeSignParentAdapter.OperCallBack, HomeSignCardBandingAdapter.OperCallBack {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_perant_name)
    TextView mPerantName;
    @BindView(R.id.id_card_no)
    EditText mCardNo;
    @BindView(R.id.id_input_card)
    EditText mInputCard;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.id_student_lin)
    LinearLayout mStudentLin;
    @BindView(R.id.id_teacher_lin)
    LinearLayout mTeacherLin;
    private HomeSignCardPresenter mPreseter;
    private HomeSignCardBandingAdapter mAdapter;
    /**
     * This list object is also handed to mAdapter, so clearing it in place empties the adapter's
     * rows until refresh swaps in another list.
     */
    private List<HomeCardListModel.DataBean> mDataList = new ArrayList<>();
    private List<HomeParentListModel.DataBean> mParentList = new ArrayList<>();
    private Context mContext;
    private View mPopupwindView;
    private PopupWindow mPopupWindow;
    private HomeSignParentAdapter homeSignParentAdapter;
    private UserInfoModel user;
    private String id;
    /**
     * This stays empty until a parent is picked in the popup, or a teacher-mode bind fills it in.
     * It is not reset after a bind, so the next bind reuses the last pick.
     */
    private String parent_id = "";
    private String card_no = "";
    /**
     * This holds the id of the card whose delete button was pressed last, so the confirm dialog's
     * yes button knows what to delete.
     */
    private String card_id = "";
    private String kid_name;
    private String from;
    private LebaosDialog lebaosDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_card_banding_activity_layout);
        ButterKnife.bind(this);
        from = "";
        mContext = this;
        // The stored user must be loaded before any presenter call, because every request sends
        // its token.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPreseter = new HomeSignCardPresenter(this);
        // init must run before getCardList, because that request reads id and from, which init
        // reads from the intent.
        init();
        getCardList();
    }


    private void init() {
        id = getIntent().getStringExtra("id");
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        // from is never null here: onCreate sets it to "" and init only replaces it with a
        // non-null extra.
        if (from.equals("teacher")) {
            mTeacherLin.setVisibility(View.VISIBLE);
            mStudentLin.setVisibility(View.GONE);
        } else {
            mStudentLin.setVisibility(View.VISIBLE);
            mTeacherLin.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("name") != null) {
            kid_name = getIntent().getStringExtra("name");
            mTitle.setText(kid_name + "考勤卡");
        } else {
            mTitle.setText("考勤卡");
        }
        // Both card number fields are given the phone input type, so a digit keypad opens for
        // them.
        mCardNo.setInputType(InputType.TYPE_CLASS_PHONE);
        mInputCard.setInputType(InputType.TYPE_CLASS_PHONE);
        mAdapter = new HomeSignCardBandingAdapter(mContext, mDataList, this);
        mListView.setAdapter(mAdapter);
        initPopupwindow();
    }

    private void getParentList() {
        mPreseter.getParentList(mContext, user.getToken(), id);
    }

    private void bandingCard() {
        // In teacher mode the card is bound to the signed-in user's own id, so no parent pick is
        // needed. Any other mode uses the id stored by the popup's onOper.
        if (from.equals("teacher")) {
            parent_id = user.getData().getId();
            card_no = mInputCard.getText().toString().trim();
        } else {
            card_no = mCardNo.getText().toString().trim();
        }
        if (parent_id.equals("")) {
            Snackbar.make(mTitle, "请选择需要绑定的家长", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (card_no.equals("")) {
            Snackbar.make(mTitle, "卡号不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Only a minimum length is checked. "1234567" is rejected, while both "12345678" and
        // "123456789" are sent.
        if (card_no.length() < 8) {
            Snackbar.make(mTitle, "请输入8位考勤卡号", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Both inputs are cleared before the request goes out, so a failed bind loses the typed
        // number.
        mInputCard.setText("");
        mCardNo.setText("");
        Utils.closeInputPad(this);
        mPreseter.bandingCard(mContext, user.getToken(), parent_id, card_no, from);
    }

    private void getCardList() {
        mPreseter.getCardList(mContext, user.getToken(), id, from);
    }

    private void delCard() {
        mPreseter.delCard(mContext, user.getToken(), card_id, from);
    }

    //家长选择pop
    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.teacher_list_pop, null);
        // -1 is MATCH_PARENT, so the popup fills the screen. The true argument makes it focusable,
        // so it takes touches and back presses while shown.
        mPopupWindow = new PopupWindow(mPopupwindView, -1, -1, true);
        mPopupWindow.setContentView(mPopupwindView);
        // An alpha of 40 out of 255 leaves the full-screen background mostly see-through, so the
        // popup only dims the screen behind it.
        mPopupwindView.getBackground().setAlpha(40);
        //点击外部关闭
        mPopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView cancelTv = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        TextView title = (TextView) mPopupwindView.findViewById(R.id.id_title_tv);
        TextView notice = (TextView) mPopupwindView.findViewById(R.id.id_notice_tv);
        title.setText("选择家长");
        notice.setText("请选择您要绑定的家长");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // The popup adapter starts with the empty mParentList. The parent-list reply gives it the
        // loaded list through setDataList.
        homeSignParentAdapter = new HomeSignParentAdapter(mContext, mParentList, this);
        listView.setAdapter(homeSignParentAdapter);
    }

    /**
     * The binding class wires these four ids to this method with a debounced listener. Both bind
     * buttons run the same bandingCard, which branches on from.
     */
    @OnClick({R.id.id_leftLay, R.id.id_perant_name, R.id.id_banding_btn, R.id.id_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                //返回
                finish();
                break;
            case R.id.id_perant_name:
                //选择家长
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
            case R.id.id_banding_btn:
                //绑定卡
                bandingCard();
                break;
            case R.id.id_submit_btn:
                //绑定卡
                bandingCard();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadComplete(Object o) {
        if (o instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) o;
            // A "400" error clears the card list instead of showing a message. It is treated as
            // "no cards" rather than as a failure.
            if (errorModel.getState().equals("400")) {
                mDataList.clear();
                mAdapter.refresh(mDataList);
            } else {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (o instanceof HomeParentListModel) {
            HomeParentListModel model = (HomeParentListModel) o;
            // The field now points at the reply's list. The popup adapter's own reference is
            // replaced through setDataList.
            mParentList = model.getData();
            homeSignParentAdapter.setDataList(mParentList);
        } else if (o instanceof HomeCardListModel) {
            HomeCardListModel model = (HomeCardListModel) o;
            // A null or empty reply clears the shared list in place. A non-empty one replaces both
            // the field and the adapter's list.
            if (model.getData() != null && model.getData().size() > 0) {
                mDataList = model.getData();
                mAdapter.refresh(mDataList);
            } else {
                mDataList.clear();
                mAdapter.refresh(mDataList);
            }
            // Every card-list reply, empty or not, chains a parent-list request, so the parent
            // popup is refreshed after each reload.
            getParentList();
        } else if (o instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) o;
            Snackbar.make(mTitle, successModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            // Binds and deletes both end in this success reply, so the card list is fetched again
            // to show the change.
            getCardList();
        } else if (o instanceof HomeSignTCardBandingModel) {
            HomeSignTCardBandingModel bandingModel = (HomeSignTCardBandingModel) o;
            // This reply type is turned into a card row and added locally, without reloading from
            // the server.
            HomeCardListModel.DataBean dataBean = new HomeCardListModel.DataBean();
            dataBean.setId(bandingModel.getData().getId());
            dataBean.setName(bandingModel.getData().getTeacher_name());
            dataBean.setKindergarten_name(bandingModel.getData().getKindergarten_name());
            dataBean.setNo(bandingModel.getData().getNo());
            mDataList.add(dataBean);
            mAdapter.refresh(mDataList);
        }
    }

    @Override
    public void onLoadComplete(Object o, Class aClass) {

    }

    @Override
    public void onOper(String id, String name, int position, int otherPosition) {
        mPopupWindow.dismiss();
        parent_id = id;
        mPerantName.setText(name);
        homeSignParentAdapter.setSelectPosition(position);
    }

    private void dialog() {
        // A new dialog is built on each delete press. Only its yes button calls delCard; no just
        // closes it.
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.delete_card));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delCard();
                lebaosDialog.dismiss();
            }
        });
    }

    @Override
    public void onOper(String id) {
        card_id = id;
        dialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause calls keep the Umeng analytics session for this screen open while
        // it is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
