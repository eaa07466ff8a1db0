// Stand-in for RongCloud IMKit's RongConfigCenter (not served): the kit's settings, one object per area.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static final ConversationConfig conversation = new ConversationConfig();
    private static final ConversationListConfig conversationList = new ConversationListConfig();
    private static final FeatureConfig feature = new FeatureConfig();
    private static final NotificationConfig notification = new NotificationConfig();

    public static ConversationConfig conversationConfig() { return conversation; }
    public static ConversationListConfig conversationListConfig() { return conversationList; }
    public static FeatureConfig featureConfig() { return feature; }
    public static NotificationConfig notificationConfig() { return notification; }
}
