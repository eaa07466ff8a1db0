/*
 * Generic view-binding base that gives the chat list screen a Hilt activity component and keeps
 * that component's saved-state holder in step with the lifecycle. The constructor registers a
 * ChatListContextListener to be called once a context is available. componentManager lazily
 * creates a single ActivityComponentManager, which generatedComponent and onCreate both use.
 * onCreate fetches the SavedStateHandleHolder only when the application is a
 * GeneratedComponentManager, and onDestroy clears it afterwards.
 */
package com.sylabex.ofo.business.chat;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.chat.ui.ChatListContextListener;

public abstract class Hilt_ChatListActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    public Hilt_ChatListActivity() {
        addOnContextAvailableListener(new ChatListContextListener(this));
    }

    /**
     * Volatile so that the first, lock-free null check sees a manager only after it is fully
     * constructed.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's activity factory, with the superclass's default factory passed in as its
        // delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock covers a thread that built the manager while
                // this one was waiting for the lock.
                if (cachedComponentManager == null) {
                    cachedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Public and initially false, so that a context listener can record that injection has already
     * happened.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // When the application is not a dagger.hilt.internal.GeneratedComponentManager, extrasHolder stays null, which onDestroy allows
        // for.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            extrasHolder = componentManager().getSavedStateHandleHolder();
            // Seeds the holder with default creation extras only when it reports itself invalid.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
