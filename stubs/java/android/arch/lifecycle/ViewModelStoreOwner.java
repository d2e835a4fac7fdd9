package android.arch.lifecycle;

/** Shim of android.arch.lifecycle:viewmodel:1.1.1. */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
