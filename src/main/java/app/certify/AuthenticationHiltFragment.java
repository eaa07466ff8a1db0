/*
 * Wires the authentication tip dialog into Hilt. A FragmentComponentManager is built lazily under
 * double-checked locking, and a ContextWrapper over the host context is built once and then
 * returned from getContext. Layout inflation gets its own wrapper on each call. Both onAttach
 * overloads prepare the wrapper, and the first of them to run performs the injection, which only
 * casts the component and the dialog to their expected types.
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
 * Hilt base of the authentication tip dialog: wraps its context and injects it on attach.
 */
public abstract class AuthenticationHiltFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Stays null until a caller needs the component, and is then set exactly once under
   * componentManagerLock.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * False until initComponentContext reads the Hilt flag from the base context.
   */
  public boolean disableGetContextFix;

  public android.content.ContextWrapper componentContext;

  /**
   * Idempotent: once componentContext is set, later calls neither rewrap nor reread the flag.
   */
  public final void initComponentContext() {
    if (componentContext == null) {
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
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null;
    // with the flag true it falls through and returns the wrapper kept from the earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that Hilt's fragment factory delegates
    // to.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Guards against running twice, since both attach callbacks reach this same block.
    if (!injected) {
      injected = true;
      // The component has no members to inject; only the type checks remain.
      AuthenticationFragmentComponent component = (AuthenticationFragmentComponent) generatedComponent();
      com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog dialog = (com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater from super is cloned rather than changed, so only views built through the clone
    // see the Hilt wrapper.
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a new android.content.ContextWrapper around the inflater rather than reusing componentContext.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails fast when a retained dialog is attached to another activity, because the cached
    // wrapper cannot follow it.
    Preconditions.checkState(componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      AuthenticationFragmentComponent component = (AuthenticationFragmentComponent) generatedComponent();
      com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog dialog = (com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog) this;
      component.getClass();
    }
  }
}
