/*
 * Hilt base for CustomFlutterActivity. A context-available listener calls inject, which casts the
 * lazily built component to CustomFlutterActivity_GeneratedInjector and injects this activity at
 * most once. The same ActivityComponentManager supplies the saved-state holder fetched in onCreate
 * and cleared in onDestroy, and Hilt wraps the default ViewModel factory. Subclasses can supply a
 * different manager by overriding createComponentManager.
 */
package com.sylabex.multiple.flutter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

public abstract class Hilt_CustomFlutterActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_CustomFlutterActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires when the activity's context becomes available during creation, so
    // injection happens inside the super.onCreate chain.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
       });
  }

  private void initSavedStateHandleHolder() {
    // Outside an application that is a GeneratedComponentManager, no holder is fetched and
    // onDestroy finds null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking on the volatile field gives one manager per activity, even if the first
   * calls race.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The injected flag turns repeat calls into no-ops. The casts require the component to implement
   * the injector interface and this object to be a CustomFlutterActivity; otherwise a
   * ClassCastException is thrown.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CustomFlutterActivity_GeneratedInjector) generatedComponent()).injectCustomFlutterActivity(
          (CustomFlutterActivity) this);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
}
