/*
 * Backs a grid of home-screen tiles: each HomeModel whose isShow() is true becomes a tile, and its
 * title string picks the icon, the badge counter and the activity it opens. The constructor
 * filters the list, then refershRemind copies badge counts from the application-wide
 * HomeRemindModel onto the tiles, then init sizes the cells from the screen. getView reuses cells
 * through a holder, shows the badge when a tile's remind count is positive, and on click zeroes
 * the matching shared counter before starting the tile's activity. refreshData replaces the tiles
 * without re-copying counts; refershRemind does that.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.HomeModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.home.community.HomeCommunityNewActivity;
import com.velneto.ui.home.course.HomeSelectClassActivity;
import com.velneto.ui.home.course.HomeTaskListActivity;
import com.velneto.ui.home.food.HomeFoodActivity;
import com.velneto.ui.home.mail.HomeMailActivity;
import com.velneto.ui.home.notice.HomeNoticeActivity;
import com.velneto.ui.home.online.HomeOnlineActivity;
import com.velneto.ui.home.other.HomeRemindActivity;
import com.velneto.ui.home.other.HomeSignActivity;
import com.velneto.ui.home.sign.HomeClockingInActivity;
import com.velneto.ui.main.kidplayground.KidPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter1 extends BaseAdapter {
	/**
	 * Cell width and cell height are each a screen dimension divided by this count, as computed in
	 * init.
	 */
	private int columnCount = 3;
	/**
	 * Holds only the visible models and is rebuilt as a new list on each refresh, so the caller's
	 * list keeps its contents, though its model objects are shared and receive remind counts.
	 */
	private List<HomeModel> mList = new ArrayList<>();
	private Context mContext;

	public HomeAdapter1(Context context, List<HomeModel> list, int count) {
		mContext = context;
		columnCount = count;
		mList = new ArrayList<>();
		// A null or empty input leaves the grid empty rather than failing.
		if (list != null && list.size() > 0) {
			for (HomeModel model : list) {
				if (model.isShow()) {
					mList.add(model);
				}
			}
		}
		// refershRemind needs only mList and the shared remind model, and init needs only the
		// context and column count, so this order works.
		refershRemind();
		init();
	}

	/**
	 * Applies the same isShow() filter as the constructor, but keeps whatever remind values the
	 * models already carry.
	 */
	public void refreshData(List<HomeModel> list) {
		mList = new ArrayList<>();
		if (list != null && list.size() > 0) {
			for (HomeModel model : list) {
				if (model.isShow()) {
					mList.add(model);
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Cell size in pixels, set once by init; refreshData does not recompute it.
	 */
	private float layWidth;
	private float layHeight;

	private void init() {
		float[] screenSize = Utils.getScreenSize(mContext);
		// Example: with screenSize {1080, 1920}, dip2px giving 3 px per dip and 3 columns, width
		// is (1080 - 3) / 3 = 359 px and height is (1920 - 921) / 3 = 333 px.
		layWidth = (screenSize[0] - Utils.dip2px(mContext, 1f)) / columnCount;
		layHeight = (screenSize[1] - Utils.dip2px(mContext, 307f))
				/ columnCount;

	}

	// 刷新指示器
	public void refershRemind() {
		// Each tile's badge count is taken from the shared remind model by exact title match;
		// titles not listed below keep their existing remind value.
		HomeRemindModel homeRemindModel = LebaosApplication
				.getHomeRemindModel();
		// The checks are independent ifs, so each title matches at most one counter.
		for (int i = 0; i < mList.size(); i++) {
			HomeModel model = mList.get(i);

			// 正常的安全感指示
			if (model.getTitle().equals("班级考勤")) {
				mList.get(i).setRemind(homeRemindModel.getSafe());
			}

			if (model.getTitle().equals("在线视频")) {
				mList.get(i).setRemind(homeRemindModel.getOnline());
			}

			if (model.getTitle().equals("园区圈子")) {
				mList.get(i).setRemind(homeRemindModel.getCommunity());
			}

			if (model.getTitle().equals("课程安排")) {
				mList.get(i).setRemind(homeRemindModel.getCourse());
			}

			if (model.getTitle().equals("营养餐谱")) {
				mList.get(i).setRemind(homeRemindModel.getFood());
			}

			if (model.getTitle().equals("儿童乐园")) {
				mList.get(i).setRemind(homeRemindModel.getGame());
			}

			if (model.getTitle().equals("园区通知")) {
				mList.get(i).setRemind(homeRemindModel.getNotice());
			}

			if (model.getTitle().equals("我的考勤")) {
				mList.get(i).setRemind(homeRemindModel.getCheckin());
			}

			if (model.getTitle().equals("家长留言")) {
				mList.get(i).setRemind(homeRemindModel.getRealtime());
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the HomeModel; getView and the click handler
		// read mList directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CheeseViewHolder h;
		View v = convertView;
		// Layout params are set only when a cell is first inflated, so recycled cells keep the
		// size computed in init.
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(
					R.layout.home_item_layout, null);
			// 动态设置布局参数
			v.setLayoutParams(new AbsListView.LayoutParams((int) layWidth,
					(int) layHeight));
			h = new CheeseViewHolder(v);
			v.setTag(h);
		} else {
			h = (CheeseViewHolder) v.getTag();
		}

		// Titles with no case here fall back to the same icon as the personal attendance tile.
		final HomeModel model = mList.get(position);
		h.titleText.setText(model.getTitle());
		switch (model.getTitle()) {
		case "班级考勤":
			h.image.setImageResource(R.drawable.home_check_icon);
			break;
		case "我的考勤":
			h.image.setImageResource(R.drawable.home_sign_icon);
			break;

		case "在线视频":
			h.image.setImageResource(R.drawable.home_online_icon);
			break;
		case "园区圈子":
			h.image.setImageResource(R.drawable.home_community_icon);
			break;

		case "亲子任务":
			h.image.setImageResource(R.drawable.lebaos_homework);
			break;

		case "课程安排":
			h.image.setImageResource(R.drawable.home_course_icon);
			break;

		case "校园简介":
			h.image.setImageResource(R.drawable.lebaos_school_info);
			break;

		case "营养餐谱":
			h.image.setImageResource(R.drawable.home_food_icon);
			break;

		case "儿童乐园":
			h.image.setImageResource(R.drawable.home_game_icon);
			break;

		case "园区通知":
			h.image.setImageResource(R.drawable.home_notice_icon);
			break;

		case "家长留言":
			h.image.setImageResource(R.drawable.home_remind_icon);
			break;

		case "园长信箱":
			h.image.setImageResource(R.drawable.home_mail_icon);
			break;

		default:
			h.image.setImageResource(R.drawable.home_sign_icon);
			break;
		}

		// Both branches set visibility because a recycled cell may still show the previous tile's
		// badge.
		if (model.getRemind() > 0) {
			h.id_remind.setVisibility(View.VISIBLE);
		} else {
			h.id_remind.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind, so a recycled cell always opens the tile at
		// its current position.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (mList.get(position).getTitle()) {

				case "班级考勤":
					// Only the shared counter is zeroed; the tile's own remind value and badge
					// stay until refershRemind runs again.
					LebaosApplication.getHomeRemindModel().setSafe(0);
					mContext.startActivity(new Intent(mContext,
							HomeClockingInActivity.class));
					break;

				case "我的考勤":
					LebaosApplication.getHomeRemindModel().setCheckin(0);
					mContext.startActivity(new Intent(mContext,
							HomeSignActivity.class));
					break;

				case "在线视频":
					LebaosApplication.getHomeRemindModel().setOnline(0);
					mContext.startActivity(new Intent(mContext,
							HomeOnlineActivity.class));
					break;

				case "园区圈子":
					LebaosApplication.getHomeRemindModel().setCommunity(0);
					mContext.startActivity(new Intent(mContext,
							HomeCommunityNewActivity.class));
					break;

				case "亲子任务":
					mContext.startActivity(new Intent(mContext,
							HomeTaskListActivity.class));
					break;

				case "课程安排":
					LebaosApplication.getHomeRemindModel().setCourse(0);
					mContext.startActivity(new Intent(mContext,
							HomeSelectClassActivity.class));
					break;

				case "校园简介":
					// Loads the class list cached under CLASSLIST_URL and passes it to the web
					// view as the "share" extra.
					classListModel = (ClassListModel) CacheUtils.getInstance()
							.loadCache(StaticDataUtils.CLASSLIST_URL);
					mContext.startActivity(new Intent(mContext,
							CommonWebViewActivity.class).putExtra("share",
							classListModel));
					break;

				case "营养餐谱":
					LebaosApplication.getHomeRemindModel().setFood(0);
					mContext.startActivity(new Intent(mContext,
							HomeFoodActivity.class));
					break;

				case "儿童乐园":
					LebaosApplication.getHomeRemindModel().setGame(0);
					mContext.startActivity(new Intent(mContext,
							KidPlayActivity.class));
					break;

				case "园区通知":
					LebaosApplication.getHomeRemindModel().setNotice(0);
					mContext.startActivity(new Intent(mContext,
							HomeNoticeActivity.class));
					break;

				case "家长留言":
					LebaosApplication.getHomeRemindModel().setRealtime(0);
					mContext.startActivity(new Intent(mContext,
							HomeRemindActivity.class));
					break;

				case "园长信箱":
					mContext.startActivity(new Intent(mContext,
							HomeMailActivity.class));
					break;

				// Unrecognised titles do nothing when clicked.
				default:
					break;
				}
			}
		});

		return v;
	}

	/**
	 * Holds the class list last loaded by the intro tile's click; it is written nowhere else.
	 */
	private ClassListModel classListModel = null;

	/*
	 * 类描述：封装视图
	 */
	private class CheeseViewHolder {
		private TextView titleText;
		private ImageView image;
		private View id_remind;

		/**
		 * Looks up the title, icon and badge views once per inflated cell so later binds skip
		 * findViewById.
		 */
		private CheeseViewHolder(View v) {
			titleText = (TextView) v.findViewById(R.id.item_title);
			image = (ImageView) v.findViewById(R.id.item_img);
			id_remind = v.findViewById(R.id.id_remind);
		}
	}
}
