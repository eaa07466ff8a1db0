package app.result;

import app.observable.ObservableValue;

/**
 * T is unused; any Object is accepted and passed straight to the superclass.
 */
public final class TypedResultHandler<T> extends ObservableValue<Object> {
    @Override
    public final void setValue(Object t) {
        super.setValue(t);
    }
}
