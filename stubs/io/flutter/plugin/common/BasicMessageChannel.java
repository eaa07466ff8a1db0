// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.plugin.common;

/** A named channel of plain messages. */
public final class BasicMessageChannel<T> {
    public interface Reply<T> {
        void reply(T reply);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }
}
