package android.arch.lifecycle;

/** Shim: android.arch.lifecycle:viewmodel:1.1.1 is not on Maven Central (support 28 needs it). */
public abstract class ViewModel {
    protected void onCleared() {
    }
}
