/*
 * Stand-in for SuperTextView of lygttpod's SuperTextView library (com.allen.library, not on Maven
 * Central): a row with a label on the left and a value on the right.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;

public class SuperTextView extends LinearLayout {
    private final TextView right;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only the left and right texts are read; the library takes many more attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        TextView left = new TextView(context);
        left.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        right = new TextView(context);
        right.setGravity(Gravity.END);
        right.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        a.recycle();
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SuperTextView setRightString(CharSequence text) {
        right.setText(text);
        return this;
    }
}
