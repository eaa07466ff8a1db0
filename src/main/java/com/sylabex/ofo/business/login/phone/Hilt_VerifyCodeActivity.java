/*
 * Provides Dagger Hilt injection for a code-verification activity extending BaseActivity. The
 * constructor hooks a context-available listener. A single ActivityComponentManager, built on
 * first use, serves generatedComponent() and the saved-state work in onCreate. The default
 * view-model factory is wrapped by Hilt's. The SavedStateHandleHolder taken in onCreate is kept in
 * a field until onDestroy clears it.
 */
package com.sylabex.ofo.business.login.phone;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import phoneinjection.VerifyCodeContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VerifyCodeActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, paired with the lock below, makes the lazy creation in componentManager()
     * thread-safe.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder savedStateHandleHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_VerifyCodeActivity() {
        // ComponentActivity calls this listener inside its onCreate, once the activity has a
        // context.
        addOnContextAvailableListener(new VerifyCodeContextListener(this));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked: no locking once set, and at most one ActivityComponentManager per
        // activity.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built with the inherited default factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentManager application, the holder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // An invalid holder is given the default creation extras; otherwise it keeps its
            // existing state.
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
