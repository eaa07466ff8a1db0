/*
 * Value provider whose get returns the same shared ProvidedValues.DEFAULT object on every call.
 */
package app.provider;

import app.inject.ValueProvider;
import app.values.ProvidedValues;

public final class ConstantProvider implements ValueProvider {
    @Override
    public final Object get() {
        return ProvidedValues.DEFAULT;
    }
}
