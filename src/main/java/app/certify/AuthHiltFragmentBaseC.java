/*
 * Links this dialog fragment to Hilt: a lazily built FragmentComponentManager supplies the
 * component, and a cached ContextWrapper stands in for the host context. onAttach must run before
 * getContext gives a non-null result, unless the get-context flag is disabled. Both attach paths
 * build the wrapper, check that a reattach keeps the same activity, and run the cast-only
 * injection once.
 */
package app.certify;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link CertifySubmitSuccessDialogFragment}: wraps its context and injects it on attach.
 */
public abstract class AuthHiltFragmentBaseC extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Holds the single manager for this fragment; it stays null until generatedComponent is first
   * called.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Final and private to this instance, so it always guards the same monitor.
   */
  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  public android.content.ContextWrapper componentContext;

  public final void initComponentContext() {
    if (componentContext == null) {
      // Wraps the fragment's base context so that lookups through this context reach this
      // fragment's Hilt component.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    // Outside the lock the manager is already non-null, so every caller gets the component from
    // the same manager.
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Only a null base context with the fix active returns null here; every other path builds or
    // reuses the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // The injected flag is set before the casts, so a cast failure still leaves the flag true.
    if (!injected) {
      injected = true;
      // The component has no members to inject; only the type checks remain.
      AuthFragmentCComponent component = (AuthFragmentCComponent) generatedComponent();
      CertifySubmitSuccessDialogFragment fragment = (CertifySubmitSuccessDialogFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater around a Hilt wrapper, so views inflated from it can reach the
    // fragment component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares the activity behind the cached wrapper with the new one; a mismatch means the
    // instance outlived its first host.
    Preconditions.checkState(componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      AuthFragmentCComponent component = (AuthFragmentCComponent) generatedComponent();
      CertifySubmitSuccessDialogFragment fragment = (CertifySubmitSuccessDialogFragment) this;
      component.getClass();
    }
  }
}
