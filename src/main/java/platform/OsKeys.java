package platform;

import io.opentelemetry.api.common.AttributeKey;

/**
 * Resource attribute keys of the operating system the app runs on.
 */
public final class OsKeys {

    public static final AttributeKey<String> OS_NAME = AttributeKey.stringKey("os.name");
    public static final AttributeKey<String> OS_TYPE = AttributeKey.stringKey("os.type");
    public static final AttributeKey<String> OS_VERSION = AttributeKey.stringKey("os.version");
    public static final AttributeKey<String> OS_DESCRIPTION = AttributeKey.stringKey("os.description");

    private OsKeys() {
    }
}
