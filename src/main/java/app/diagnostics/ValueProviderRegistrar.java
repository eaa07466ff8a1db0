package app.diagnostics;

import android.app.Application;

import java.util.function.BiFunction;

import app.context2.OpenTelemetryComponent;
import app.provider2.NetworkStatusValue;
import network.NetworkAttributesHook;
import tracing.PartyActionModel;

public final class ValueProviderRegistrar implements BiFunction<PartyActionModel, Application, PartyActionModel> {
    public final OpenTelemetryComponent lazyContainer;

    public ValueProviderRegistrar(OpenTelemetryComponent components) {
        this.lazyContainer = components;
    }

    @Override
    public final PartyActionModel apply(PartyActionModel context, Application app) {
        // The network status is read when apply runs, not at construction; a value of another type
        // makes the cast throw.
        context.spanHooks.add(new NetworkAttributesHook((NetworkStatusValue) lazyContainer.networkStatus.getValue()));
        return context;
    }
}
