package com.drarovik.main.chaosw.widget.Dialog;

import android.view.View;

/**
 * A dialog as its buttons and its builder's listener see it.
 */
public interface IDialog {
    void dismiss();

    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    /** Called with the dialog's view once it is made, to set up a custom layout. */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}
