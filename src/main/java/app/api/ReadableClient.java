/*
 * Combines Source, HasDispatcher and Closeable without declaring any methods of its own.
 */
package app.api;

import java.io.Closeable;

public interface ReadableClient extends Source, HasDispatcher, Closeable {}
