/*
 * Shows a copy of the picked list as grid cells. While the count is below maxImgCount, one more
 * cell is appended as an add tile. A click reports its position and whether the add tile was hit,
 * and the listener decides what to do with it. Because setImages copies the list, changes to the
 * caller's list show only after setImages is called again.
 */
package com.drarovik.main.chaosw.util.imagepicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.util.CustomRequestOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures in a grid, followed by an add tile while fewer than the maximum are picked.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.Holder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, boolean isAdd);
    }

    private final Context context;
    private final int maxImgCount;
    private List<ImageItem> images = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(images);
    }

    public void setImages(List<ImageItem> images) {
        // Because of the copy, getImages returns the adapter's own list rather than the one passed
        // in.
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With a maximum of 9, three images give 4 cells, and nine images give 9 cells with no add
        // tile.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The add tile is always at index images.size(), and that index exists only while the
        // count is below the maximum.
        boolean isAdd = position == images.size();
        ImageView image = holder.itemView.findViewById(R.id.iv_img);
        if (isAdd) {
            image.setImageResource(R.drawable.ic_add_pic);
        } else {
            Glide.with(context).load(images.get(position).path).apply(CustomRequestOption.options).into(image);
        }
        // The position and isAdd captured here belong to this bind. A cell reused for another
        // position is bound again and gets a new listener.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position, isAdd);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
