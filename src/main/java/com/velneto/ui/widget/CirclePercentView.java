/*
 * Draws a pie-style percentage ring: a base circle, a progress wedge and a remaining wedge that
 * start from the bottom, an inner circle that masks the wedges into a ring, then the number, a
 * fixed caption and a percent sign. Colours, stripe width, text size, radius and starting percent
 * come from styled attributes in the constructor. onMeasure fixes the size, the centre and
 * sometimes the radius that onDraw reads. setPercent starts a background thread that steps
 * mCurPercent from 0 up to the target and requests a redraw at each step. A generation counter
 * lets a newer call stop any older animation.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velneto.R;
import com.velneto.common.PxUtils;

public class CirclePercentView extends View {

    private int mBigColor;//在设置区域外的其余圆的颜色
    private int mSmallColor;//进度圆的颜色
    private int mRemainColor;//剩余进度颜色

    private float mCenterTextSize;
    private float mStripeWidth;//圆环宽度

    /**
     * Written by the animation thread under the lock and read by onDraw on the UI thread without
     * it.
     */
    private int mCurPercent;//当前的进度百分比，比如25%
    private int mEndAngle; //进度条的结束位置
    private int mRemainAngle; //剩余进度条角度
    private int mPercent;
    /**
     * Each setPercent call increments this; a running animation thread stops as soon as its
     * captured value no longer matches.
     */
    private int mAnimGeneration; // guarded by this

    private int mWidth;
    private int mHeight;

    private float mRadius;//圆的半径

    /**
     * Set only in onMeasure, so onDraw relies on a measure pass having run first.
     */
    private float x;
    private float y;//圆心坐标


    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义的属性的值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CirclePercentView, defStyleAttr, 0); // 第三个参数为style属性

        // 通过上面定义的数组名称，来获取自定义属性定义的内容
        // 第二个参数为默认值
        mStripeWidth = mTypedArray.getDimension(5, PxUtils.dpToPx(10, context));
        // The indices are positions in the CirclePercentView styleable array, so they depend on
        // the order of the attributes declared there.
        mCurPercent = mTypedArray.getInteger(2, 0);
        mSmallColor = mTypedArray.getColor(4, Color.parseColor("#EE4DB5"));
        mRemainColor = mTypedArray.getColor(6, Color.parseColor("#eeeeee"));
        mBigColor = mTypedArray.getColor(0, Color.parseColor("#ffffff"));
        mCenterTextSize = mTypedArray.getDimensionPixelSize(1,PxUtils.spToPx(38,context));

        mRadius = mTypedArray.getDimensionPixelSize(3, PxUtils.dpToPx(100, context)); // 当mRadius无法获取的时，会使用默认值100dp
    }

    /**
     * Exact×exact uses the given size. Every other combination uses twice the radius.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 此方法中，根据相关属性的设置，重新计算出宽和高，然后调用setMeasuredDimension(width, height)，，保存View的宽和高。

        // 获得宽、高的测定模式
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        //获取父控件提供的内容建议值大小
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredhight = MeasureSpec.getSize(heightMeasureSpec);

        // 当宽和高都是精确值时
        if (widthMeasureMode == MeasureSpec.EXACTLY && heightMeasureMode == MeasureSpec.EXACTLY) {
            // In exact mode the radius comes from the width alone while the centre uses both
            // sizes, e.g. 200×300 gives radius 100 at (100,150).
            mRadius = measuredWidth / 2;
            x = measuredWidth / 2;
            y = measuredhight / 2;
            mWidth = measuredWidth;
            mHeight = measuredhight;
        }

        // 当控件的宽高都是wrap_content时,则将圆半径的两倍作为View的宽高
        else {

            // Reached for every mode pair except exact×exact, including an exact width with a wrap
            // height; e.g. radius 120 gives a 240×240 view centred at (120,120).
            mWidth = (int) (mRadius * 2);
            mHeight = (int) (mRadius * 2);
            x = mRadius;
            y = mRadius;

        }

        //根据计算出的宽和高，设置View的宽和高
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Converts percent to degrees with truncation, e.g. 25 gives 90 and 33 gives 118 (from
        // 118.8).
        mEndAngle = (int) (mCurPercent * 3.6);


        //画底部大圆


        Paint mBigCirclePaint = new Paint();
        mBigCirclePaint.setAntiAlias(true);
        mBigCirclePaint.setColor(mBigColor);
        canvas.drawCircle(x, y, mRadius, mBigCirclePaint);

        /**画出圆弧
         * RectF定义了用于绘制的圆心和半径
         * 从6点方向开始画
         *
         * */


        Paint mProgressPaint = new Paint();
        mProgressPaint.setColor(mSmallColor);
        mProgressPaint.setAntiAlias(true);
        // On a Canvas, 0 degrees points right and angles grow clockwise, so a start of 90 begins
        // at the bottom; useCenter true fills a wedge rather than a stroke.
        canvas.drawArc(new RectF(0, 0, mWidth, mHeight), 90, mEndAngle, true, mProgressPaint);


        // For 25 percent this is 270, so the two wedges together cover the circle.
        mRemainAngle = (int) ((100 - mCurPercent) * 3.6);

        Paint remainangle = new Paint();
        remainangle.setColor(mRemainColor);
        remainangle.setAntiAlias(true);
        // Starts where the progress wedge ends, so the grey remainder continues clockwise from it.
        canvas.drawArc(new RectF(0, 0, mWidth, mHeight), 90 + mEndAngle, mRemainAngle, true, remainangle);


        //画中间小圆
        Paint mSmallCirclePaint = new Paint();

        mSmallCirclePaint.setAntiAlias(true);
        mSmallCirclePaint.setColor(mBigColor);
        // Painted in the base colour over the wedge centres, leaving a visible ring mStripeWidth
        // wide.
        canvas.drawCircle(x, y, mRadius-mStripeWidth, mSmallCirclePaint);

        Paint mCenterTextPaint = new Paint();
        String mCurrentPercent = mCurPercent + "";

        mCenterTextPaint.setTextSize( mCenterTextSize );
        float textWidth = mCenterTextPaint.measureText(mCurrentPercent);
        mCenterTextPaint.setColor( Color.BLACK );
        // The number is centred, then shifted 10 px left, with its baseline 70 px below the
        // centre; these offsets are fixed pixels and do not scale with the radius.
        canvas.drawText(mCurrentPercent, x - textWidth / 2 - 10, y + 70, mCenterTextPaint);


        Paint title=new Paint();
        title.setTextSize(22);
        float titlewidth = title.measureText("当日出勤率");

        title.setColor( Color.parseColor("#9c9c9c") );
        // The caption uses a fixed 22 px size and is centred horizontally with its baseline 30 px
        // above the centre.
        canvas.drawText("当日出勤率", x - titlewidth / 2, y - 30, title);

        Paint symbol=new Paint();
        symbol.setTextSize(35);
        symbol.setColor( Color.BLACK );
        // The number spans from x - w/2 - 10 to x + w/2 - 10, so the percent sign starts exactly
        // where the number ends.
        canvas.drawText("%", x + textWidth / 2 - 10, y + 70, symbol);


    }

    public void setPercent(int percent) {
        // Only values above 100 throw. A negative value passes, the loop then runs no steps, and
        // the displayed value is left unchanged.
        if (percent > 100) {
            throw new IllegalArgumentException("percent must less than 100!");
        }
        setCurPercent(percent);
    }

    /**
     * Each call starts a fresh thread; bumping the generation under the lock ends any earlier
     * thread at its next check.
     */
    private void setCurPercent(final int percent) {
        final int generation;
        synchronized (this) {
            mPercent = percent;
            generation = ++mAnimGeneration;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // delaytime grows by 2 at i = 0, 20, 40…, so steps 0–19 sleep 3 ms and steps 20–39
                // sleep 5 ms; for 100 this totals about 20×(3+5+7+9+11)+13 = 713 ms.
                int delaytime = 1;
                for (int i = 0; i < percent + 1; i++) {
                    if (i % 20 == 0) {
                        delaytime += 2;
                    }
                    try {
                        Thread.sleep(delaytime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (CirclePercentView.this) {
                        // The check and the write share one lock, so a superseded thread cannot
                        // overwrite a newer animation's value.
                        if (generation != mAnimGeneration) {
                            return;
                        }
                        mCurPercent = i;
                    }

                    // postInvalidate is used because this runs off the UI thread; it queues a
                    // redraw rather than drawing directly.
                    postInvalidate();
                }
                // For 0 the loop has already written 0 once at i = 0; this block repeats that
                // write and the redraw, with the same staleness check.
                if (percent == 0) {
                    synchronized (CirclePercentView.this) {
                        if (generation != mAnimGeneration) {
                            return;
                        }
                        mCurPercent = 0;
                    }
                    postInvalidate();
                }
            }
        }).start();
    }
}
