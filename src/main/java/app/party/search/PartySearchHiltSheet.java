package app.party.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;
import app.viewmodel.hilt.HiltViewModelFactories;

import componentholder.GeneratedComponentOwner;

import componentmanager.ComponentContextWrapper;
import componentmanager.ComponentManager;

import contextfix.ContextUtils;

import preconditions.Preconditions;

/**
 * Base fragment for Hilt injection.
 */
public abstract class PartySearchHiltSheet extends BaseFragment implements GeneratedComponentOwner {
    /**
     * Volatile so threads that skip the lock in generatedComponent() still see a fully built
     * manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ComponentContextWrapper contextWrapper;

    public boolean hiltContextReady;
    public boolean injectionDone = false;

    /**
     * Uses super.getContext() because the overridden getContext() calls back into this method.
     * Later calls keep the first wrapper.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            hiltContextReady = ContextUtils.isHiltContext(super.getContext());
        }
    }

    /**
     * Returns the generated component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-check locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Rechecked under the lock so two racing threads never build two managers.
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Null before the first attach. Once the wrapper exists and hiltContextReady is true, the
        // wrapper is returned even after detach.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        // Both onAttach overloads may run for one attach, so the flag limits these casts to the
        // first call.
        if (!injectionDone) {
            injectionDone = true;
            // checks the component and fragment types
            HiltSheetComponent component = (HiltSheetComponent) generatedComponent();
            SearchSuggestionFragment fragment = (SearchSuggestionFragment) this;
            component.getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context bound to this fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Checked before initContextWrapper because the wrapper always exists afterwards. A later
        // attach must come from the same activity.
        Preconditions.checkState(
                contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            // checks the component and fragment types
            HiltSheetComponent component = (HiltSheetComponent) generatedComponent();
            SearchSuggestionFragment fragment = (SearchSuggestionFragment) this;
            component.getClass();
        }
    }
}
