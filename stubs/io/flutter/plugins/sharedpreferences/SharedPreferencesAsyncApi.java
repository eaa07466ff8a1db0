// Stand-in for the Flutter engine and embedding (io.flutter, served by no registry): no Dart runs.
package io.flutter.plugins.sharedpreferences;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.PluginReplies;

/** The asynchronous shared_preferences plugin's API. */
public interface SharedPreferencesAsyncApi {
    CompanionHandlers Companion = new CompanionHandlers();

    /** Its channel handlers: each answers that the plugin is unavailable. */
    final class CompanionHandlers {
        public void a(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            PluginReplies.unavailable(reply);
        }

        public void c(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            PluginReplies.unavailable(reply);
        }

        public void m(SharedPreferencesAsyncApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            PluginReplies.unavailable(reply);
        }

    }
}
