package app.hilt2;

import static dagger.hilt.internal.Preconditions.checkState;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A fragment that will be injected with Hilt.
 */
@SuppressWarnings("Method")
public abstract class BaseHiltFragment extends BaseBottomSheetDialog implements GeneratedComponentManager {
  /**
   * Volatile, so the unlocked first check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  // A lock used to guard creating the componentManager.
  public final Object componentLock = new Object();

  // Used to verify that the injected state for the fragment is initialized.
  public boolean injected = false;

  /**
   * If both onAttach overloads run, the injected flag limits the one-time step to the first.
   */
  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    setupComponent();
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts only verify the generated types.
      BaseMatchFragment match = (BaseMatchFragment) generatedComponent();
      final MentionPickerDialog fragment =
        ((MentionPickerDialog) this);
    }
  }

  // Lazily wraps the host context so the component can be looked up from it.
  public final void setupComponent() {
    // Built only once; later attaches reuse this wrapper, which is why the deprecated onAttach
    // checks the activity is unchanged.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      // Read from the first host context and kept for the fragment's lifetime.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** {@inheritDoc} */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Delegate cloning inflater logic to ContextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** {@inheritDoc} */
  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  @Deprecated
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    // A fragment reattached to a different activity fails here, because the cached wrapper still
    // points at the first one.
    checkState(
      componentContext == null
          || FragmentComponentManager.findActivity(componentContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments"
          + " should not be retained.");

    setupComponent();
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts only verify the generated types.
      BaseMatchFragment match = (BaseMatchFragment) generatedComponent();
      final MentionPickerDialog fragment =
        ((MentionPickerDialog) this);
    }
  }


  /**
   * The Fragment context, cached to help look up the activity.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  @Override
  @CallSuper
  public final Context getContext() {
    // Return null when there is no host context, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Past the check, callers get the wrapper, never the raw host context.
    setupComponent();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models come from Hilt's factory, which is given the default factory too.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked: the lock is taken only until the manager exists, so each fragment gets one
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
