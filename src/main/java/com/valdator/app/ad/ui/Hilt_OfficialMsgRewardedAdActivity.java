/*
 * Base activity that connects its subclass to Hilt injection. The constructor registers an
 * injector that runs once a context is available, and componentManager lazily builds the manager
 * that generatedComponent delegates to. onCreate attaches the saved-state handle holder and
 * onDestroy clears it. The view model factory is wrapped so Hilt can supply view models.
 */
package com.valdator.app.ad.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.sylabex.compat.BaseActivity;

import app.ad.inject.OfficialMsgRewardedAdActivityInjector;

public abstract class Hilt_OfficialMsgRewardedAdActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {

  public Hilt_OfficialMsgRewardedAdActivity() {
    super();
    // The listener fires when the context becomes available, which happens during super.onCreate,
    // so injection precedes the subclass's own setup.
    addOnContextAvailableListener(new OfficialMsgRewardedAdActivityInjector(this));
  }

  /**
   * Returns the generated component implementation.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder;

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside it stops two racing threads from each creating a manager.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      };
    }
    return generatedComponentManager;
  }

  public boolean injected = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is fetched only when the application is a Hilt component manager; otherwise it
    // stays null, which onDestroy tests for.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // Hilt check
      this.componentHolder = componentManager().getSavedStateHandleHolder();
      if (this.componentHolder.isInvalid()) {
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        this.componentHolder.setExtras(creationExtras);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.componentHolder != null) {
      // Hilt check
      this.componentHolder.clear();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default factory from the superclass.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
