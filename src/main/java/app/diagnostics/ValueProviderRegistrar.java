/*
 * Tracer-provider builder hook that adds a NetworkAttributesHook span processor, built from the
 * component's network status value, and returns the same builder.
 */
package app.diagnostics;

import android.app.Application;

import java.util.function.BiFunction;

import app.context2.OpenTelemetryComponent;
import app.provider2.NetworkStatusValue;
import network.NetworkAttributesHook;
import io.opentelemetry.sdk.trace.SdkTracerProviderBuilder;

public final class ValueProviderRegistrar implements BiFunction<SdkTracerProviderBuilder, Application, SdkTracerProviderBuilder> {
    public final OpenTelemetryComponent lazyContainer;

    public ValueProviderRegistrar(OpenTelemetryComponent components) {
        this.lazyContainer = components;
    }

    @Override
    public final SdkTracerProviderBuilder apply(SdkTracerProviderBuilder context, Application app) {
        // The network status value is fetched at apply time and must be a NetworkStatusValue, or
        // the cast throws ClassCastException.
        context.addSpanProcessor(new NetworkAttributesHook((NetworkStatusValue) lazyContainer.networkStatus.getValue()));
        return context;
    }
}
