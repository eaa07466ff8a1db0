/*
 * Tracer-provider builder hook that adds a new SessionIdProvider, built on the component's
 * ActivityTracker, and returns the same builder.
 */
package app.diagnostics;

import android.app.Application;

import java.util.function.BiFunction;

import app.context2.OpenTelemetryComponent;
import app.lifecycle.ActivityTracker;
import io.opentelemetry.sdk.trace.SdkTracerProviderBuilder;

public final class ServiceRegistrar implements BiFunction<SdkTracerProviderBuilder, Application, SdkTracerProviderBuilder> {
    public final OpenTelemetryComponent serviceContainer;

    public ServiceRegistrar(OpenTelemetryComponent container) {
        this.serviceContainer = container;
    }

    @Override
    public final SdkTracerProviderBuilder apply(SdkTracerProviderBuilder context, Application app) {
        // The storage value is read when apply runs, not at construction, and it must be an
        // ActivityTracker or the cast throws ClassCastException.
        context.addSpanProcessor(new SessionIdProvider((ActivityTracker) serviceContainer.storage.getValue()));
        return context;
    }
}
