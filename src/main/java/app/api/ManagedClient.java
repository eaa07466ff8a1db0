/*
 * Combines Source, HasDispatcher and Closeable with cancelAll, getCache and shutdown.
 */
package app.api;

import java.io.Closeable;

public interface ManagedClient extends Source, HasDispatcher, Closeable {

    void cancelAll();

    zw.a_2 getCache();

    yw.d_2 shutdown();
}
