/*
 * Vertical list view that reads two boolean XML attributes when built and applies them only once
 * init is called. init optionally adds a staggered item animation and a divider decoration, then
 * installs a vertical LinearLayoutManager and finally attaches the adapter.
 */
package com.common.lib.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.common.lib.widget.recyclerview.recyclerDivider.DividerItemDecoration;
import com.okd100.library.R;

public class XXRecyclerView extends RecyclerView {

    XXRecyclerViewAdapter mAdapter;
    private Context context;
    private boolean mItemWithAnim;   //是否携带动画效果
    private boolean mItemDivider;    //是否带划线

    public XXRecyclerView(Context context) {
        super(context);
    }


    public XXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        appAttrs(context, attrs);
    }

    /**
     * Both attributes default to false when absent; recycle returns the TypedArray once the values
     * are copied into fields.
     */
    private void appAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XXRecyclerView);
        mItemWithAnim = ta.getBoolean(R.styleable.XXRecyclerView_itemWithAnim, false);
        mItemDivider = ta.getBoolean(R.styleable.XXRecyclerView_itemDivider, false);

        ta.recycle();
    }

    public void init(Adapter adapter) {
        if (mItemWithAnim) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_anim);
            // A delay of 0.5 starts each child's animation half an animation duration after the
            // previous one, giving a cascading entry.
            LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation, 0.5f);
            setLayoutAnimation(layoutAnimationController);
        }

        if (mItemDivider) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 1);
            itemDecoration.setmDivider(getResources().getDrawable(R.drawable.item_divider));
            addItemDecoration(itemDecoration);
        }

        // Vertical and not reversed, so item 0 is drawn at the top.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(adapter);

    }


}
