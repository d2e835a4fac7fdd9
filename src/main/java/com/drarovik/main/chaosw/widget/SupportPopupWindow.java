/*
 * Passes its content view, width and height straight to PopupWindow and adds no behaviour of its
 * own.
 */
package com.drarovik.main.chaosw.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The player's note pop-up window.
 */
public class SupportPopupWindow extends PopupWindow {
    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
