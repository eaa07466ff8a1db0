/*
 * Hilt base for a diamond-detail activity with view binding type VB. One lazily built
 * ActivityComponentManager serves generatedComponent and the saved-state holder, and the default
 * ViewModel factory is wrapped in Hilt's activity factory. The constructor registers
 * DiamondDetailContextListener to run when the activity's context becomes available. onCreate then
 * fetches the SavedStateHandleHolder, and onDestroy clears it.
 */
package com.sylabex.bill;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.recharge.DiamondDetailContextListener;

public abstract class Hilt_DiamondDetailActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_DiamondDetailActivity() {
        addOnContextAvailableListener(new DiamondDetailContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is itself a GeneratedComponentManager;
        // otherwise savedStateHandleHolder stays null, which the null check in onDestroy allows
        // for.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder createHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = createHolder;
            if (createHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder = this.savedStateHandleHolder;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Double-checked locking: the volatile field is read once without the lock and again under
     * componentManagerLock, so concurrent first calls create just one manager and later calls skip
     * the lock.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
