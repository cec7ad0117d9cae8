/*
 * A ListView whose rows can be dragged left to reveal an area on the right, mRightViewWidth wide
 * in 720-px design units scaled to the display. onInterceptTouchEvent records the down point and
 * the row under it. onTouchEvent decides once per gesture whether the drag is horizontal, scrolls
 * the row content with scrollTo while dragging, and on release snaps the row open or closed.
 * MoveHandler animates those snaps in steps. mIsShown, mPreItemView and mCurrentItemView are
 * shared by these paths, so that touching another row, or the left part of the open row, closes
 * the open one.
 */
package com.velneto.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

public class SwipeListView extends ListView {

	/**
	 * The row under the latest down event, which is the one being dragged.
	 */
	private View mCurrentItemView;
	private float mFirstX;
	private float mFirstY;
	private boolean mIsShown;
	/**
	 * The row that was current before the latest down; comparing it with mCurrentItemView tells
	 * whether a different row is open.
	 */
	private View mPreItemView;

	/**
	 * null means the direction is not yet decided for this gesture, true means horizontal, false
	 * means vertical; it is reset on every down.
	 */
	private Boolean mIsHorizontal;

	private WindowManager wm;

	/**
	 * In 720-px design units and converted as value*displayWidth/720, e.g. 120 on a 1080-px
	 * display gives 180 px.
	 */
	private int mRightViewWidth;

	/**
	 * Each 10 ms tick moves 10/100 of the distance, so a snap takes about ten ticks.
	 */
	private final int mDuration = 100;

	private final int mDurationStep = 10;

	/**
	 * When false, gestures that start on footers or headers get plain ListView handling.
	 */
	private boolean mIsFooterCanSwipe = false;
	private boolean mIsHeaderCanSwipe = false;

