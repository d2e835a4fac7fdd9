/*
 * A TextView that renders HTML through Html.fromHtml with a UrlImageGetter for the pictures. It
 * then lays a ClickableSpan over each picture span, so a tap reaches the listener with every
 * picture source and the tapped one's index. LinkMovementMethod is set so that those spans receive
 * taps. The listener field is read at tap time, so it can be set before or after setRichText.
 */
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
 * Shows HTML with its pictures loaded from their addresses; a tap on a picture hands all the
 * text's picture addresses and the tapped one's index to the listener.
 */
public class FullRichText extends AppCompatTextView {

    public interface OnImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    private OnImageClickListener onImageClickListener;

    public FullRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        // Copied into a SpannableStringBuilder so that click spans can be added to it.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, new UrlImageGetter(this), null));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        ArrayList<String> urls = new ArrayList<>();
        // The URL list and the click indices both come from the same images array, so index i
        // always names images[i]'s source.
        for (ImageSpan image : images) urls.add(image.getSource());
        for (int i = 0; i < images.length; i++) {
            // Copied into an effectively final local so that the inner class can capture it.
            int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onImageClickListener != null) onImageClickListener.imageClicked(urls, position);
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // Without a movement method, ClickableSpans never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }
}
