/*
 * Base activity that connects this screen to Hilt. It creates one ActivityComponentManager on
 * demand, returns that manager's generated component and supplies Hilt's view model factory. The
 * constructor registers a GetNewFriendActivity3Injector as a context-available listener, which
 * runs during activity creation. onCreate then stores view model creation extras in the
 * saved-state holder, and onDestroy clears that holder.
 */
package com.sylabex.ofo.business.home.tipsdialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.inject.GetNewFriendActivity3Injector;

public abstract class Hilt_GetNewFriendActivity3<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder contextHolder;
    public boolean injected = false;

    public Hilt_GetNewFriendActivity3() {
        addOnContextAvailableListener(new GetNewFriendActivity3Injector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The first null check avoids locking once the manager exists. The second check, under
        // componentManagerLock, keeps racing threads from creating two managers, and volatile
        // makes the assigned manager visible to other threads.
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
        // The superclass factory becomes the delegate for view models that are not Hilt-injected.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Store the view model creation extras in the component's holder.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // contextHolder stays null unless the application is a dagger.hilt.internal.GeneratedComponentManager, which is why onDestroy
            // checks for null.
            contextHolder = componentManager().getSavedStateHandleHolder();
            // Extras are written only when the holder is invalid, so existing extras are left in
            // place.
            if (contextHolder.isInvalid()) {
                contextHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contextHolder != null) {
            // Clearing on destroy drops what the holder stored for this instance.
            contextHolder.clear();
        }
    }
}
