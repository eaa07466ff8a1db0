package com.valdator.app.ad.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.sylabex.compat.BaseActivity;

import adlisteners.PartyDailyRewardedAdContextListener;

/**
 * Hilt base for the activity: sets up injection and wraps the view model factory.
 */
public abstract class Hilt_PartyDailyRewardedAdActivity extends BaseActivity implements cv.b_2 {

  public Hilt_PartyDailyRewardedAdActivity() {
    super();
    // Registered in the constructor so it is in place before onCreate makes the context available.
    addOnContextAvailableListener(new PartyDailyRewardedAdContextListener(this));
  }

  /**
   * Returns the generated component implementation.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public zu.g_2 componentHolder;

  public volatile zu.a_2 generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Double-checked locking builds the manager at most once; the field is volatile so another
   * thread never sees it half built.
   */
  public final zu.a_2 componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new zu.a_2(this);
        }
      };
    }
    return generatedComponentManager;
  }

  public boolean injected = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only when the application takes part in injection; otherwise componentHolder stays null and
    // onDestroy skips cleanup.
    if (getApplication() instanceof cv.b_2) {
      // Hilt check
      this.componentHolder = componentManager().b();
      if (this.componentHolder.a()) {
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        this.componentHolder.a = creationExtras;
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.componentHolder != null) {
      // Hilt check
      this.componentHolder.a = null;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return yu.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }
}
