// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.embedding.engine.systemchannels;

/** The channel on which Dart asks for native views. */
public class PlatformViewsChannel {
    /** Dart's request for one native view: its id and type. */
    public static class PlatformViewCreationRequest {
        public final int viewId;
        public final String viewType;

        public PlatformViewCreationRequest(int viewId, String viewType) {
            this.viewId = viewId;
            this.viewType = viewType;
        }
    }
}
