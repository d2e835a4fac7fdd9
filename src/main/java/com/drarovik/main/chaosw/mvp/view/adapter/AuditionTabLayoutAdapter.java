package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drarovik.main.chaosw.base.BaseFragmentAdapter;

import java.util.Arrays;

/**
 * Tab pages given as arrays: tab i is titled titles[i] and shows fragments[i].
 */
public class AuditionTabLayoutAdapter extends BaseFragmentAdapter {
    public AuditionTabLayoutAdapter(FragmentManager fm, Context context, String[] titles, Fragment[] fragments) {
        // Both arrays must have the same length and the same order. Arrays.asList returns
        // fixed-size lists backed by the arrays.
        super(fm, Arrays.asList(fragments), Arrays.asList(titles));
    }
}
