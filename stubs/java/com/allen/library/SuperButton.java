/*
 * Stand-in for SuperButton of lygttpod's SuperTextView library (com.allen.library, not on Maven
 * Central): a button drawn as one solid rounded shape.
 */
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    private int solidColor = 0xFF2E7CF6;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUseShape();
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /** A disabled button is drawn faded, so the two states can be told apart. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    /** Applies the shape set so far as the background. */
    public void setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        shape.setColor(solidColor);
        setBackground(shape);
    }
}
