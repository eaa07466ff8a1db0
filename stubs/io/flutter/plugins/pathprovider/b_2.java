// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.plugins.pathprovider;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.PluginReplies;

/** The path_provider channel handlers: each answers that the plugin is unavailable. */
public final class b_2 {
    public static void c(Messages.PathProviderApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

    public static void f(Messages.PathProviderApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

    public static void g(Messages.PathProviderApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

    public static void h(Messages.PathProviderApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }
}
