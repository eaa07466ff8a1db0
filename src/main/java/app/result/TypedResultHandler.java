/*
 * Observable value subclass whose setValue only forwards to the parent implementation.
 */
package app.result;

import app.observable.ObservableValue;

public final class TypedResultHandler<T> extends ObservableValue<T> {
    @Override
    public final void setValue(T t) {
        super.setValue(t);
    }
}
