/*
 * Inflates the bar's layout into itself and reads the title, the right-hand text and the back-icon
 * flag from its XML attributes. It sends clicks on the back icon and the right text to one
 * listener. That listener can be set or replaced at any time, and clicks are ignored while it is
 * null.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;

/**
 * The screens' title bar: back icon, title and a right-hand text, whose clicks go to one listener.
 */
public class MyActionBar extends RelativeLayout {

    public interface OnClickListener {
        void clickListener(View v);
    }

    private final TextView tvTitle;
    private final TextView tvRight;
    private OnClickListener listener;

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's views become children of this bar, which is why
        // findViewById on the bar finds them below.
        LayoutInflater.from(context).inflate(R.layout.my_action_bar, this, true);
        setBackgroundResource(R.color.colorPrimary);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_back_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar);
        tvTitle.setText(a.getString(R.styleable.MyActionBar_mab_title));
        tvRight.setText(a.getString(R.styleable.MyActionBar_mab_right));
        // The back icon is shown unless the layout sets mab_back to false.
        setVisibility(R.id.iv_back_left, a.getBoolean(R.styleable.MyActionBar_mab_back, true));
        a.recycle();
        // One handler serves both views and reads the listener field only when a click happens, so
        // a listener set after construction still receives clicks; v tells which view was clicked.
        View.OnClickListener click = v -> {
            if (listener != null) listener.clickListener(v);
        };
        findViewById(R.id.iv_back_left).setOnClickListener(click);
        tvRight.setOnClickListener(click);
    }

    /**
     * This overloads View's setOnClickListener with the bar's own interface, which takes clicks on
     * the back icon and the right text, not on the bar itself.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvRight(String text) {
        tvRight.setText(text);
    }

    public CharSequence getTvRight() {
        return tvRight.getText();
    }

    /** Shows or hides one of the bar's views by id. */
    public void setVisibility(int id, boolean visible) {
        // The id must belong to a view inside this bar, since the lookup is made only among the
        // bar's own views.
        findViewById(id).setVisibility(visible ? VISIBLE : GONE);
    }
}
