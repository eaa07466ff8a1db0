/*
 * Ties a per-activity dependency component to the lifecycle of a plain BaseActivity, which takes
 * no view-binding type. The constructor registers a context-available listener, and
 * componentManager lazily builds a single ActivityComponentManager. onCreate draws a
 * SavedStateHandleHolder from it and adds default creation extras when missing, and onDestroy
 * clears it. View models come from a factory wrapped around the superclass default.
 */
package com.sylabex.ofo.business.home.heartfoot;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.hilt3.HeartbeatFootprintsInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HeartbeatFootprintsActivity extends BaseActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder extrasHolder;

    /**
     * Volatile so the unlocked null check never returns a half-built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_HeartbeatFootprintsActivity() {
        addOnContextAvailableListener(new HeartbeatFootprintsInjector(this));
    }

    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so simultaneous first calls produce one manager.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped unless the application implements GeneratedComponentManager; extrasHolder is
        // then null at destroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            extrasHolder = componentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Final, so subclasses cannot change this teardown.
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
