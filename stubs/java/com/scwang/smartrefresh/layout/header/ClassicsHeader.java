/* Stand-in for SmartRefreshLayout 1.x (not on Maven Central): a one-line text header. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        // The library's header text changes with the pull state.
        setText("正在刷新...");
    }

    @Override
    public View getView() {
        return this;
    }
}
