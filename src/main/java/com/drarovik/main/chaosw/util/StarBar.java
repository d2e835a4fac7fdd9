/*
 * Draws five circles as stars and fills those whose index is below starMark. Touches and callers
 * both change the mark through setStarMark, which clamps it to 0..5 and redraws.
 */
package com.drarovik.main.chaosw.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars in a row; a touch sets the mark to the star touched (whole stars) while clickable.
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private float starMark;
    private boolean clickable = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        starMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public void setIsClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The touched fifth becomes the mark. On a 500 px bar, x = 250 gives
            // (int)(250*5/500)+1 = 3. A touch at the right edge gives 6, which setStarMark clamps
            // to 5.
            setStarMark((int) (event.getX() * COUNT / getWidth()) + 1);
        }
        // Returning true keeps the gesture's later move events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getWidth() / (float) COUNT;
        // Each star gets a fifth of the width, and its radius is 80% of half the smaller of that
        // slot and the height.
        float r = Math.min(size, getHeight()) / 2 * 0.8f;
        for (int i = 0; i < COUNT; i++) {
            // A fractional mark such as 2.5 fills three circles, since i = 2 is below 2.5.
            paint.setColor(i < starMark ? 0xFFFF8A00 : 0xFFDDDDDD);
            canvas.drawCircle(size * i + size / 2, getHeight() / 2f, r, paint);
        }
    }
}
