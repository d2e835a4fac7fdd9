/*
 * Backs a ViewPager with one ImageView per string, loaded by Glide with
 * CustomRequestOption.options and fitted to the page. The adapter reads the caller's list
 * directly, so the caller edits that list and then calls notifyDataSetChanged. POSITION_NONE from
 * getItemPosition then makes the pager rebuild every page, so a removed image disappears.
 */
package com.drarovik.main.chaosw.util.imagepicker;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.util.CustomRequestOption;

import java.util.List;

/**
 * Pages of whole images (addresses or file paths); a tap on one goes to the listener.
 */
public class ImageListPageAdapter extends PagerAdapter {

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }

    private final Activity activity;
    private final List<String> images;
    private PhotoViewClickListener listener;

    public ImageListPageAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(images.get(position)).apply(CustomRequestOption.options).into(image);
        image.setOnClickListener(v -> {
            // The tap coordinates are always passed as 0, 0.
            if (listener != null) listener.OnPhotoTapListener(v, 0, 0);
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, which is why isViewFromObject
        // compares identity.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are made again after a change of the list. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
