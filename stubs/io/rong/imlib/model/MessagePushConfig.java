// Stand-in for RongCloud IMLib's MessagePushConfig (not served): the push title, text and data that go with a
// message for a receiver who is offline.
package io.rong.imlib.model;

public class MessagePushConfig {
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private boolean forceShowDetailContent;
    private IOSConfig iOSConfig;
    private String templateId;

    public String getPushTitle() { return pushTitle; }
    public String getPushContent() { return pushContent; }
    public String getPushData() { return pushData; }
    public boolean isForceShowDetailContent() { return forceShowDetailContent; }
    public IOSConfig getIOSConfig() { return iOSConfig; }
    public String getTemplateId() { return templateId; }

    public static class Builder {
        private final MessagePushConfig config = new MessagePushConfig();

        public Builder setPushTitle(String title) { config.pushTitle = title; return this; }
        public Builder setPushContent(String content) { config.pushContent = content; return this; }
        public Builder setPushData(String data) { config.pushData = data; return this; }
        public Builder setForceShowDetailContent(boolean show) { config.forceShowDetailContent = show; return this; }
        public Builder setIOSConfig(IOSConfig iosConfig) { config.iOSConfig = iosConfig; return this; }
        public Builder setTemplateId(String templateId) { config.templateId = templateId; return this; }
        public MessagePushConfig build() { return config; }
    }
}
