package com.drarovik.main.chaosw.widget.Dialog;

import android.view.View;

/**
 * A dialog as its buttons and builder listeners see it.
 */
public interface IDialog {

    /**
     * The only dialog method the listeners get, so they close the dialog themselves.
     */
    void dismiss();

    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    /** Called once the dialog's view is made, to bind its children. */
    interface OnBuildListener {
        /**
         * layoutRes lets one listener tell apart the layouts it is used with.
         */
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}
