package app.diagnostics;

import android.app.Application;

import java.util.function.BiFunction;

import tracing.PartyActionModel;

public final class ProviderRegistrar implements BiFunction<PartyActionModel, Application, PartyActionModel> {
    public final ConfigProvider provider;

    public ProviderRegistrar(ConfigProvider configProvider) {
        provider = configProvider;
    }

    @Override
    public final PartyActionModel apply(PartyActionModel model, Application application) {
        // Adds the same ConfigProvider instance on every call; the model is changed in place and
        // returned.
        model.spanHooks.add(provider);
        return model;
    }
}
