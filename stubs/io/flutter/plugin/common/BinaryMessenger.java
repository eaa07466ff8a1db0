// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.plugin.common;

/** Carries channel messages between the app and Dart; here it knows the channels' handlers only. */
public interface BinaryMessenger {
}
