package app.base;

import android.app.Application;

import app.party.chat.ChatUtils;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * InjectedApplication passes a new instance of it to its component manager, which calls get() once
 * to build the application-wide ServiceHolder.
 */
public final class InjectedApplicationModule implements dagger.hilt.android.internal.managers.ComponentSupplier {
    public final Application application;

    public InjectedApplicationModule(Application application) {
        this.application = application;
    }

    @Override
    public final Object get() {
        return new ServiceHolder(ChatUtils.INSTANCE, new ApplicationContextModule(application));
    }
}
