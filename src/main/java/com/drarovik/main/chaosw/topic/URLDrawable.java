package com.drarovik.main.chaosw.topic;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A picture of a rich text that is handed over at once and drawn once it has loaded.
 */
public class URLDrawable extends Drawable {
    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // invalidateSelf asks whoever holds this drawable's callback to redraw, so the loaded
        // picture appears.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing until setDrawable has given a picture.
        if (drawable != null) drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
