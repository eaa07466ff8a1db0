// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.embedding.engine.loader;

import android.content.Context;
import android.os.Handler;

/** Finds the Flutter assets of the app. */
public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }

    /** The end of an asynchronous initialization: with no engine to load, the callback runs at once on the handler. */
    public static void a(FlutterLoader loader, Context context, String[] args, Handler handler, Runnable callback) {
        handler.post(callback);
    }
}
