// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.plugins.sharedpreferences;

/** The shared_preferences plugin's API. */
public class Messages {
    public interface SharedPreferencesApi {
    }
}
