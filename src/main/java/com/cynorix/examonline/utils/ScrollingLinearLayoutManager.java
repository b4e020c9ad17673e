/*
 * A LinearLayoutManager whose smooth scrolls take a fixed total time however far they go.
 * smoothScrollToPosition estimates the pixel distance from the first visible child's height and
 * position, then passes that distance and the configured duration to an inner
 * LinearSmoothScroller. The scroller times each step as that step's share of the distance
 * multiplied by the duration.
 */
package com.cynorix.examonline.utils;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {
    /**
     * The total time a smooth scroll should take, in the milliseconds used by LinearSmoothScroller
     * timing.
     */
    private final int duration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int scrollDuration) {
        super(context, orientation, reverseLayout);
        duration = scrollDuration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Child 0 is the first attached child; when the list has no children there is nothing to
        // measure, so the call returns without scrolling.
        View firstVisibleChild = recyclerView.getChildAt(0);
        if (firstVisibleChild == null) {
            return;
        }
        int itemHeight = firstVisibleChild.getHeight();
        int currentPosition = recyclerView.getChildLayoutPosition(firstVisibleChild);
        // The estimate uses the first child's height for every item: with a height of 100, first
        // visible position 2 and target 7, the distance is |2 - 7| * 100 = 500 pixels.
        int distanceInPixels = Math.abs((currentPosition - position) * itemHeight);
        if (distanceInPixels == 0) {
            // When the target is the first visible item the estimate is 0, so the child's Y offset
            // is used instead; a row scrolled 40 pixels off the top has Y of -40, which gives 40.
            distanceInPixels = (int) Math.abs(firstVisibleChild.getY());
        }
        SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext(), distanceInPixels, duration);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    private class SmoothScroller extends LinearSmoothScroller {
        private final float distanceInPixels;
        private final float duration;

        public SmoothScroller(Context context, int distanceInPixels, int duration) {
            super(context);
            this.distanceInPixels = distanceInPixels;
            this.duration = duration;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, so the scroll direction follows its orientation and
            // reverse-layout setting.
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }


        /**
         * Calculates the scroll time as the share of the total distance times the duration
         *
         * @param dx the number of pixels to scroll
         * @return time for scrolling
         */
        @Override
        protected int calculateTimeForScrolling(int dx) {
            // With a distance of 500 and a duration of 1000, a 50-pixel step gives 50 / 500 = 0.1,
            // which is 100 ms, so the whole 500 pixels take 1000 ms.
            float proportion = (float) dx / distanceInPixels;
            return (int) (duration * proportion);
        }


    }
}
