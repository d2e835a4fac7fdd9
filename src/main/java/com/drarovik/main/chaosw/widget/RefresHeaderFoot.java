/*
 * Gives a refresh layout a new classic header and classic footer, built for the context passed in;
 * the layout argument is not read.
 */
package com.drarovik.main.chaosw.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The header and footer every refresh layout of the app gets.
 */
public class RefresHeaderFoot {

    /**
     * Each call returns a fresh header, so no header instance is shared between refresh layouts.
     */
    public static class MyDefaultRefreshHeaderCreator implements DefaultRefreshHeaderCreator {
        @Override
        public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
            return new ClassicsHeader(context);
        }
    }

    /**
     * Each call returns a fresh footer, on the same terms as the header creator above.
     */
    public static class MyDefaultRefreshFooterCreator implements DefaultRefreshFooterCreator {
        @Override
        public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
            return new ClassicsFooter(context);
        }
    }
}
