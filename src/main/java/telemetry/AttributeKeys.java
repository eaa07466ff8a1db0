/*
 * Holds OpenTelemetry string attribute keys for screen name, last screen name, start type and RUM
 * SDK version, all built once in the static initializer.
 */
package telemetry;

import io.opentelemetry.api.common.AttributeType;

import io.opentelemetry.api.common.AttributeKey;

public final class AttributeKeys {
    public static final AttributeKey screenName;
    public static final AttributeKey startType;
    public static final AttributeKey rumSdkVersion;

    static {
        AttributeType type = AttributeType.STRING;

        lastScreenName = AttributeKey.stringKey("last.screen.name");
        screenName = AttributeKey.stringKey("screen.name");
        startType = AttributeKey.stringKey("start.type");
        rumSdkVersion = AttributeKey.stringKey("rum.sdk.version");

        AttributeKey.longKey("storage.free");
        AttributeKey.longKey("heap.free");
        AttributeKey.doubleKey("battery.percent");
    }

    /**
     * This is declared after the static block but assigned inside it. Java lets a static block
     * assign a later static field by simple name, though it cannot read it there.
     */
    public static final AttributeKey lastScreenName;
}
