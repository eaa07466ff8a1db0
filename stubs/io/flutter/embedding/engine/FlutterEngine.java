// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/** An engine, started at an entrypoint and a route; it remembers the route to show it. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final DartExecutor.DartEntrypoint entrypoint;
    private final String initialRoute;

    FlutterEngine(DartExecutor.DartEntrypoint entrypoint, String initialRoute) {
        this.entrypoint = entrypoint;
        this.initialRoute = initialRoute;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    public void destroy() {
    }
}
