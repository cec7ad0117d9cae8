/*
 * Shows the teachers of one class in a list, using a TeacherListModel passed in the launching
 * Intent under "teacherlist". onCreate binds the views and then calls init, which reads the model;
 * when the model is absent, init shows a message and closes the screen shortly afterwards.
 * initData then attaches MyAdapter and the item click handler. MyAdapter reads its rows straight
 * from the shared mTeacherListModel field, and tapping a row opens MoreTeacherInfoActivity with
 * the chosen teacher and the class name.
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
import com.velneto.model.more.TeacherListModel;

/**
 * 班级教师列表界面
 */
public class MoreTeacherListsActivity extends BaseActivity {

    /**
     * Explicit reference to the activity, for use inside the anonymous listener and the adapter,
     * where this would mean the inner object.
     */
    private MoreTeacherListsActivity mActivity = this;
    private TeacherListModel mTeacherListModel;
    private Context mContext;
    private MyAdapter myAdapter;

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.teacher_lists_lv)
    ListView mTeacherListsLv;

    /**
     * Both ids are routed here, and either one closes the screen.
     */
    @OnClick({R.id.id_leftBtnImg, R.id.id_leftLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftBtnImg:
            case R.id.id_leftLay:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks views up in the window's
        // decor view. init must run before initData, because the adapter's row count depends on
        // the model that init loads.
        setContentView(R.layout.more_teacher_lists_activity_layout);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {

        myAdapter = new MyAdapter();
        mTeacherListsLv.setAdapter(myAdapter);
        mTeacherListsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity,MoreTeacherInfoActivity.class);
                // The list position indexes getTeachers directly; this matches the rows, because
                // getView uses the same index into the same list.
                intent.putExtra("teacher",mTeacherListModel.getData().getTeachers().get(position));
                intent.putExtra("className",mTeacherListModel.getData().getName());
                startActivity(intent);
            }
        });

    }

    private void init() {
        mTitle.setText("教师列表");


        mTeacherListModel = (TeacherListModel) getIntent().getSerializableExtra("teacherlist");
        if (mTeacherListModel == null){
            // The message is anchored to the title view. A separate thread then waits about 500 ms
            // before closing the screen, which leaves time for the message to appear.
            Snackbar.make(mTitle,"暂无教师列表",Snackbar.LENGTH_SHORT ).show();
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
     * Every method reads the shared model field, so the rows reflect whatever init loaded. A null
     * model gives zero rows, so getView is never called without a model.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTeacherListModel == null ? 0 : mTeacherListModel.getData().getTeachers().size();
        }

        @Override
        public Object getItem(int position) {
            return mTeacherListModel == null ? null : mTeacherListModel.getData().getTeachers().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions; the adapter offers no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated once and its two child views are cached in a ViewHolder stored
            // as the tag. Recycled rows reuse the cached views instead of searching the view tree
            // again.
            if (convertView == null) {
                convertView = View.inflate(mActivity,R.layout.more_teacherlists_item ,null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.id_teacherpic_img);
                holder.textView = (TextView) convertView.findViewById(R.id.id_teacherName_tv);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            int sex = mTeacherListModel.getData().getTeachers().get(position).getSex();
            // A sex value of 2 selects the woman placeholder. Any other value, for example 1 or 0,
            // selects the man placeholder, which shows while the picture loads.
            int temp = sex == 2 ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
            // Api.getUrl turns the header picture path into a full address, and the picture is
            // drawn with rounded corners of radius 6.
            Glide.with(mActivity)
                    .load(Api.getUrl(mTeacherListModel.getData().getTeachers().get(position).getHeaderpic()))
                    .placeholder(temp)
                    .transform(new GlideRoundTransform(mActivity, 6))
                    .into(holder.imageView);
            holder.textView.setText(mTeacherListModel.getData().getTeachers().get(position).getName());
            return convertView;
        }


        class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }
}
