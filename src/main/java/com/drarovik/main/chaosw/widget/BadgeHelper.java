/*
 * A small view that draws a red circle, with the count in white for type 1, and hides itself
 * unless the number is above 0. Setup is a chain. Type, overlap and size come first, then
 * bindToTargetView, which needs the layout params that setBadgeSize creates. bindToTargetView
 * wraps the target and the badge in a FrameLayout at the target's old place. setBadgeNumber then
 * shows or hides the badge and redraws it.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A red badge on a view's top right corner: a dot (type 0) or the number (type 1); hidden at 0.
 */
public class BadgeHelper extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type;
    private boolean overlap;
    private int number;

    public BadgeHelper(Context context) {
        super(context);
        // Starts hidden until a positive number is set.
        setVisibility(GONE);
    }

    public BadgeHelper setBadgeType(int type) {
        this.type = type;
        return this;
    }

    /** Whether the badge lies over the target's corner, or beside it. */
    public BadgeHelper setBadgeOverlap(boolean overlap, boolean ignoreTargetPadding) {
        this.overlap = overlap;
        return this;
    }

    /** Width and height in dp. */
    public BadgeHelper setBadgeSize(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        // Gravity TOP|END puts the badge in the frame's top right corner. For example, 16 dp at
        // density 2 gives 32 px.
        setLayoutParams(new FrameLayout.LayoutParams((int) (width * density), (int) (height * density), Gravity.TOP | Gravity.END));
        return this;
    }

    /** Text size in sp. */
    public BadgeHelper setBadgeTextSize(int sp) {
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        return this;
    }

    /** Puts the target and the badge in one frame where the target stood. */
    public void bindToTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // The index and layout params are kept so the frame takes the target's exact slot and
        // sizing in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // In beside mode the target is pushed down, and in from the right, by half the badge size,
        // so the badge sticks out past its corner. The target must have a parent, and setBadgeSize
        // must come first or getLayoutParams is null here.
        if (!overlap) targetParams.setMargins(0, getLayoutParams().height / 2, getLayoutParams().width / 2, 0);
        frame.addView(target, targetParams);
        frame.addView(this);
        parent.addView(frame, index, params);
    }

    public void setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A number badge fills the smaller side, and a dot uses half that diameter. For example, a
        // 20 px wide badge gives a radius of 10 or 5.
        float radius = Math.min(getWidth(), getHeight()) / (type == 1 ? 2f : 4f);
        paint.setColor(Color.RED);
        canvas.drawCircle(getWidth() - radius, radius, radius, paint);
        if (type == 1) {
            paint.setColor(Color.WHITE);
            // Subtracting half of descent plus ascent centres the text vertically on the circle.
            // Counts over 99 are shown as 99+.
            canvas.drawText(number > 99 ? "99+" : String.valueOf(number), getWidth() - radius, radius - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
