/*
 * Lists the students of one class, taken from a serialized StudentListModel in the "studentlist"
 * extra, in a ListView backed by an inner adapter that reads the model directly. Tapping a row
 * opens MoreStudentInfoActivity with that student and the class name. When the extra is missing, a
 * snackbar says so and a worker thread finishes the activity after a short pause. The back image
 * and back row both close the screen.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.model.more.StudentListModel;

import java.io.Serializable;

public class MoreStudentListsActivity extends BaseActivity {
    private MoreStudentListsActivity mActivity = this;
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.student_lists_lv)
    ListView mStudentListsLv;
    /**
     * Set once in init from the intent. It is null when the extra is absent, and the adapter's
     * count then falls to zero.
     */
    private StudentListModel mStudentListModel;
    private Context mContext = this;
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_student_lists_activity_layout);
        ButterKnife.bind(this);
        init();
        // init runs first so the model is loaded before the adapter is attached and asked for its
        // count.
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter();
        mStudentListsLv.setAdapter(myAdapter);
        mStudentListsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MoreStudentInfoActivity.class);
                // The row position indexes the kids list directly, since the list has no header
                // rows. The keys "name" and "className" are the ones MoreStudentInfoActivity
                // reads.
                intent.putExtra("name", (Serializable) mStudentListModel.getData().getKids().get(position));
                intent.putExtra("className", mStudentListModel.getData().getName());
                startActivity(intent);
            }
        });
    }

    private void init() {
        mTitle.setText("学生列表");
        mStudentListModel = (StudentListModel) getIntent().getSerializableExtra("studentlist");
        if (mStudentListModel == null) {
            Snackbar.make(mTitle, "暂无学生列表", Snackbar.LENGTH_SHORT).show();
            // A 500 ms sleep on a separate thread lets the snackbar show briefly before finishing,
            // without blocking the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    /**
     * Both the back image and the row around it close the screen.
     */
    @OnClick({R.id.id_leftBtnImg, R.id.id_leftLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftBtnImg:
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null model gives a count of 0, so the list stays empty and getView is never
            // called.
            if (mStudentListModel == null)
                return 0;
            else return mStudentListModel.getData().getKids().size();
        }

        @Override
        public Object getItem(int position) {
            if (mStudentListModel == null) return null;
            else return mStudentListModel.getData().getKids().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, matching the direct indexing in the item click handler.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row inflates more_teacherlists_item and stores its holder in the tag; recycled
            // rows reuse that holder and skip the lookups.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mActivity, R.layout.more_teacherlists_item, null);
                holder.imageView = (ImageView) view.findViewById(R.id.id_teacherpic_img);
                holder.textView = (TextView) view.findViewById(R.id.id_teacherName_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            //头像
            int resDefault = R.drawable.user_default_man_icon;
            if (mStudentListModel.getData().getKids().get(position).getSex() == 2)
                resDefault = R.drawable.user_default_woman_icon;
            Glide.with(mActivity).load(Api.getUrl(mStudentListModel.getData().getKids().get(position).getHeaderpic())).transform(new GlideRoundTransform(mActivity, 6)).placeholder(resDefault).into(holder.imageView);
            holder.textView.setText(mStudentListModel.getData().getKids().get(position).getName());
            return view;
        }

        /**
         * Caches the row's image and name views.
         */
        class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }
}
