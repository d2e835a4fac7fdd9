package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A text field that drops emoji (surrogate pairs and other symbols) as they are typed or pasted.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // SURROGATE drops both halves of any character outside the basic plane.
                // OTHER_SYMBOL drops single-char symbols.
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) kept.append(c);
            }
            // Returning null accepts the input unchanged. Only when something was dropped does the
            // shortened text replace it.
            return kept.length() == end - start ? null : kept;
        }});
    }
}
