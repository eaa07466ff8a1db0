// Stand-in for the Flutter plugin channels (io.flutter.plugins, served by no registry): no Dart side answers.
package io.flutter.plugins;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;

/** The answer the plugin channels give: an error, in the form [code, message, details], as no Dart side exists. */
public final class PluginReplies {
    private PluginReplies() {}

    public static void unavailable(BasicMessageChannel.Reply<Object> reply) {
        if (reply == null) return;
        ArrayList<Object> error = new ArrayList<>();
        error.add("channel-error");
        error.add("Flutter is not available.");
        error.add(null);
        reply.reply(error);
    }
}
