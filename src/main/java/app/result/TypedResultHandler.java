package app.result;

import androidx.lifecycle.MutableLiveData;

/**
 * T is unused; any Object is accepted and passed straight to the superclass.
 */
public final class TypedResultHandler<T> extends MutableLiveData<Object> {
    @Override
    public final void setValue(Object t) {
        super.setValue(t);
    }
}
