package app.provider;

import io.opentelemetry.api.common.Attributes;

/**
 * Supplies the attributes that ConfigProvider adds to every span it sees start.
 */
public interface AttributesSupplier extends ValueSupplier<Attributes> {
}
