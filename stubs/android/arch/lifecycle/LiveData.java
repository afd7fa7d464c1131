// Small replacement for android.arch.lifecycle.LiveData (not served): it keeps the value set, and
// postValue hands the value to the main thread.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

public abstract class LiveData<T> {
    private T value;

    /**
     * Unlike LiveData, this stub only stores the value: no main-thread check and no observer
     * notification.
     */
    protected void setValue(T value) {
        this.value = value;
    }

    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    public T getValue() {
        return value;
    }
}
