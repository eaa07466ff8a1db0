/*
 * ValueSupplier whose get() always returns null; FragmentTracker's default pipe uses it.
 */
package app.fragment.tracking;

import app.provider.ValueSupplier;

public final class NullSupplier implements ValueSupplier {

    @Override
    public final Object get() {
        return null;
    }
}
