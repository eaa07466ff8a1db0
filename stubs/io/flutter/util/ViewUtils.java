// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.util;

import android.view.View;

/** Walks views. */
public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }

    /** The visitor that looks for a Flutter-rendered view: none exist here. */
    public static boolean a(View view) {
        return false;
    }
}
