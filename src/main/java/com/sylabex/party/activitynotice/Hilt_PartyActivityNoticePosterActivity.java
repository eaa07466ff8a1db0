/*
 * Attaches a Hilt activity component to a view-binding activity. The constructor registers a
 * context-available listener, and componentManager lazily builds the ActivityComponentManager
 * behind generatedComponent and the holder lookup. onCreate fills the saved-state holder, which
 * onDestroy clears after super.onDestroy runs.
 */
package com.sylabex.party.activitynotice;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import party.activitynotice.PartyActivityNoticePosterContextListener;
import com.sylabex.compat.BaseCompatActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_PartyActivityNoticePosterActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in componentManager sees a manager published by
   * another thread.
   */
  public volatile ActivityComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder creationExtrasHolder;

  public boolean injected = false;

  public Hilt_PartyActivityNoticePosterActivity() {
    addOnContextAvailableListener(new PartyActivityNoticePosterContextListener(this));
  }

  public final ActivityComponentManager componentManager() {
    // The second null check under componentLock stops two threads that both saw null from each
    // building a manager.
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
    // Hilt's activity factory wraps the inherited factory, which serves as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Holder setup runs only when the Application is itself a GeneratedComponentManager.
    if (getApplication() instanceof GeneratedComponentManager) {
      creationExtrasHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are written only while the holder reports itself invalid, so extras it
      // already holds are kept.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // Null if onCreate skipped holder setup.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }
}
