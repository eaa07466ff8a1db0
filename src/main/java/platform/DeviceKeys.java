package platform;

import io.opentelemetry.api.common.AttributeKey;

/**
 * Resource attribute keys of the device the app runs on.
 */
public final class DeviceKeys {

    public static final AttributeKey<String> MODEL_ID = AttributeKey.stringKey("device.model.identifier");
    public static final AttributeKey<String> MODEL_NAME = AttributeKey.stringKey("device.model.name");
    public static final AttributeKey<String> MANUFACTURER = AttributeKey.stringKey("device.manufacturer");

    private DeviceKeys() {
    }
}
