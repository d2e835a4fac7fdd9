/* Stand-in for SmartRefreshLayout 1.x (not on Maven Central): makes the default footer of each layout. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
