package app.provider;

/**
 * Supplies a value each time it is asked, e.g. the source a StringPipe reads from.
 */
public interface ValueSupplier<T> {

    T get();
}
