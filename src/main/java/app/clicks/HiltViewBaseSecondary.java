package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import app.util.PartyMessageHelper;
import app.viewmodel.hilt.FragmentViewModelFactories;
import hilt.component.GeneratedComponentOwner;
import hilt.contextfix.ContextUtils;
import hilt.managers.ComponentContextWrapper;
import hilt.managers.ComponentManager;

/**
 * Base for OfficialMsgRewardedDialog. onAttach casts this to that type, so any other subclass
 * throws ClassCastException on attach.
 */
public abstract class HiltViewBaseSecondary extends BaseDialogFragment
    implements GeneratedComponentOwner {
  public ComponentContextWrapper contextWrapper;

  public boolean isHiltContext;

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Returns null only while there is no host context and none has been seen as a Hilt context.
    // Otherwise the cached wrapper comes back, even after the host context is gone.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ComponentContextWrapper(super.getContext(), this);
      isHiltContext = ContextUtils.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both onAttach overloads may run for one attach, and this flag keeps the component fetch to
    // one. It is set before the fetch, so a failing fetch is not retried.
    if (!injected) {
      injected = true;
      HiltComponentC component =
          (HiltComponentC) generatedComponent();
      OfficialMsgRewardedDialog eventListHandler = (OfficialMsgRewardedDialog) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContextWrapper, so the check sees only a wrapper left by an earlier attach.
    // That wrapper must resolve to this same activity.
    ComponentContextWrapper contextWrapper = this.contextWrapper;
    PartyMessageHelper.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      HiltComponentC component =
          (HiltComponentC) generatedComponent();
      OfficialMsgRewardedDialog eventListHandler = (OfficialMsgRewardedDialog) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FragmentViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
