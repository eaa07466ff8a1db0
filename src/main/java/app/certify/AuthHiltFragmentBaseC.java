package app.certify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import app.util.c1_2;

/**
 * Hilt base of {@link CertifySubmitSuccessDialogFragment}: wraps its context and injects it on attach.
 */
public abstract class AuthHiltFragmentBaseC extends BaseDialogFragment implements cv.b_2 {
  public volatile zu.f_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  public zu.h_2 componentContext;

  /**
   * Only the first call builds the wrapper, and the flag is taken from the base context at that
   * same moment and kept.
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
    // under the lock stops two threads each creating one.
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
    // Null is returned when there is no base context unless the flag is set; then the cached
    // wrapper is returned even after detach.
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
    // Shared by both onAttach overloads, so the casts run once in total.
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
    return localInflater.cloneInContext(new zu.h_2(localInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    c1_2.l(componentContext == null
            || zu.f_2.b(componentContext) == activity,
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
