/*
 * Adds spacing to the right of and below grid items, and paints the list background in one colour.
 * getItemOffsets casts the layout manager to GridLayoutManager, so any other manager throws a
 * ClassCastException.
 */
package com.yy.mobile.ui.viewholder;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 注意：请用GridLayoutManager布局
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int backgroundColor = 0xFFFFFFFF;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public SpaceItemDecoration(int right, int bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    public void setBackgroundColor(int color){
        backgroundColor = color;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // 目前只支持右间隔、左间隔需求可扩展实现
        if((position+1) % (manager.getSpanCount()) != 0) {
            outRect.right = right;
            outRect.bottom = bottom;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Fills the whole canvas before the item views are drawn, so the gaps between items show
        // this colour.
        c.drawColor(backgroundColor);
    }
}
