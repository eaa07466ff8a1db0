/*
 * Connects a view-binding activity to Hilt. The constructor registers a listener for context
 * availability, and componentManager builds the ActivityComponentManager on first call. onCreate
 * pulls the saved-state holder from it and onDestroy clears that holder once the superclass has
 * finished.
 */
package com.sylabex.party.coverphoto;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import app.hilt8.HiltActivityInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_PartyEditCoverPhotoActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
  /**
   * Volatile to publish the lazily built manager safely to readers outside the lock.
   */
  public volatile ActivityComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder creationExtrasHolder;

  public boolean injected = false;

  public Hilt_PartyEditCoverPhotoActivity() {
    addOnContextAvailableListener(new HiltActivityInjector(this));
  }

  public final ActivityComponentManager componentManager() {
    // The re-check inside componentLock stops a second manager being built when two threads race
    // on the first call.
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
    // Hilt's factory is placed in front of the superclass default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Holder setup needs the Application to be a GeneratedComponentManager; otherwise the holder
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      creationExtrasHolder = componentManager().getSavedStateHandleHolder();
      // A holder that is already valid keeps its extras; only an invalid one is filled from the
      // defaults.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Skips clearing when the Application check left no holder.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }
}