	public SwipeListView(Context context) {
		super(context);
		wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

		mRightViewWidth = 120;
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

		mRightViewWidth = 120;
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

		mRightViewWidth = 120;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int mode = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (mode) {

		case MotionEvent.ACTION_MOVE:
			final float deltaX = x - mFirstX;
			final float deltaY = y - mFirstY;
			// Intercepts once the finger has moved at least 5 px on both axes, so row children
			// stop getting events and onTouchEvent takes over.
			if (Math.abs(deltaX) >= 5 && Math.abs(deltaY) >= 5) {
				return true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// pointToPosition returns -1 off any row, and then the previous and current rows stay
			// as they were.
			mIsHorizontal = null;
			mFirstX = x;
			mFirstY = y;
			int firstVisibleIndex = pointToPosition((int) mFirstX, (int) mFirstY);
			if (firstVisibleIndex >= 0) {
				// Converts the adapter position to a child index among the visible views.
				View detectView = getChildAt(firstVisibleIndex
						- getFirstVisiblePosition());
				mPreItemView = mCurrentItemView;
				mCurrentItemView = detectView;
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On a release that was not intercepted, closes the open row when the tap landed on
			// another row or left of the revealed area.
			if (mIsShown && (mPreItemView != mCurrentItemView || isHitCurItemLeft(x))) {
				System.out.println("1---> hiddenRight");
				hiddenRight(mPreItemView);
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 判断是否在显示删除按钮状态下点击按钮以外的区域。
	 */
	private boolean isHitCurItemLeft(float x) {
		// Example: list width 1080, display 1080, width 120 gives a threshold of 1080-180 = 900.
		return x < getWidth() - wm.getDefaultDisplay().getWidth() * mRightViewWidth / 720;
	}

	/**
	 * 判断滑动方向
	 */
	private boolean judgeScrollDirection(float changeX, float changeY) {
		boolean goRight = false;
		// A direction is decided once an axis passes 30 px and is more than twice the other.
		// Example: dx -40, dy 10 gives 40 > 30 and 40 > 20, so horizontal. Until then it returns
		// false and mIsHorizontal stays null.
		if (Math.abs(changeX) > 30 && Math.abs(changeX) > (Math.abs(changeY) * 2)) {
			goRight = true;
			mIsHorizontal = true;
		} else if (Math.abs(changeY) > 30 && Math.abs(changeY) > Math.abs(changeX) * 2) {
			mIsHorizontal = false;
			goRight = true;
		}
		return goRight;
	}

	
	/**
	 * 判断FooterView是否可以侧滑
	 */
	private boolean judgeFooterView(float aFirstX, float aFirstY) {
		if (mIsFooterCanSwipe) {
			return true;
		}
		// Swiping is allowed when the start is not in the footer range; -1 (no row) also passes.
		int firstVisibleIndex = pointToPosition((int) aFirstX, (int) aFirstY);
		if (firstVisibleIndex < getCount() - getFooterViewsCount()) {
			return true;
		}
		return false;
	}
	
	private boolean judgeHeaderView(float aFirstX, float aFirstY) {
		if (mIsHeaderCanSwipe) {
			return true;
		}
		int firstVisibleIndex = pointToPosition((int) aFirstX, (int) aFirstY);
		// Swiping is allowed off any row or at or after the last header position.
		if (firstVisibleIndex < 0 || firstVisibleIndex >= getHeaderViewsCount()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int mode = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		// Uses the down point saved in onInterceptTouchEvent; gestures starting on a blocked
		// header or footer skip swipe handling.
		if (!(judgeFooterView(mFirstX, mFirstY) && judgeHeaderView(mFirstX, mFirstY))) {
			return super.onTouchEvent(ev);
		}

		switch (mode) {
		case MotionEvent.ACTION_MOVE:
			final float deltaX = x - mFirstX;
			final float deltaY = y - mFirstY;

			// While undecided, moves fall through to normal ListView scrolling.
			if (mIsHorizontal == null && !judgeScrollDirection(deltaX, deltaY)) {
				break;
			}
			// Non-null here: either decided earlier or just set by judgeScrollDirection.
			if (mIsHorizontal) {
				if (mIsShown && mPreItemView != mCurrentItemView) {
					hiddenRight(mPreItemView);
				}
				float delatX = deltaX ;
				// Dragging the row that is already open starts from its open offset. Example:
				// reveal 180, drag right 60 gives delatX = -120, so scrollTo(120).
				if (mIsShown && mPreItemView == mCurrentItemView) {
					delatX -= wm.getDefaultDisplay().getWidth() * mRightViewWidth / 720;
				}
				// Values outside (-reveal, 0) are ignored, and the row stays at its last scroll.
				if(delatX < 0 && delatX > -wm.getDefaultDisplay().getWidth()*mRightViewWidth/720){
					mCurrentItemView.scrollTo((int)-delatX, 0);
				}

				// Consuming horizontal moves keeps the list from scrolling vertically.
				return true;
			} else {
				if (mIsShown) {
					hiddenRight(mPreItemView);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Drops the pressed highlight that the drag may have left on the row.
			clearPressedState();
		
			if (mIsShown) {
				hiddenRight(mPreItemView);
			} 
			if (mIsHorizontal != null && mIsHorizontal) {
				// 1440 halves the reveal width: on a 1080-px display with 120, a left drag of more
				// than 90 px opens the row.
				if (mFirstX - x > wm.getDefaultDisplay().getWidth() * mRightViewWidth / 1440) {
					showRight(mCurrentItemView);
				} else {
					hiddenRight(mCurrentItemView);
				}
				// Sends ListView a cancel copy so the release is not treated as an item click.
				MotionEvent ev_cancel = MotionEvent.obtain(ev);
				ev_cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(ev_cancel);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void clearPressedState() {
		if (mCurrentItemView != null) {
			mCurrentItemView.setPressed(false);
		}
		setPressed(false);
		refreshDrawableState();
	}

	/**
	 * mIsShown is set right away, before the animation finishes.
	 */
	private void showRight(View view) {
		MoveHandler mh = new MoveHandler();
		Message msg = mh.obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = wm.getDefaultDisplay().getWidth() * mRightViewWidth /720;
		msg.sendToTarget();
		mIsShown = true;
	}

	/**
	 * A no-op until some row has been touched; a null view means the current row.
	 */
	public void hiddenRight(View view) {
		if(mCurrentItemView == null ){
			return ;
		}
		if (view == null) {
			view = mCurrentItemView;
		}
		MoveHandler mh = new MoveHandler();
		Message msg = mh.obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		mIsShown = false;
	}
	/**
	 * Snaps the current row to 0 at once, then animates the given view to 0; view is read without
	 * a null check.
	 */
	public void hiddenRightDelete(View view) {
		if(mCurrentItemView == null ){
			return ;
		}
		mCurrentItemView.scrollTo(0, 0);
		MoveHandler mh = new MoveHandler();
		Message msg = mh.obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		mIsShown = false;
	}

	@SuppressLint("HandlerLeak")
	class MoveHandler extends Handler {
		View view;
		int fromX, toX;
		int stepX = 0;
		private boolean mIsInAnimation = false;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (stepX == 0) {
				if (mIsInAnimation) {
					return;
				}
				mIsInAnimation = true;
				view = (View) msg.obj;
				fromX = msg.arg1;
				toX = msg.arg2;
				// Example: 0 to 180 gives 10*180/100 = 18 px per tick.
				stepX = (int) (mDurationStep * (toX - fromX) * 1.0 / mDuration);
				if (stepX < 0 && stepX > -1) {
					stepX = -1;
				} else if (stepX > 0 && stepX < 1) {
					stepX = 1;
				}
				// Distances under 10 px jump straight to the target.
				if (Math.abs(toX - fromX) < mDurationStep) {
					view.scrollTo(toX, 0);
					animatioOver();
					return;
				}
			}
			fromX += stepX;
			// A step that passes the target is clamped to toX and ends the animation.
			boolean isLastStep = (stepX > 0 && fromX > toX)
					|| (stepX < 0 && fromX < toX);
			if (isLastStep) {
				fromX = toX;
			}
			view.scrollTo(fromX, 0);

			invalidate();

			if (!isLastStep) {
				// Reposts every 10 ms; stepX stays non-zero, so the parameters are not read again.
				this.sendEmptyMessageDelayed(0, mDurationStep);
			} else {
				animatioOver();
			}
		}

		/**
		 * Clearing stepX lets the next message start a new animation.
		 */
		private void animatioOver() {
			mIsInAnimation = false;
			stepX = 0;
		}
	}

	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	/**
	 * In 720-px design units; read each time a threshold or offset is computed.
	 */
	public void setRightViewWidth(int mRightViewWidth) {
		this.mRightViewWidth = mRightViewWidth;
	}

	/**
	 * 设置脚View是否可以侧滑，（两个都可以调用，没有顺序限制）
	 */
	public void setFooterViewCanSwipe(boolean mEnabled) {
		mIsFooterCanSwipe = mEnabled;
	}

	public void setHeaderViewCanSwipe(boolean mEnabled) {
		mIsHeaderCanSwipe = mEnabled;
	}

	public void setFooterAndHeaderCanSwipe(boolean isFooterCanSwipe,
			boolean isHeaderCanSwipe) {
		mIsHeaderCanSwipe = isHeaderCanSwipe;
		mIsFooterCanSwipe = isFooterCanSwipe;
	}
}
