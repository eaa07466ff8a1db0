/*
 * Ties this dialog fragment to a Hilt fragment component. generatedComponent lazily builds one
 * FragmentComponentManager, and the contexts the fragment hands out, from getContext and from its
 * layout inflater, are Hilt wrappers around the host context. Either onAttach overload first
 * builds the cached wrapper and then runs the one-time injection, which here only casts the
 * component and the fragment to their expected types.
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
 * Hilt base of {@link CertifyNoPhotoDialogFragment}: wraps its context and injects it on attach.
 */
public abstract class AuthHiltFragmentBaseA extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so that the double-checked creation in generatedComponent publishes a fully built
   * manager to other threads.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  public android.content.ContextWrapper componentContext;

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is first built, so until then it stays false.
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
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Not yet attached, or detached, with the flag off: this returns null, as a plain fragment
    // would. With the flag on, the cached wrapper is returned even after detach.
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
    if (!injected) {
      injected = true;
      // The component has no members to inject; only the type checks remain.
      AuthFragmentAComponent component = (AuthFragmentAComponent) generatedComponent();
      CertifyNoPhotoDialogFragment fragment = (CertifyNoPhotoDialogFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment reattached to a new activity fails here, because the cached wrapper
    // still resolves to the first activity.
    Preconditions.checkState(componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // The flag keeps the type checks to one run when both onAttach overloads are called.
    if (!injected) {
      injected = true;
      AuthFragmentAComponent component = (AuthFragmentAComponent) generatedComponent();
      CertifyNoPhotoDialogFragment fragment = (CertifyNoPhotoDialogFragment) this;
      component.getClass();
    }
  }
}
