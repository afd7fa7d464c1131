/*
 * Lays out children left to right, starting a new row when the next child would cross the right
 * edge, then shifts every child right by half the leftover width to centre them. onMeasure
 * measures each child unconstrained and records each top-left corner in childXs and childYs.
 * onLayout only places children at those recorded corners, so it relies on a measure pass over the
 * same children.
 */
package com.smart.droid.tech.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.m2c.studio.game.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoLineFeedLayout extends ViewGroup {
    /**
     * Entry i is child i's left edge, with the centring offset already added; both lists are
     * rebuilt on every measure.
     */
    private List<Integer> childXs = new ArrayList<>();
    private List<Integer> childYs = new ArrayList<>();
    private int horizontalSpacing = DensityUtil.dp2px(getContext(), 0.0f);
    /**
     * These padding fields, all starting at 0, are what the layout math uses rather than the
     * View's own padding.
     */
    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;
    /**
     * Gap between rows; horizontalSpacing above is recomputed on each measure.
     */
    private int verticalSpacing = DensityUtil.dp2px(getContext(), 8.0f);

    public AutoLineFeedLayout(Context context) {
        super(context);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int w = childView.getMeasuredWidth();
            int h = childView.getMeasuredHeight();
            int childx = this.childXs.get(i);
            int childy = this.childYs.get(i);
            childView.layout(childx, childy, childx + w, childy + h);
        }
    }

    private static int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // AT_MOST and EXACTLY both use the given size, and UNSPECIFIED gets a fixed 400 px.
        if (mode == MeasureSpec.AT_MOST) {
            return size;
        } else if (mode != MeasureSpec.EXACTLY) {
            return 400;
        } else {
            return size;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childrenPerRow;
        // Columns per row follow the child count: up to 3 children share one row, 4 go two per
        // row, and more go three per row.
        if (getChildCount() <= 0) {
            this.horizontalSpacing = 0;
        } else {
            View firstChild = getChildAt(0);
            if (getChildCount() > 3) {
                if (getChildCount() == 4) {
                    childrenPerRow = 2;
                } else {
                    childrenPerRow = 3;
                }
            } else {
                childrenPerRow = getChildCount();
            }
            // Equal gaps around and between columns, using this view's and the first child's
            // widths from the previous measure; for example, width 600, child width 100 and 3
            // columns give (600 - 300) / 4 = 75.
            this.horizontalSpacing = (getMeasuredWidth() - (firstChild.getMeasuredWidth() * childrenPerRow)) / (childrenPerRow + 1);
        }
        int count = getChildCount();
        int width = measureDimension(widthMeasureSpec);
        int lineHeight = 0;
        int maxSpace = 0;
        int x = this.paddingLeft;
        int y = this.paddingTop;
        this.childXs.clear();
        this.childYs.clear();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // A spec of 0 is UNSPECIFIED with size 0, so each child takes its preferred size.
            childView.measure(0, 0);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            if (lineHeight < childHeight) {
                lineHeight = childHeight;
            }
            // A child that would cross the right edge starts a new row, but one already at the row
            // start stays put even when too wide, so no empty row is created.
            if (x + childWidth > width - this.paddingRight) {
                int space = (width - this.paddingRight) - x;
                if (space > maxSpace) {
                    maxSpace = this.horizontalSpacing + space;
                }
                if (x > this.paddingLeft) {
                    x = this.paddingLeft;
                    y += lineHeight + this.verticalSpacing;
                    lineHeight = 0;
                }
            } else if (i == count - 1 && y == this.paddingTop) {
                // still on the first line: remaining width after the last child
                maxSpace = ((width - this.paddingRight) - x) - childWidth;
            }
            this.childXs.add(x);
            this.childYs.add(y);
            x += childWidth + this.horizontalSpacing;
        }
        // With no children getChildAt(-1) returns null, so the height is just the top and bottom
        // padding.
        View lastChild = getChildAt(count - 1);
        setMeasuredDimension(measureDimension(widthMeasureSpec), y + (lastChild != null ? lastChild.getMeasuredHeight() : 0) + this.paddingBottom);
        // For example, width 600 with two 100 px children gives gap (600 - 200) / 3 = 133, x
        // values 0 and 233, maxSpace = 600 - 233 - 100 = 267 and offset 133, so the children sit
        // at 133 and 366.
        int offsetLeft = (int) (maxSpace / 2.0f);
        for (int i = 0; i < this.childXs.size(); i++) {
            this.childXs.set(i, this.childXs.get(i) + offsetLeft);
        }
    }
}
