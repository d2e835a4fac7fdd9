package android.arch.lifecycle;

import android.app.Application;

/** Shim of android.arch.lifecycle:viewmodel:1.1.1. */
public class AndroidViewModel extends ViewModel {
    private final Application mApplication;

    public AndroidViewModel(Application application) { mApplication = application; }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() { return (T) mApplication; }
}
