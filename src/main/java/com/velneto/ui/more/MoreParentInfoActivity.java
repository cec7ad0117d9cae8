/*
 * Shows the details of one parent passed in as a serializable extra under the key parent: name,
 * relationship, phone and how many cards are attached. init reads the extra and substitutes an
 * empty DataBean when it is missing. It fills each text view only when its value is non-empty,
 * otherwise the layout's own text remains. Tapping the card count opens MoreSignListsActivity with
 * the same DataBean under signlist, but only when at least one card exists.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.model.more.ParentListModel;

public class MoreParentInfoActivity extends BaseActivity {

    @BindView(R.id.id_leftBtnImg)
    ImageView idLeftBtnImg;
    @BindView(R.id.id_leftLay)
    LinearLayout idLeftLay;
    @BindView(R.id.id_title)
    TextView idTitle;
    @BindView(R.id.id_rightImage)
    ImageView idRightImage;
    @BindView(R.id.id_rightText)
    TextView idRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout idRightLay;
    @BindView(R.id.id_parentName_tv)
    TextView idParentNameTv;
    @BindView(R.id.id_relationship_tv)
    TextView idRelationshipTv;
    @BindView(R.id.id_phone_tv)
    TextView idPhoneTv;
    @BindView(R.id.id_sign_card_tv)
    TextView idSignCardTv;
    @BindView(R.id.id_sign_card_lin)
    LinearLayout idSignCardLin;
    private MoreParentInfoActivity mActivity = this;
    private Context mContext = this;
    /**
     * Starts as an empty bean and is replaced or re-created in init, so it is never null when
     * onClick reads it.
     */
    private ParentListModel.DataBean dataBean=new ParentListModel.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_parent_detail_activity_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        idTitle.setText("家长资料");
        dataBean = (ParentListModel.DataBean) getIntent().getSerializableExtra("parent");
        // The fallback keeps the getter calls below from throwing when the activity is started
        // without the extra.
        if(dataBean==null){
            dataBean = new ParentListModel.DataBean();
        }
        if (!TextUtils.isEmpty(dataBean.getName())){
            idParentNameTv.setText(dataBean.getName());
        }
        if (!TextUtils.isEmpty(dataBean.getRelationship())){
            idRelationshipTv.setText(dataBean.getRelationship());
        }
        if (!TextUtils.isEmpty(dataBean.getTel())){
            idPhoneTv.setText(dataBean.getTel());
        }
        if (dataBean.getCards()!=null&&dataBean.getCards().size()>0){
            // Shows the card count followed by a fixed suffix; for two cards the text begins with
            // 2. With no cards the view keeps its layout text.
            idSignCardTv.setText(dataBean.getCards().size()+"张");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_sign_card_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_sign_card_tv:
                // Uses the same guard as init, so a screen showing no count never opens an empty
                // list.
                if (dataBean.getCards()!=null&&dataBean.getCards().size()>0){
                    startActivity(new Intent(mContext,MoreSignListsActivity.class).putExtra("signlist",dataBean));
                }
                break;
        }
    }
}
