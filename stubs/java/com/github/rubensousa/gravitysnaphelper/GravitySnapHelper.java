// Stand-in for GravitySnapHelper; the real library is not served here. It hands on to
// recyclerview-v7's LinearSnapHelper and, for an edge gravity (START, END, LEFT, RIGHT, TOP,
// BOTTOM), snaps the child nearest to that edge of the list onto it instead of to the centre.
package com.github.rubensousa.gravitysnaphelper;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!isEdgeGravity()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToEdge(targetView, layoutManager, true);
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToEdge(targetView, layoutManager, false);
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!isEdgeGravity()) {
            return super.findSnapView(layoutManager);
        }
        boolean horizontal = layoutManager.canScrollHorizontally();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(distanceToEdge(child, layoutManager, horizontal));
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private boolean isEdgeGravity() {
        return gravity == Gravity.START || gravity == Gravity.END
                || gravity == Gravity.LEFT || gravity == Gravity.RIGHT
                || gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
    }

    /** Signed scroll needed to bring the view's snapping edge onto the list's edge. */
    private int distanceToEdge(View view, RecyclerView.LayoutManager layoutManager, boolean horizontal) {
        OrientationHelper helper = horizontal
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
        boolean toEnd;
        if (gravity == Gravity.START || gravity == Gravity.END) {
            // START and END follow the layout direction on a horizontal list.
            boolean rtl = horizontal
                    && layoutManager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
            toEnd = (gravity == Gravity.END) != rtl;
        } else {
            toEnd = gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM;
        }
        if (toEnd) {
            return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
        }
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }
}
