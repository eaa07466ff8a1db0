// Stand-in for RongCloud IMKit's RouteUtils (not served): opens the kit's screens, in the activity classes
// that the app registers for them. A conversation gets its type ("ConversationType", by name) and
// "targetId" as extras, with the caller's bundle.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public enum RongActivityType {
        ConversationActivity, ConversationListActivity, RongWebViewActivity, PicturePagerActivity
    }

    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activityClass) {
        activities.put(type, activityClass);
    }

    public static Class<? extends Activity> getActivity(RongActivityType type) {
        return activities.get(type);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type,
                                                   String targetId, Bundle bundle) {
        Class<? extends Activity> target = activities.get(RongActivityType.ConversationActivity);
        // An unregistered conversation screen makes this stub open nothing, unlike the kit, which
        // falls back to its own conversation activity.
        if (context == null || target == null) return;
        Intent intent = new Intent(context, target);
        intent.putExtra(CONVERSATION_TYPE, type.getName().toLowerCase(Locale.ROOT));
        intent.putExtra(TARGET_ID, targetId);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void routeToWebActivity(Context context, String url) {
        Class<? extends Activity> target = activities.get(RongActivityType.RongWebViewActivity);
        if (context == null || target == null) return;
        Intent intent = new Intent(context, target);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
