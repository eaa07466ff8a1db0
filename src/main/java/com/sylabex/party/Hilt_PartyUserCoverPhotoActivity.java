/*
 * Adds dependency injection to an activity on BaseCompatActivity. The constructor registers
 * PartyUserCoverPhotoActivityInjector to run when the context becomes available.
 * componentManager() builds a single ActivityComponentManager on demand, which
 * generatedComponent() and onCreate both consult. The default ViewModel factory is routed through
 * DefaultViewModelFactories. onDestroy clears the SavedStateHandleHolder that onCreate took from
 * the manager.
 */
package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyUserCoverPhotoActivityInjector;

public abstract class Hilt_PartyUserCoverPhotoActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyUserCoverPhotoActivity() {
        super();
        // The listener is registered before any lifecycle callback, so the injector runs as soon
        // as the context is attached.
        addOnContextAvailableListener(new PartyUserCoverPhotoActivityInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The volatile field allows the unlocked null check, and the second check under
        // componentLock ensures concurrent first calls share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the generated component used to inject dependencies into this activity.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate, and final stops subclasses from
        // returning an unwrapped one.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder stays null when the Application does not implement dagger.hilt.internal.GeneratedComponentManager; onDestroy checks
        // for that.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
