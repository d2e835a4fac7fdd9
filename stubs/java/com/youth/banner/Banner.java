/*
 * Stand-in for youth5201314's Banner 1.4 (com.youth.banner, not on Maven Central), written from the
 * app's calls: shows the first of its images (through the app's loader, if it gives one) and reports a
 * click on it.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView image;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader loader;
    private OnBannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            // Always reports position 0, as only the first image is shown; the library's banner
            // pages through all its images.
            if (listener != null && !images.isEmpty()) listener.OnBannerClick(0);
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        loader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        if (images.isEmpty()) return this;
        if (loader != null) {
            loader.displayImage(getContext(), images.get(0), image);
        } else {
            Glide.with(getContext()).load(images.get(0)).into(image);
        }
        return this;
    }
}
