// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.plugin.platform;

import android.view.View;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel;

/** Manages native views inside Flutter pages; there are none here. */
public class PlatformViewsController {
    /** A native view's focus changed: Dart would be told; with no Dart there is no one to tell. */
    public static void a(PlatformViewsController controller, PlatformViewsChannel.PlatformViewCreationRequest request,
            View view, boolean hasFocus) {
    }
}
