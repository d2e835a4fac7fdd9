package com.drarovik.main.chaosw.widget;

import android.content.Context;

import com.drarovik.main.chaosw.base.BaseSpinnerAdapter;

/**
 * The dropdown of exams and subjects (CommonBean rows).
 */
public class NewCustomSpinner extends CustomSpinner {
    public NewCustomSpinner(Context context, BaseSpinnerAdapter adapter) {
        // Only narrows the adapter type; all of the behaviour is CustomSpinner's.
        super(context, adapter);
    }
}
