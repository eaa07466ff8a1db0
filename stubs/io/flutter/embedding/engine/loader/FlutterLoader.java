// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.embedding.engine.loader;

/** Finds the Flutter assets of the app. */
public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
