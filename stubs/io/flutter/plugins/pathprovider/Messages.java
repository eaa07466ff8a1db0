// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.plugins.pathprovider;

/** The path_provider plugin's API. */
public class Messages {
    public interface PathProviderApi {
    }
}
