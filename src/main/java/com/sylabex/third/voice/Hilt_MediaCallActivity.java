/*
 * Base of MediaCallActivity that wires Hilt injection. The constructor registers an injector to
 * run once a context is available. componentManager lazily creates a single
 * ActivityComponentManager that serves the generated component and the saved-state holder. The
 * default view model factory is wrapped by Hilt's factory. On create, the holder receives the
 * default creation extras, and on destroy it is cleared.
 */
package com.sylabex.third.voice;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_MediaCallActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked read in componentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;


    public Hilt_MediaCallActivity() {
        addOnContextAvailableListener(new MediaCallActivityInjector(this));
    }

    public final ActivityComponentManager componentManager() {
        // The second null check inside the lock ensures that concurrent callers create only one
        // manager.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Field initializers run before the constructor body, so the lock exists before
     * componentManager can be called.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SavedStateHandleHolder extrasHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the Application itself is a Hilt component holder, so
        // extrasHolder stays null otherwise.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports them invalid, for
            // SavedStateHandle-backed view models.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder setup.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
