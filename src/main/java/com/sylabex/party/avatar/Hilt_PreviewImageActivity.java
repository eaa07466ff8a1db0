package com.sylabex.party.avatar;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.avatar.PreviewImageActivityInjector;
import com.sylabex.compat.BaseCompatActivity;
import hiltcomponent.GeneratedComponentOwner;
import app.viewmodel.hilt.HiltViewModelFactories;
import hiltmanager.ActivityComponentManager;
import hiltmanager.ComponentHolder;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_PreviewImageActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentOwner {
  public volatile ActivityComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  public ComponentHolder creationExtrasHolder;

  public boolean injected = false;

  public Hilt_PreviewImageActivity() {
    // Added in the constructor so the listener is in place before the context becomes available.
    addOnContextAvailableListener(new PreviewImageActivityInjector(this));
  }

  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so only one manager is ever stored for this activity.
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
    // Wraps the superclass factory instead of replacing it.
    return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Holder setup needs the Application to be a GeneratedComponentOwner; otherwise the holder
    // stays null.
    if (getApplication() instanceof GeneratedComponentOwner) {
      creationExtrasHolder = componentManager().holder();
      // Only an invalid holder receives new extras.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Null if onCreate skipped setup. Overrides must call super to keep this clearing.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.extras = null;
    }
  }
}
