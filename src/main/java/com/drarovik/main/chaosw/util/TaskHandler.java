package com.drarovik.main.chaosw.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly, so pending messages don't keep a screen alive.
 */
public class TaskHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public TaskHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        // Null once the owner has been collected; callers must check before use.
        return owner.get();
    }
}
