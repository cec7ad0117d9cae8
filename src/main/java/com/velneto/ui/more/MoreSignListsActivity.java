/*
 * Lists the card numbers from a ParentListModel.DataBean passed in the intent under "signlist",
 * one row per card. onCreate binds the views, reads the cards in init(), and then attaches
 * MyAdapter, which reads mParentListModel directly on every call. Either back control finishes the
 * screen.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.model.more.ParentListModel;

import java.util.List;

public class MoreSignListsActivity extends BaseActivity {
    /**
     * Both fields refer to this instance and are used only after onCreate, when the context is
     * ready.
     */
    private MoreSignListsActivity mActivity = this;
    private Context mContext = this;

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.student_lists_lv)
    ListView mStudentListsLv;
    private MyAdapter myAdapter;
    private List<ParentListModel.DataBean.CardsBean> mParentListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_student_lists_activity_layout);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter();
        mStudentListsLv.setAdapter(myAdapter);
    }

    private void init() {
        mTitle.setText("考勤卡管理");
        // The extra must be present and be a serialized DataBean; otherwise dataBean is null and
        // getCards() throws.
        ParentListModel.DataBean dataBean = (ParentListModel.DataBean) getIntent().getSerializableExtra("signlist");
        // The list reference is kept as is, with no copy, and the adapter indexes into it.
        mParentListModel = dataBean.getCards();
    }

    @OnClick({R.id.id_leftLay, R.id.id_leftBtnImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
            case R.id.id_leftBtnImg:
                finish();
                break;
        }
    }

    /**
     * getCount and getItem treat a null list as empty: the count is 0 and the item is null.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (mParentListModel == null) {
                return 0;
            }
            return mParentListModel.size();
        }

        @Override
        public Object getItem(int i) {
            if (mParentListModel == null) {
                return null;
            }
            return mParentListModel.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a row and stores its child views in a ViewHolder tag on first use. Recycled
         * rows reuse the tagged holder, so each row is looked up only once.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            View convertView;
            if (view == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.more_parentlists_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.id_teacherName_tv);
                holder.id_view = convertView.findViewById(R.id.id_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                convertView = view;
            }
            // The id_view child is hidden in every row of this list.
            holder.id_view.setVisibility(View.GONE);
            ParentListModel.DataBean.CardsBean dataBean = mParentListModel.get(i);
            // Each row shows only the card's getNo() value.
            holder.textView.setText(dataBean.getNo());
            return convertView;
        }

        class ViewHolder {
            TextView textView;
            View id_view;
        }
    }
}
