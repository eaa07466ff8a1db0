// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.plugins.sharedpreferences;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.PluginReplies;

/** The shared_preferences channel handlers: each answers that the plugin is unavailable. */
public final class a_2 {
    public static void b(Messages.SharedPreferencesApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

    public static void c(Messages.SharedPreferencesApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

    public static void e(Messages.SharedPreferencesApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

    public static void h(Messages.SharedPreferencesApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

    public static void i(Messages.SharedPreferencesApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

    public static void j(Messages.SharedPreferencesApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        PluginReplies.unavailable(reply);
    }

}
