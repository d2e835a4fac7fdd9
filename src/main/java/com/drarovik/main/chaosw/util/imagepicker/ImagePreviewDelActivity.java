package com.drarovik.main.chaosw.util.imagepicker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseActivity;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.widget.MyActionBar;

import java.util.ArrayList;

/**
 * Shows one of the picked pictures ("extra_image_items", at "selected_image_position") with a
 * delete button; going back hands the pictures left to the caller.
 */
public class ImagePreviewDelActivity extends BaseActivity {
    private ArrayList<ImageItem> images;
    private int position;
    private MyActionBar actionBar;

    @Override
    @SuppressWarnings("unchecked")
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_preview);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        position = getIntent().getIntExtra("selected_image_position", 0);
        actionBar = findViewById(R.id.action_bar);
        actionBar.setTvRight("删除");
        actionBar.setOnClickListener((MyActionBar.OnClickListener) v -> {
            if (v.getId() == R.id.tv_right) {
                images.remove(position);
                position = Math.min(position, images.size() - 1);
            }
            if (v.getId() != R.id.tv_right || images.isEmpty()) onBackPressed();
            else show();
        });
        show();
    }

    private void show() {
        actionBar.setTitle((position + 1) + "/" + images.size());
        Glide.with(this).load(images.get(position).path).apply(CustomRequestOption.options).into((ImageView) findViewById(R.id.iv_image));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("extra_image_items", images));
        finish();
    }
}
