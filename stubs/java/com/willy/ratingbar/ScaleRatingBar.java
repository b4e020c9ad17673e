package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the rating bar of com.willy.ratingbar (the library is not served here): a row of
 * stars, each drawn empty and then filled as far as the rating reaches into it. The rating stays
 * between the minimum number of stars and the number of stars.
 */
public class ScaleRatingBar extends View {
    private int numStars = 5;
    private float minimumStars;
    private float rating;
    private int starPadding;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        setRating(rating);
        requestLayout();
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = minimumStars;
        setRating(rating);
    }

    public void setRating(float rating) {
        this.rating = Math.max(minimumStars, Math.min(numStars, rating));
        invalidate();
    }

    public void setStarPadding(int starPadding) {
        this.starPadding = starPadding;
        requestLayout();
    }

    public void setEmptyDrawableRes(int res) {
        emptyDrawable = ContextCompat.getDrawable(getContext(), res);
        requestLayout();
    }

    public void setFilledDrawableRes(int res) {
        filledDrawable = ContextCompat.getDrawable(getContext(), res);
        requestLayout();
    }

    private int starSize() {
        Drawable star = emptyDrawable != null ? emptyDrawable : filledDrawable;
        return star != null && star.getIntrinsicWidth() > 0 ? star.getIntrinsicWidth() : Math.round(32 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = starSize();
        setMeasuredDimension(resolveSize(numStars * (size + 2 * starPadding), widthMeasureSpec),
                resolveSize(size + 2 * starPadding, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        for (int i = 0; i < numStars; i++) {
            int left = i * (size + 2 * starPadding) + starPadding;
            if (emptyDrawable != null) {
                emptyDrawable.setBounds(left, starPadding, left + size, starPadding + size);
                emptyDrawable.draw(canvas);
            }
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (filledDrawable != null && fill > 0f) {
                canvas.save();
                canvas.clipRect(left, starPadding, left + size * fill, starPadding + size);
                filledDrawable.setBounds(left, starPadding, left + size, starPadding + size);
                filledDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
