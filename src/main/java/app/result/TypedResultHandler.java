package app.result;

import androidx.lifecycle.MutableLiveData;

public final class TypedResultHandler<T> extends ObservableValue<T> {
    @Override
    public final void setValue(T t) {
        super.setValue(t);
    }
}
