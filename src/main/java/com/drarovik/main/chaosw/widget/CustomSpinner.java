package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drarovik.main.chaosw.base.BaseCommonLVAdapter;

import java.util.List;

/**
 * A dropdown: a popup list under the view it is shown from; a tap on a row hands its item to the
 * listener and closes the popup.
 */
public class CustomSpinner extends PopupWindow {

    /**
     * T is whatever the caller's variable asks for. The adapter's item is handed over without a
     * type check.
     */
    public interface OnItemOnClickListener {
        <T> void onItemClick(T item, int position);
    }

    private final BaseCommonLVAdapter adapter;
    private OnItemOnClickListener listener;
    private View dependView;

    public CustomSpinner(Context context, BaseCommonLVAdapter adapter) {
        super(context);
        this.adapter = adapter;
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is dismissed before the listener runs, so the listener may show it again.
            dismiss();
            if (listener != null) listener.onItemClick(adapter.getItem(position), position);
        });
        setContentView(list);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        // Being focusable and outside-touchable lets a tap outside the list, or back, close the
        // popup.
        setOutsideTouchable(true);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.listener = listener;
    }

    /** The view the popup was last shown from. */
    public View getDependView() {
        return dependView;
    }

    /**
     * Hands the raw list to the adapter unchecked. Its items must be of the adapter's row type.
     */
    @SuppressWarnings("unchecked")
    public void replaceAll(List list) {
        adapter.replaceAll(list);
    }

    public void clear() {
        adapter.clear();
    }

    public int size() {
        return adapter.getSize();
    }

    public void show(View anchor, int width, int height) {
        // Records the anchor so that callers sharing one spinner between several views can tell
        // which view opened it.
        dependView = anchor;
        setWidth(width);
        setHeight(height);
        showAsDropDown(anchor);
    }
}
