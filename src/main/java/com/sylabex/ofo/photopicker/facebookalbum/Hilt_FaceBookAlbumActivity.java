/*
 * Wires dependency injection into an activity built on BaseCompatActivity with a view-binding
 * type. The constructor registers FaceBookAlbumInjector as a context-available listener.
 * componentManager() lazily creates the ActivityComponentManager that generatedComponent() and
 * onCreate share. ViewModel creation goes through DefaultViewModelFactories, and onDestroy clears
 * the SavedStateHandleHolder that onCreate took from that manager.
 */
package com.sylabex.ofo.photopicker.facebookalbum;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.landenor.FaceBookAlbumInjector;

public abstract class Hilt_FaceBookAlbumActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_FaceBookAlbumActivity() {
        super();
        // The listener is registered in the constructor so it is in place before any lifecycle
        // callback runs. It is called once the activity's context becomes available.
        addOnContextAvailableListener(new FaceBookAlbumInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // This is double-checked locking: the volatile field lets the unlocked read see a fully
        // built manager, and the second check under componentLock stops two threads from each
        // creating one.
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
        // The superclass factory is passed in as the delegate that DefaultViewModelFactories
        // wraps, and final keeps subclasses from bypassing it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped unless the Application implements dagger.hilt.internal.GeneratedComponentManager, which leaves savedStateHandleHolder
        // null; onDestroy checks for that.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
