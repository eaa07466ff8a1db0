package service;

import io.opentelemetry.api.common.AttributeKey;

/**
 * Resource attribute key of the service that sends the telemetry.
 */
public final class ServiceKeys {

    public static final AttributeKey<String> SERVICE_NAME = AttributeKey.stringKey("service.name");

    private ServiceKeys() {
    }
}
