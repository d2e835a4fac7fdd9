package android.arch.lifecycle;

/** Shim of android.arch.lifecycle:livedata-core:1.1.1. */
public interface Observer<T> {
    void onChanged(T t);
}
