package com.drarovik.main.chaosw.topic;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.drarovik.main.chaosw.util.UrlImageGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view of html with its pictures loaded, each picture tappable.
 */
public class FullRichText extends AppCompatTextView {

    public interface OnImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    private OnImageClickListener listener;

    public FullRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, new UrlImageGetter(this), null));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            urls.add(images[i].getSource());
            int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) listener.imageClicked(urls, position);
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (images.length > 0) setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }
}
