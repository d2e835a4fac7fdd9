/*
 * Shows picked images from its own copy of the data, plus one trailing add cell while the count is
 * below maxImgCount. A click reports the adapter position and whether the add cell was tapped, and
 * leaves the picking and removing to the listener. The adapter changes its list only through
 * setImages.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.util.imagepicker.ImageItem;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images, followed by an "add" cell while fewer than the maximum are picked.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, boolean isAddClick);
    }

    private final Context context;
    private final int maxImgCount;
    /**
     * Own list: the constructor and setImages copy into it, and getImages hands out a copy, so
     * outside lists never share it.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImageSelectAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        images.addAll(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        images.clear();
        images.addAll(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return new ArrayList<>(images);
    }

    @Override
    public int getItemCount() {
        // For example, max 9 with 3 images gives 4 cells, the last being the add cell; 9 images
        // give 9 cells and no add cell.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_image_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add cell is exactly the index after the last image, which exists only while the
        // count is below the max.
        boolean isAdd = position == images.size();
        ImageView image = holder.getView(R.id.iv_img);
        holder.setVisible(R.id.tv_add, isAdd);
        if (isAdd) {
            // Clears any picture left on the recycled view.
            image.setImageDrawable(null);
        } else {
            Glide.with(context).load(images.get(position).path).into(image);
        }
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition reads the position at click time rather than the bound one; it
            // can be NO_POSITION (-1) while a change is pending.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition(), isAdd);
        });
    }
}
