package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.hilt.HiltViewModelFactories;

import app.util.c1_2;

import components.GeneratedComponentOwner;

import contextfix.ContextUtils;

import app.base.ext.BaseDialogFragment;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

/**
 * Abstract base that injects once on first attach by casting its component to ProfileComponentU;
 * the overrides are final, so subclasses cannot skip this.
 */
public abstract class InjectedAltFragment extends BaseDialogFragment implements GeneratedComponentOwner {
    // Wraps the host context; returned by getContext()
    public ComponentContextWrapper componentManager;

    /**
     * Volatile so the unlocked null check sees a fully built ComponentManager; the lock keeps it
     * to one per fragment.
     */
    public volatile ComponentManager componentHolder;

    public final Object componentLock = new Object();

    /**
     * Never reset, so injection runs once across both onAttach overloads and any later attach.
     */
    public boolean injected = false;

    public boolean contextFixEnabled;

    /**
     * contextFixEnabled is read from the context at first creation only and is not refreshed on
     * later attaches.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextFixEnabled = ContextUtils.needsContextFix(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment has no context unless the flag is set
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        // Every call returns the same wrapper, holding the context from its creation, which is
        // null if first built while detached.
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity
        c1_2.l(
                componentManager == null
                        || ComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Built after super.onAttach, so the wrapper captures the context of this attach.
        ensureComponentManager();
        if (!injected) {
            // Set before the cast, so if the cast throws, a later attach does not retry it;
            // getClass() only forces the cast.
            injected = true;
            ((ProfileComponentU) generatedComponent()).getClass();
        }
    }

    /**
     * Unlike onAttach(Activity), this overload does no same-activity check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((ProfileComponentU) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate views with the component-aware context
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the inflater on each call, separate from componentManager.
        return baseLayoutInflater.cloneInContext(new ComponentContextWrapper(baseLayoutInflater, this));
    }
}
