/*
 * Supplies the friend search screen through Hilt: a lazily created ActivityComponentManager
 * provides the activity component, and the default view model factory is Hilt's activity factory
 * built over the base one. Between onCreate and onDestroy, it keeps the component's saved-state
 * holder filled with the activity's view model creation extras.
 */
package com.sylabex.ofo.business.chat;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.app.databinding.ActivitySearchFriendBinding;
import com.sylabex.compat.BaseCompatActivity;

/**
 * Hilt base of the friend search: its view models come from the activity component's factory.
 * SearchFriendActivity has no injected fields, so nothing is injected on context availability.
 */
public abstract class Hilt_SearchFriendActivity extends BaseCompatActivity<ActivitySearchFriendBinding> implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field: only the first caller builds the manager,
        // and later callers skip the lock.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs only under a Hilt application; otherwise extrasHolder stays null and onDestroy
        // skips clearing it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            extrasHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid, so a holder that is
            // already filled is left as it is.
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
