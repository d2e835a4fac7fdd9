package android.arch.lifecycle;

/** Shim of android.arch.lifecycle:livedata-core:1.1.1. */
public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) { super.postValue(value); }

    @Override
    public void setValue(T value) { super.setValue(value); }
}
