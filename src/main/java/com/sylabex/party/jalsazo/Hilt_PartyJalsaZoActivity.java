/*
 * Base that binds a view-binding activity to Hilt. A listener registered at construction reacts
 * once the context is available. componentManager returns one ActivityComponentManager per
 * instance, built on first use. The saved-state holder from that manager is filled in onCreate and
 * cleared in onDestroy.
 */
package com.sylabex.party.jalsazo;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.jalsazo.hilt.JalsaZoActivityContextListener;
import com.sylabex.compat.BaseCompatActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_PartyJalsaZoActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
  /**
   * Volatile so the unsynchronized read in componentManager sees the manager built under the lock.
   */
  public volatile ActivityComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder creationExtrasHolder;

  public boolean injected = false;

  public Hilt_PartyJalsaZoActivity() {
    addOnContextAvailableListener(new JalsaZoActivityContextListener(this));
  }

  public final ActivityComponentManager componentManager() {
    // After the first successful call, this check returns the cached manager without ever locking.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory inside Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Skipped unless the Application is a GeneratedComponentManager, leaving the holder null.
    if (getApplication() instanceof GeneratedComponentManager) {
      creationExtrasHolder = componentManager().getSavedStateHandleHolder();
      // Only a holder that reports itself invalid is given the default creation extras.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // The holder is absent when onCreate's Application check failed, so clear is skipped.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }
}
