/*
 * Paints a circle in the chosen fill colour behind the text view's normal drawing, with the text
 * centred by gravity.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A text on a filled circle, as the answer sheet numbers its questions.
 */
public class CircleTextImageView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays 0 until setFillColorResource is called, so until then the circle is drawn fully
     * transparent.
     */
    private int fillColor;

    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setFillColorResource(int colorRes) {
        fillColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(fillColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        // Runs after the circle so the text lands on top of it.
        super.onDraw(canvas);
    }
}
