/*
 * Lists parents from a ParentListModel passed as the parentlist extra and opens
 * MoreParentInfoActivity for the tapped row. onCreate binds the views, then init reads the extra,
 * then initData installs the adapter and item listener, so the model is in place before the list
 * first asks for rows. The inner adapter reads straight from the model's data list, and a row
 * click passes that same list entry as the parent extra.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import java.io.Serializable;

public class MoreParentListsActivity extends BaseActivity {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.student_lists_lv)
    ListView mStudentListsLv;
    private MoreParentListsActivity mActivity=this;
    private Context mContext=this;
    /**
     * May be null when the extra is absent. The adapter then reports zero rows, so no item can be
     * clicked either.
     */
    private ParentListModel mParentListModel;
    private MyAdapter myAdapter;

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
        mStudentListsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity,MoreParentInfoActivity.class);
                // position indexes the same list the adapter counts, so it is in range as long as
                // the model is unchanged.
                intent.putExtra("parent",(Serializable) mParentListModel.getData().get(position));
                startActivity(intent);
            }
        });
    }

    private void init() {
        mTitle.setText("家长列表");
        mParentListModel = (ParentListModel) getIntent().getSerializableExtra("parentlist");
    }

    @OnClick({R.id.id_leftLay, R.id.id_leftBtnImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
            // Both ids share one branch, so a tap on either the back area or its icon closes the
            // screen.
            case R.id.id_leftBtnImg:
                finish();
                break;
        }
    }
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // This null-safe count guards getView and the click handler, which index the model
            // without a check; the list only calls them for positions below this count.
            return mParentListModel == null ? 0 : mParentListModel.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return mParentListModel == null ? null : mParentListModel.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id because rows have no other key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = null;
            // Fresh rows are inflated and their views cached in a holder stored as the tag.
            // Recycled rows reuse that holder and skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(mActivity, R.layout.more_parentlists_item, null);
                holder.textView = (TextView) view.findViewById(R.id.id_teacherName_tv);
                holder.id_view = view.findViewById(R.id.id_view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            ParentListModel.DataBean data = mParentListModel.getData().get(position);
            // Only the name is written. A recycled row has its text overwritten on every call, so
            // no stale name remains.
            holder.textView.setText(data.getName());
            return view;
        }

        class ViewHolder {
            TextView textView;
            View id_view;
        }
    }
}
