/*
 * Base activity that connects the Google login screen to Hilt. The constructor registers
 * GoogleLoginContextListener, which uses the injected flag to do its step once. That step reaches
 * generatedComponent, which creates a single ActivityComponentManager on demand. The class also
 * supplies Hilt's view model factory. onCreate passes view model creation extras to the
 * saved-state holder, and onDestroy clears it.
 */
package com.sylabex.ofo.business.login;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

public abstract class Hilt_GoogleLoginActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder contextHolder;
    /**
     * GoogleLoginContextListener sets this to true on its first callback.
     */
    public boolean injected = false;

    public Hilt_GoogleLoginActivity() {
        addOnContextAvailableListener(new GoogleLoginContextListener(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The lock is taken only while the manager is still null. The re-check inside it keeps a
        // second racing thread from replacing the first thread's manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory serves as the fallback for view models that are not Hilt-built.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Store the view model creation extras in the component's holder.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // contextHolder stays null unless the application is a dagger.hilt.internal.GeneratedComponentManager, hence the null check in
            // onDestroy.
            contextHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is the only one given extras, so a holder that already has them is
            // not overwritten.
            if (contextHolder.isInvalid()) {
                contextHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (contextHolder != null) {
            contextHolder.clear();
        }
    }
}
