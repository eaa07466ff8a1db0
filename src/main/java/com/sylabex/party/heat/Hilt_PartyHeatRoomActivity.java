/*
 * Lays the Dagger Hilt activity plumbing under a view-binding activity. A lazily built
 * ActivityComponentManager supplies both the component and the SavedStateHandleHolder. The
 * view-model factory is wrapped so Hilt can build view models. The holder gets creation extras in
 * onCreate and is cleared in onDestroy. The constructor registers a context-available listener, so
 * that registration happens before onCreate runs.
 */
package com.sylabex.party.heat;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.heating.AvatarHideTask;

public abstract class Hilt_PartyHeatRoomActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built at most once by componentManager(). It is volatile so that method's unlocked first
     * read sees a fully built manager, even when another thread built it.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;

    public Hilt_PartyHeatRoomActivity() {
        // Registered in the constructor because context-available listeners are notified during
        // creation; a listener added after onCreate would miss that notification.
        addOnContextAvailableListener(new AvatarHideTask(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: once the manager exists, the fast path skips the lock. The
        // second null check under componentManagerLock keeps two racing threads from each building
        // a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
        // Keeps the inherited factory as the fallback and lets Hilt's activity factory handle the
        // view models it knows how to build.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the view-model creation extras to the holder when it asks for them
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // The holder is only taken when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise
            // extrasHolder stays null, and onDestroy relies on that null check.
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // Extras are set only when the holder reports itself invalid; a valid holder keeps
            // what it already has.
            if (holder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder = this.extrasHolder;
        // Null when onCreate skipped the holder, so there is nothing to clear.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
