/*
 * Mutable holder for a single ConstantProvider reference, which is null until assigned.
 */
package app.provider;

public final class ProviderHolder {
    public ConstantProvider provider;
}
