// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque, transparent
}
