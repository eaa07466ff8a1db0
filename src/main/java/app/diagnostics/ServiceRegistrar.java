package app.diagnostics;

import android.app.Application;

import java.util.function.BiFunction;

import app.context2.OpenTelemetryComponent;
import app.lifecycle.ActivityTracker;
import tracing.PartyActionModel;

public final class ServiceRegistrar implements BiFunction<PartyActionModel, Application, PartyActionModel> {
    public final OpenTelemetryComponent serviceContainer;

    public ServiceRegistrar(OpenTelemetryComponent container) {
        this.serviceContainer = container;
    }

    @Override
    public final PartyActionModel apply(PartyActionModel context, Application app) {
        // Storage is resolved when apply runs and must be an ActivityTracker, or the cast throws.
        context.spanHooks.add(new SessionIdProvider((ActivityTracker) serviceContainer.storage.getValue()));
        return context;
    }
}
