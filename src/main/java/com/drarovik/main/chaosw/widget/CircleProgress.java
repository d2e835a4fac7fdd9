package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.Locale;

/**
 * A ring chart: the value's share of the maximum as an arc, the value written in the middle
 * (as a count "value/max" or as a score "value分").
 */
public class CircleProgress extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String text = "";
    private String label = "";
    private int arcColor, labelColor, textColor, ringColor;

    public CircleProgress(Context context, AttributeSet attrs) {
        // The horizontal style keeps the bar determinate, so getProgress and getMax hold the
        // value. onDraw does all of the drawing itself.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** The value against the maximum; the colours of the arc, the label, the value and the ring. */
    public void setData(double value, int max, boolean count, int arcColor, int labelColor, int textColor, int ringColor) {
        this.arcColor = arcColor;
        this.labelColor = labelColor;
        this.textColor = textColor;
        this.ringColor = ringColor;
        // Keeps the maximum at least 1, so the sweep in onDraw never divides by 0. The text still
        // shows the max that was passed in.
        setMax(Math.max(max, 1));
        // Cut to an int, so 7.5 draws the arc for 7. ProgressBar keeps the value within 0 to max.
        setProgress((int) value);
        // Whole values print bare, e.g. "8". Others print with one decimal, e.g. "7.5". Locale.US
        // keeps the decimal point a dot.
        String number = value == (long) value ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        text = count ? number + "/" + max : number + "分";
        label = count ? "正确" : "得分";
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // A 120 px wide view gets a 10 px stroke. The oval is inset by one stroke width on every
        // side.
        float stroke = getWidth() / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(arcColor);
        // Starts at the top and runs clockwise. Progress 3 of max 10 sweeps 108 degrees.
        canvas.drawArc(oval, -90, 360f * getProgress() / getMax(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 6f);
        paint.setColor(textColor);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, paint);
        paint.setTextSize(getHeight() / 10f);
        paint.setColor(labelColor);
        canvas.drawText(label, getWidth() / 2f, getHeight() * 0.68f, paint);
    }
}
