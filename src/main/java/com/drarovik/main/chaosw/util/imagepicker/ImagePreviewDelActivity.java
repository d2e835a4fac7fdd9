/*
 * Keeps two parallel lists, the items and their paths, and the pager's adapter reads the paths
 * directly. A delete removes the current index from both lists so they stay aligned. Back, the
 * left bar button and deleting the last image all go through onBackPressed, which returns the
 * remaining items with RESULT_OK. The title is refreshed on each page change and after each
 * delete.
 */
package com.drarovik.main.chaosw.util.imagepicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseActivity;
import com.drarovik.main.chaosw.widget.MyActionBar;

import java.util.ArrayList;

/**
 * Preview of the picked images ("extra_image_items", starting at "selected_image_position"), where
 * the shown one can be deleted; the list as it is then goes back as "extra_image_items".
 */
public class ImagePreviewDelActivity extends BaseActivity implements MyActionBar.OnClickListener {

    private ArrayList<ImageItem> items;
    private final ArrayList<String> paths = new ArrayList<>();
    private ImageListPageAdapter adapter;
    private ViewPager pager;
    private MyActionBar bar;

    @SuppressWarnings("unchecked")
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_preview);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        if (items == null) items = new ArrayList<>();
        for (ImageItem item : items) paths.add(item.path);
        bar = findViewById(R.id.top_bar);
        bar.setTvRight("删除");
        bar.setOnClickListener(this);
        pager = findViewById(R.id.viewpager);
        adapter = new ImageListPageAdapter(this, paths);
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra("selected_image_position", 0), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        showTitle();
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    private void showTitle() {
        // With five images and the second page showing, the string gets 2 and 5.
        bar.setTitle(getString(R.string.ip_preview_image_count, pager.getCurrentItem() + 1, paths.size()));
    }

    @Override
    public void clickListener(View v) {
        // The empty check keeps a delete from removing an index that doesn't exist.
        if (v.getId() == R.id.tv_back_right && !paths.isEmpty()) {
            int position = pager.getCurrentItem();
            items.remove(position);
            paths.remove(position);
            // Needed so the pager rebuilds its pages from the shortened paths list.
            adapter.notifyDataSetChanged();
            if (paths.isEmpty()) {
                // With nothing left to show, the screen closes and returns an empty list.
                onBackPressed();
                return;
            }
            showTitle();
        } else if (v.getId() == R.id.iv_back_left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A plain back also returns RESULT_OK with the list, whether or not anything was deleted.
        setResult(RESULT_OK, new Intent().putExtra("extra_image_items", items));
        finish();
    }
}
