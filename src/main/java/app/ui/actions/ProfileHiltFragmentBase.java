package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import app.util.c1_2;

/**
 * Hilt base of {@link UserInfoDialog}: wraps its context and injects it on attach.
 */
public abstract class ProfileHiltFragmentBase extends BaseDialogFragment implements cv.b_2 {
  public volatile zu.f_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  public zu.h_2 componentContext;

  /**
   * The wrapper and the flag are set together on the first call only, from the base context of
   * that moment.
   */
  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = new zu.h_2(super.getContext(), this);
      disableGetContextFix = wu.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field publishes a fully built manager, and the check
    // under the lock keeps it to one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new zu.f_2(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Without a base context this returns null, unless the flag is set; then the stale cached
    // wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return yu.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // The component has no members to inject; only the type checks remain.
      ProfileFragmentComponent component = (ProfileFragmentComponent) generatedComponent();
      UserInfoDialog dialog = (UserInfoDialog) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(new zu.h_2(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes only before any wrapper exists or when the wrapper resolves to this same activity.
    c1_2.l(componentContext == null
            || zu.f_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ProfileFragmentComponent component = (ProfileFragmentComponent) generatedComponent();
      UserInfoDialog dialog = (UserInfoDialog) this;
      component.getClass();
    }
  }
}
