package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarovik.main.chaosw.base.BaseActivity;

/**
 * A course's or package's detail, opened from a result's recommended courses. The screen itself
 * comes with the course-store issue; here it has only its start.
 */
public class CourseDetailsActivity extends BaseActivity {

    public static void startAction(Context context, String type, String img, String id) {
        context.startActivity(new Intent(context, CourseDetailsActivity.class)
                .putExtra("type", type).putExtra("IMAGEVIEW", img).putExtra("ID", id));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }
}
