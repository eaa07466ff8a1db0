/*
 * Tracer-provider builder hook that adds the one ConfigProvider as a span processor and returns
 * the same builder so further steps can chain.
 */
package app.diagnostics;

import android.app.Application;

import java.util.function.BiFunction;

import io.opentelemetry.sdk.trace.SdkTracerProviderBuilder;

public final class ProviderRegistrar implements BiFunction<SdkTracerProviderBuilder, Application, SdkTracerProviderBuilder> {
    public final ConfigProvider provider;

    public ProviderRegistrar(ConfigProvider configProvider) {
        provider = configProvider;
    }

    @Override
    public final SdkTracerProviderBuilder apply(SdkTracerProviderBuilder model, Application application) {
        // The same processor instance is added on every call.
        model.addSpanProcessor(provider);
        return model;
    }
}
