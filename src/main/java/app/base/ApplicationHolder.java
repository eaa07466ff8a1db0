/*
 * Holds one ServiceHolder reference, set at construction and never reassigned.
 */
package app.base;

public final class ApplicationHolder {
    public final ServiceHolder singleton;

    public ApplicationHolder(ServiceHolder singleton) {
        this.singleton = singleton;
    }
}
