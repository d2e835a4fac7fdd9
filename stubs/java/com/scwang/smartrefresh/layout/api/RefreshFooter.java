/* Stand-in for SmartRefreshLayout 1.x (not on Maven Central): the footer shown while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Shows that there is nothing more to load. */
    boolean setNoMoreData(boolean noMoreData);
}
