/*
 * A LinearLayoutManager that turns off auto-measure and sizes the RecyclerView itself. It measures
 * every adapter item taken from the recycler. A horizontal list takes the first item's height, a
 * vertical list takes the sum of all heights, and an EXACTLY height spec replaces either result.
 * childSizes is a scratch array that each item's measurement overwrites before it is read.
 */
package com.torleren.unifi.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {

    private final int[] spareSizes = new int[2];
    private int defaultSize = 100;
    /**
     * Index 0 holds the last measured width and index 1 the last measured height, both including
     * margins.
     */
    private int[] childSizes;

    public SyLinearLayoutManager(Context context) {
        super(context);
        childSizes = new int[2];
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        childSizes = new int[2];
    }

    /**
     * Off, so that RecyclerView asks onMeasure below for its size.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int height = 0;
        // Every adapter item is measured, not only the ones on screen. With no items the height
        // stays 0.
        int visibleItemCount = getItemCount();
        for (int i = 0; i < visibleItemCount; i++) {
            try {
                final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        i, View.MeasureSpec.UNSPECIFIED);
                measureScrapChild(recycler, i,
                        widthSpec,
                        heightMeasureSpec,
                        childSizes);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
            // horizontal lists take the first child's height, vertical lists add up all heights
            if (getOrientation() == HORIZONTAL) {
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                // For example, a vertical list with item heights 40, 60 and 50, margins included,
                // measures 150, while a horizontal list with the same items measures 40.
                height += childSizes[1];
            }
        }


        // Only EXACTLY overrides the height. AT_MOST and UNSPECIFIED keep the computed value.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }
        // sets the measured size of the RecyclerView
        setMeasuredDimension(widthSpec, height);
    }


    /**
     * The view is measured with the given width spec and a height spec derived from the layout
     * params and vertical padding. Margins are then added, so a measured height of 48 with top and
     * bottom margins of 4 gives 56. The view is recycled afterwards so the layout pass can reuse
     * it.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p =
                    (RecyclerView.LayoutParams) view.getLayoutParams();

            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(widthSpec, childHeightSpec);

            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
