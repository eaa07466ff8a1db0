/*
 * Base activity that connects a view-binding activity to Hilt injection. The constructor registers
 * a context callback, and the component manager is created lazily and then reused by
 * generatedComponent. The view-model factory is wrapped so models can be built through Hilt.
 * onCreate takes the saved-state holder only when the application is itself a component manager,
 * and onDestroy clears it.
 */
package com.sylabex.party.findmyone;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseCompatActivity;

import app.hilt.base.HiltActivityContextCallback;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FindMyOneHomeActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManagerField;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_FindMyOneHomeActivity() {
        super();
        addOnContextAvailableListener(new HiltActivityContextCallback(this));
    }


    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManagerField == null) {
            synchronized(componentLock) {
                if (componentManagerField == null) {
                    componentManagerField = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerField;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform's default factory is passed in as the base for the Hilt factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder creationExtrasHolder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = getApplication();

        if (application instanceof GeneratedComponentManager) {
            creationExtrasHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder is invalid, so a holder that already has valid
            // extras keeps them.
            if (creationExtrasHolder.isInvalid()) {
                creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a component manager, so clear is
        // skipped in that case.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
