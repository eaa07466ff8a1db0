/*
 * Makes a plain androidx DialogFragment take part in Hilt injection for the slide-in user info
 * dialog. A FragmentComponentManager created on demand provides the component, and a single cached
 * ContextWrapper replaces the host context in getContext, with a separate wrapper for each layout
 * inflater. onAttach builds that wrapper, rejects reattachment to a different activity, and runs
 * the cast-only injection at most once.
 */
package app.ui.actions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link UserInfoSlideDialog}: wraps its context and injects it on attach.
 */
public abstract class UserHiltFragmentBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Read without locking on the fast path, so volatile is required for double-checked locking to
   * be correct.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays false until the first wrapper is created, which makes getContext return null before
   * attach.
   */
  public boolean disableGetContextFix;

  public android.content.ContextWrapper componentContext;

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once alongside the wrapper; changing the flag later has no effect on this instance.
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
    // Every call returns the component held by the one manager created above.
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With the fix active and the fragment detached, null is returned instead of the stale
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt intercept view model creation while keeping the DialogFragment's own factory as
    // the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Both attach overloads share this flag, so the component and dialog casts run once per
    // instance.
    if (!injected) {
      injected = true;
      // The component has no members to inject; only the type checks remain.
      UserFragmentComponent component = (UserFragmentComponent) generatedComponent();
      UserInfoSlideDialog dialog = (UserInfoSlideDialog) this;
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
    // The wrapper is cached for the instance, so attaching to a second activity would leave it
    // pointing at the first; this check throws instead.
    Preconditions.checkState(componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      UserFragmentComponent component = (UserFragmentComponent) generatedComponent();
      UserInfoSlideDialog dialog = (UserInfoSlideDialog) this;
      component.getClass();
    }
  }
}
