// Stand-in for RongCloud Push's PushConfig (not served): which push channels the app turns on.
package io.rong.push.pushconfig;

public class PushConfig {
    private boolean fcmEnabled;

    public boolean isFCMEnabled() { return fcmEnabled; }

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableFCM(boolean enable) {
            config.fcmEnabled = enable;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
